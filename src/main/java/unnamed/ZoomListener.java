/*
 * Callbacks from the zoom bar to the camera screen. The source values in onZoomSelected and
 * onZoomAnimated use the codes listed above.
 */
package unnamed;

/**
 * The camera screen's side of the zoom bar: it takes the zoom the bar selects and hears what the
 * bar does. Sources: 5 a tap on the bar, 6 the toggle, 11 a lens slot.
 */
public interface ZoomListener {
    void onZoomStarted();

    void onZoomStopped();

    void onZoomSelected(float zoom, int source);

    void onZoomAnimated(int source, float from, float to);

    void onLensSwipe(boolean forward);

    void onLensSelectorShown();
}
