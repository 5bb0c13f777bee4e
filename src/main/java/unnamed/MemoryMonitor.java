/*
 * Clears the camera cache it was given whenever a trim is requested, logging its tag on
 * construction and on each callback. requireInflated never returns normally, so callers cannot
 * rely on it.
 */
package unnamed;

public final class MemoryMonitor implements CacheTrimObserver, InflationObserver, MonitorObserver {
    public static final String TAG = Logger.createTag("MemoryMonitor");
    public final CameraCache cache;

    public MemoryMonitor(CameraCache cache) {
        Logger.debug(TAG);
        this.cache = cache;
        new MonitorHandle();
    }

    @Override
    public final void onTrimCache() {
        Logger.debug(TAG);
        CameraCache cache = this.cache;
        CacheKey key = CacheKeys.DEFAULT;
        cache.clear();
    }

    @Override
    public final void requireInflated() {
        Logger.debug(TAG);
        // The check always fails here; the throw is never reached normally.
        Checks.checkNotNull(null, "GcaMonitor must be inflated first.");
        throw null;
    }
}
