/*
 * The package-private constructor keeps subclasses in this package. of rejects null through
 * Checks, while fromNullable maps null to the shared AbsentValue.
 */
package unnamed;

/** A value that may be absent. */
public abstract class OptionalValue {
    OptionalValue() {
    }

    public static OptionalValue of(Object value) {
        return new PresentValue(Checks.checkNotNull(value));
    }

    public static OptionalValue fromNullable(Object value) {
        return value == null ? AbsentValue.INSTANCE : new PresentValue(value);
    }
}
