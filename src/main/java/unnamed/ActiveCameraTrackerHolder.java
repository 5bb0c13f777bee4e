/*
 * Keeps one tracker for the process, made when the class is first initialized.
 */
package unnamed;

/** Holds the one active camera tracker. */
final class ActiveCameraTrackerHolder {
    static final ActiveCameraDeviceTracker INSTANCE = new ActiveCameraTracker();

    private ActiveCameraTrackerHolder() {
    }
}
