/*
 * Three stabilization levels that a video session can request.
 */
package unnamed;

/** The stabilization a video session asks for. */
public enum StabilizationMode {
    STANDARD,
    ACTIVE,
    CINEMATIC,
}
