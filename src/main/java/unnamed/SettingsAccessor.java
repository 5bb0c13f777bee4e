/*
 * get passes each typed key to the lookup, so the value's type follows the key's type parameter.
 */
package unnamed;

/** Reads typed settings through a SettingsLookup. */
public final class SettingsAccessor {
    public final SettingsLookup lookup;

    public SettingsAccessor(SettingsLookup lookup) {
        this.lookup = lookup;
    }

    public <T> T get(SettingsKey<T> key) {
        return lookup.getValue(key);
    }
}
