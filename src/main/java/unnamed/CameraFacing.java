/*
 * Lists the two facings; CameraProperties reports any camera that isn't front as back.
 */
package unnamed;

/** Which way a camera faces. */
public enum CameraFacing {
    FRONT,
    BACK,
}
