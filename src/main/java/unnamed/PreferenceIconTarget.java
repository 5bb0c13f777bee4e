/*
 * Keeps the preference given at construction, and each call to onImageReady sets the given
 * drawable as that preference's icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.preference.Preference;

/** Shows a loaded image as a preference's icon. */
public final class PreferenceIconTarget {
    private final Preference preference;

    public PreferenceIconTarget(Preference preference) {
        this.preference = preference;
    }

    public void onImageReady(Drawable image) {
        preference.setIcon(image);
    }
}
