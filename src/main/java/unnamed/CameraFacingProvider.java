/*
 * Declares how code asks which direction the current camera faces.
 */
package unnamed;

/** Tells which way the open camera faces. */
public interface CameraFacingProvider {
    CameraFacing getFacing();
}
