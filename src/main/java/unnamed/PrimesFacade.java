/*
 * enabled is volatile, so a call to initialize on one thread is seen by isEnabled on any other.
 * Nothing here sets it back to false.
 */
package unnamed;

/** The performance monitoring's front: whether the app has started it, and its log. */
public final class PrimesFacade {
    public static final LogApi logger = new LogApi("Primes");
    private static volatile boolean enabled;

    private PrimesFacade() {
    }

    /** The app starts the monitoring once, at its start. */
    public static void initialize() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
