/*
 * Each query reads the flag's boolean setting and falls back to the flag's default when the key is
 * unset. isLaunched and getBoolean do the same read, and the video and encoder loaders both report
 * the video base flag.
 */
package unnamed;

import android.content.SharedPreferences;

/** Reads feature flags from the settings, where a loaded XML config can set them too. */
public final class FeatureFlags {
    private final SharedPreferences prefs;

    public FeatureFlags(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isEnabled(FlagKey flag) {
        // Nothing is cached, so a change in the store shows on the next call.
        return prefs.getBoolean(flag.key, flag.defaultValue);
    }

    public boolean isLaunched(FlagKey flag) {
        return isEnabled(flag);
    }

    public boolean getBoolean(FlagKey flag) {
        return isEnabled(flag);
    }

    /** Reads the base switch of the video flags; each flag is read again when asked. */
    public boolean loadVideoFlags() {
        return isEnabled(VideoFlags.BASE_FLAG);
    }

    /** The encoder's flags hang on the same switch as video's. */
    public boolean loadEncoderFlags() {
        return loadVideoFlags();
    }
}
