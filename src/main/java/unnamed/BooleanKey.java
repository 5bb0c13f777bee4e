/*
 * Declares a boolean setting key whose stored string is parsed back with Boolean.valueOf.
 */
package unnamed;

/** A setting that holds true or false. */
public final class BooleanKey extends SettingsKey<Boolean> {
    public BooleanKey(String key, boolean defaultValue) {
        super(key, Boolean.valueOf(defaultValue));
    }

    public BooleanKey(BooleanKeyDefaults defaults) {
        super(defaults.key, defaults);
    }

    @Override
    public Boolean parse(String value) {
        // Any text other than "true", with case ignored, parses as false, and so does null.
        return Boolean.valueOf(value);
    }
}
