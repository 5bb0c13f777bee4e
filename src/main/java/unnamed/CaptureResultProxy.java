/*
 * Wraps a capture result and forwards key reads to it; a key the result lacks gives null, as
 * CaptureResult.get does.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;

/** A completed capture result as the camera pipeline hands it on. */
public final class CaptureResultProxy {
    private final CaptureResult result;

    public CaptureResultProxy(CaptureResult result) {
        this.result = result;
    }

    public <T> T get(CaptureResult.Key<T> key) {
        return result.get(key);
    }
}
