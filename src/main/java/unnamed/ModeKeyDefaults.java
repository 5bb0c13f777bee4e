/*
 * Singleton whose private constructor fixes the default value at 0 through
 * ConstantDefaultProvider, while key holds the preference name.
 */
package unnamed;

/** The name and default of the default camera mode's key: the first mode. */
public final class ModeKeyDefaults extends ConstantDefaultProvider<Integer> {
    public static final ModeKeyDefaults INSTANCE = new ModeKeyDefaults();

    public final String key = "pref_default_mode_setting";

    private ModeKeyDefaults() {
        super(0);
    }
}
