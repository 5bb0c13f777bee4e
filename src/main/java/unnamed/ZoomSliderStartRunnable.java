/*
 * Runs once a press on the zoom bar outlasts the long-press delay. It sets the flag, refreshes aux
 * labels, pushes zoom, min and max to the bar, and reports that the lens selector is shown.
 */
package unnamed;

public final class ZoomSliderStartRunnable implements Runnable {
    public final ZoomUiController owner;

    public ZoomSliderStartRunnable(ZoomUiController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.longPressActive = true;
        owner.ratioController.updateAuxLabels(owner.zoomUi);
        int currentZoomTickmark = owner.getTickmarkIndex();
        owner.zoomBar.setZoomState(currentZoomTickmark, (Float) owner.zoomRatio.getValue(),
                (Float) ((SimpleProperty) owner.minZoom).value,
                owner.getMaxZoomRatio());
        owner.zoomListener.onLensSelectorShown();
    }
}
