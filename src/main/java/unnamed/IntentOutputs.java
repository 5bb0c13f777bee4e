/*
 * Prefers the EXTRA_OUTPUT URI named by the intent, and falls back to the default when the intent
 * or its extra is null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/** Where a video is written. */
public final class IntentOutputs {
    private IntentOutputs() {
    }

    /** The output the intent names, else the default one. */
    public static Uri resolve(Intent intent, Uri outputDefaults) {
        // The class-typed getParcelableExtra is available from API 33 on.
        Uri output = intent == null ? null : intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        return output != null ? output : outputDefaults;
    }
}
