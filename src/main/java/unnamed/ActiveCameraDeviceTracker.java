/*
 * Declares the callback through which the active camera device is reported.
 */
package unnamed;

/** Told which camera device is active. */
public interface ActiveCameraDeviceTracker {
    void setActiveCamera(CameraDeviceId camera);
}
