/*
 * Holds one flag key, off by default, in a class that cannot be instantiated.
 */
package unnamed;

/** The video resolution flags. */
public final class ResolutionFlags {
    /** The resolution is chosen per session and per facing, not from the settings. */
    public static final FlagKey PER_SESSION_RESOLUTION = new FlagKey("resolution_per_session", false);

    private ResolutionFlags() {
    }
}
