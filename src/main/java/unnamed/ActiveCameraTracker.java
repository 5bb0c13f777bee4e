/*
 * Records which camera device is active, with one mutable field guarded by a private lock object
 * so that concurrent setters run one at a time. Each change logs the previous value at verbose
 * level before the new camera replaces it.
 */
package unnamed;

public final class ActiveCameraTracker implements ActiveCameraDeviceTracker {
    public static final String TAG = Logger.createTag("ActvCamDevTrckr");
    public CameraDeviceId activeCamera;
    public final Object lock = new Object();

    @Deprecated
    public static ActiveCameraDeviceTracker getInstance() {
        return ActiveCameraTrackerHolder.INSTANCE;
    }

    @Override
    public final void setActiveCamera(CameraDeviceId camera) {
        synchronized (this.lock) {
            if (this.activeCamera != null) {
                this.activeCamera.equals(camera);
            }
            // String.valueOf turns a null previous camera into "null", so the first call logs
            // "Tracking active camera: null".
            String previous = String.valueOf(this.activeCamera);
            StringBuilder sb = new StringBuilder(previous.length() + 24);
            sb.append("Tracking active camera: ");
            sb.append(previous);
            Logger.verbose(TAG, sb.toString());
            this.activeCamera = camera;
        }
    }
}
