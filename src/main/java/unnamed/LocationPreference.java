/*
 * Caches one boolean setting: reload copies it from the shared preferences, with false as the
 * default, and isEnabled returns that copy.
 */
package unnamed;

import android.content.SharedPreferences;

/** Whether videos record where they were taken: the setting as last reloaded. */
public final class LocationPreference {
    public static final String KEY = "pref_camera_recordlocation_key";
    private final SharedPreferences prefs;
    /**
     * False until reload is first called, and stale after a change until the next reload.
     */
    private boolean enabled;

    public LocationPreference(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void reload() {
        enabled = prefs.getBoolean(KEY, false);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
