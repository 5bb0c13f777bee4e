/*
 * Reads and writes one boolean in the settings store under a fixed key.
 */
package unnamed;

public final class BooleanSetting extends SettingProperty<Boolean> {

    public BooleanSetting(SettingsStorage store, String key) {
        super(store, key);
    }

    @Override
    public final void update(Boolean value) {
        // A null value throws here, before the store is touched.
        Checks.checkNotNull(value);
        store.setBoolean(key, value);
    }

    @Override
    protected final Boolean readValue() {
        return store.getBoolean(key);
    }
}
