package unnamed;

/**
 * Integer setting property under its own key: update rejects null and then writes through setInt,
 * and readValue reads the value back with getInt.
 */
public final class IntSetting extends SettingProperty<Integer> {

    public IntSetting(SettingsStorage store, String key) {
        super(store, key);
    }

    @Override
    public final void update(Integer value) {
        Checks.checkNotNull(value);
        store.setInt(key, value);
    }

    @Override
    protected final Integer readValue() {
        return store.getInt(key);
    }
}
