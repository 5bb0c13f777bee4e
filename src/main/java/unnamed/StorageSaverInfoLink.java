/*
 * Starts a view intent for the link held in a string resource, from the given activity, so the
 * link opens in whichever app handles it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the support page about the storage saver. */
public final class StorageSaverInfoLink implements Runnable {
    public final Activity activity;

    public StorageSaverInfoLink(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.storage_saver_info_cloud_support_page_link))));
    }
}
