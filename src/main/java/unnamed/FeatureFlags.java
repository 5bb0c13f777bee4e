package unnamed;

import android.content.SharedPreferences;

/** Reads feature flags from the settings, where a loaded XML config can set them too. */
public final class FeatureFlags {
    private final SharedPreferences prefs;

    public FeatureFlags(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isEnabled(FlagKey flag) {
        return prefs.getBoolean(flag.key, flag.defaultValue);
    }

    public boolean isLaunched(FlagKey flag) {
        return isEnabled(flag);
    }

    public boolean getBoolean(FlagKey flag) {
        return isEnabled(flag);
    }
}
