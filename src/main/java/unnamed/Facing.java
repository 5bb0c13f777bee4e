package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/** Which way a camera faces, as the camera's characteristics give it. */
public enum Facing {
    BACK(CameraCharacteristics.LENS_FACING_BACK),
    FRONT(CameraCharacteristics.LENS_FACING_FRONT);

    public final int lensFacing;

    Facing(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
