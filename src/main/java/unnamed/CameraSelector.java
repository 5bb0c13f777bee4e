/*
 * Holds the requested facing in a volatile field, so a change made on one thread is seen by
 * readers on other threads.
 */
package unnamed;

/** The facing the user chose for the camera. */
public final class CameraSelector {
    public volatile CameraFacing requestedFacing;

    public CameraSelector(CameraFacing requestedFacing) {
        this.requestedFacing = requestedFacing;
    }

    public CameraFacing getRequestedFacing() {
        return requestedFacing;
    }
}
