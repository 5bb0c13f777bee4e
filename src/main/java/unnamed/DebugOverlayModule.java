/*
 * Static-only holder: createHideRunnable wraps a camera cache and an overlay controller in a
 * HideViewRunnable, and the private constructor blocks instances.
 */
package unnamed;

/** Builds the debug overlay's parts. */
public final class DebugOverlayModule {
    /** Read before the module builds its parts, which loads the module first. */
    public static final int INIT_MARKER = 0;

    private DebugOverlayModule() {
    }

    public static Runnable createHideRunnable(CameraCache cache, DebugOverlayController controller) {
        return new HideViewRunnable(cache, controller);
    }
}
