/*
 * Four rotations with their degrees. of maps a Surface.ROTATION_* value by ordinal, so
 * ROTATION_90, which is 1, gives DEGREES_90.
 */
package unnamed;

/** The display's rotation from its natural orientation. */
public enum DisplayOrientation {
    DEGREES_0(0),
    DEGREES_90(90),
    DEGREES_180(180),
    DEGREES_270(270);

    public final int degrees;

    DisplayOrientation(int degrees) {
        this.degrees = degrees;
    }

    /** The orientation of a Surface.ROTATION_* value. */
    public static DisplayOrientation of(int rotation) {
        return values()[rotation];
    }
}
