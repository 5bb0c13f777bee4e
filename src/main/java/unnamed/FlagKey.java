/*
 * Pairs a shared-preferences key with the boolean returned when that key is unset.
 */
package unnamed;

/** A feature flag: the setting that holds it and its value when unset. */
public final class FlagKey {
    public final String key;
    public final boolean defaultValue;

    public FlagKey(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
