/*
 * Holds the string id that camera manager calls take, unchanged.
 */
package unnamed;

/** A camera's id, as the camera manager names it. */
public final class CameraId {
    public final String id;

    public CameraId(String id) {
        this.id = id;
    }
}
