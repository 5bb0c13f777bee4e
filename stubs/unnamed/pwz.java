// Replacement for a library's precondition checks: d(state, message) refuses a false state.
package unnamed;

public final class pwz {
    private pwz() {
    }

    public static void d(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
