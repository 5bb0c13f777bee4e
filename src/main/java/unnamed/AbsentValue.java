/*
 * Supplies the single absent optional that every caller shares.
 */
package unnamed;

/** The optional value that isn't there. */
public final class AbsentValue extends OptionalValue {
    public static final AbsentValue INSTANCE = new AbsentValue();

    private AbsentValue() {
    }
}
