/*
 * Takes a new zoom value, which must be a Float or the cast fails. It pushes the value to the zoom
 * bar with the current tick mark, min zoom and max zoom ratio.
 */
package unnamed;

public final class ZoomValueCallback implements Updatable {
    public final ZoomUiController owner;

    public ZoomValueCallback(ZoomUiController owner) {
        this.owner = owner;
    }

    @Override
    public final void update(Object newValue) {
        ZoomUiController owner = this.owner;
        Float value = (Float) newValue;
        int currentZoomTickmark = owner.getTickmarkIndex();
        owner.zoomBar.setZoomState(currentZoomTickmark, value,
                (Float) ((SimpleProperty) owner.minZoom).value, owner.getMaxZoomRatio());
    }
}
