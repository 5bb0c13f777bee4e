/*
 * Enumerates the capture modes. Ordinals start at 0 with UNINITIALIZED, so VIDEO is 2 and NIGHT is
 * 12, and inserting a constant shifts every ordinal after it.
 */
package unnamed;

/**
 * The camera's capture modes. The zoom tables switch on the ordinals 2, 5, 6 and 12, so the order
 * matters.
 */
public enum CameraMode {
    UNINITIALIZED,
    PHOTO,
    VIDEO,
    SLOW_MOTION,
    TIME_LAPSE,
    LENS_BLUR,
    PORTRAIT,
    PANORAMA,
    PHOTO_SPHERE,
    IMAGE_INTENT,
    VIDEO_INTENT,
    MANUAL,
    NIGHT;
}
