/*
 * A settings key whose stored text is its value.
 */
package unnamed;

/** A setting that holds text. */
public final class StringKey extends SettingsKey<String> {
    public StringKey(String key, String defaultValue) {
        super(key, defaultValue);
    }

    /**
     * parse returns the stored text unchanged.
     */
    @Override
    public String parse(String value) {
        return value;
    }
}
