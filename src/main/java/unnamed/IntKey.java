/*
 * Typed key for integer settings, with either a fixed default or mode defaults. parse reads a
 * stored string with Integer.valueOf, and a non-numeric string throws NumberFormatException.
 */
package unnamed;

/** A setting that holds a whole number. */
public final class IntKey extends SettingsKey<Integer> {
    public IntKey(String key, int defaultValue) {
        super(key, Integer.valueOf(defaultValue));
    }

    public IntKey(ModeKeyDefaults defaults) {
        super(defaults.key, defaults);
    }

    @Override
    public Integer parse(String value) {
        return Integer.valueOf(value);
    }
}
