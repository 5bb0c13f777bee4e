/*
 * A one-method callback that receives the changed key but not its value.
 */
package unnamed;

/** Told the key of each setting that changes in a SettingsStorage. */
public interface SettingChangeListener {
    void onSettingChanged(String key);
}
