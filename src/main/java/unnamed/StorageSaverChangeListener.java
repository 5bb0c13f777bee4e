/*
 * When the storage saver switch changes, its new value enables or disables the auto-disable
 * switch, and the change is always accepted.
 */
package unnamed;

import android.preference.Preference;

import com.google.android.apps.camera.ui.preference.ManagedSwitchPreference;

/** The storage saver's auto-disable switch can be changed only while the saver is on. */
public final class StorageSaverChangeListener implements Preference.OnPreferenceChangeListener {
    public final StorageSettings storage;
    public final ManagedSwitchPreference autoDisableSwitch;
    public final ManagedSwitchPreference saverSwitch;

    public StorageSaverChangeListener(StorageSettings storage, ManagedSwitchPreference autoDisableSwitch,
            ManagedSwitchPreference saverSwitch) {
        this.storage = storage;
        this.autoDisableSwitch = autoDisableSwitch;
        this.saverSwitch = saverSwitch;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The new value arrives as a Boolean and is unboxed; the preference is stored only after
        // this returns true.
        autoDisableSwitch.setEnabled((Boolean) newValue);
        return true;
    }
}
