/*
 * Four aux display modes, held in ZoomRatioController.auxMode. roundZoom switches on their
 * ordinal, so their order matters.
 */
package unnamed;

public enum AuxDisplayMode {
    OFF,
    MAIN_ONLY,
    FRONT_PORTRAIT,
    ALL;
}
