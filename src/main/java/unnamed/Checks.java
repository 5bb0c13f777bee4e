/*
 * Throws when a value is null or a state is false, and returns the checked value so a check can
 * sit inside an assignment.
 */
package unnamed;

/** Argument and state checks. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T notNull(T value) {
        // An alias of the one-argument checkNotNull.
        return checkNotNull(value);
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
