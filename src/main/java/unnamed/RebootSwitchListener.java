package unnamed;

import android.preference.Preference;

/**
 * Without both location permissions the reboot setting can't be turned on: the change is refused
 * and the permissions are asked for.
 */
public final class RebootSwitchListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;

    public RebootSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ((Boolean) newValue && !fragment.hasLocationPermission()) {
            fragment.requestPermissions(new String[] {"android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"}, 3);
            return false;
        }
        return true;
    }
}
