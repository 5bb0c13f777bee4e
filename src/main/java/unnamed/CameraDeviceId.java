/*
 * Wraps a device id string, so ids compare, hash and print as that string.
 */
package unnamed;

/** A camera device's id, as the camera manager names it. */
public final class CameraDeviceId {
    private final String id;

    public CameraDeviceId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        // A null id makes equals and hashCode throw NullPointerException.
        return other instanceof CameraDeviceId && ((CameraDeviceId) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
