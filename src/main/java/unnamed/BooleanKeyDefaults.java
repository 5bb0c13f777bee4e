/*
 * Supplies the reboot setting's key name and its constant false default as one shared instance.
 */
package unnamed;

/** The name and default of the reboot setting's key: off until set. */
public final class BooleanKeyDefaults extends ConstantDefaultProvider<Boolean> {
    public static final BooleanKeyDefaults INSTANCE = new BooleanKeyDefaults();

    public final String key = "Reboot Setting";

    private BooleanKeyDefaults() {
        super(false);
    }
}
