/*
 * Holds the value exactly as given, and only OptionalValue's factories in this package can
 * construct it.
 */
package unnamed;

/** An optional value that is there. */
public final class PresentValue extends OptionalValue {
    public final Object value;

    PresentValue(Object value) {
        this.value = value;
    }
}
