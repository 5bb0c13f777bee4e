/*
 * Keeps the overlay view once it exists, and a visibility flag. setAfRegion writes the AF
 * rectangle into that view, or logs a warning and drops the rectangle while the view is still
 * null.
 */
package unnamed;

import android.hardware.camera2.params.MeteringRectangle;

import com.google.android.apps.camera.debugui.DebugCanvasView;

/**
 * Holds the debug overlay's view, once the screen has laid it out, and whether the overlay is
 * shown.
 */
public final class DebugOverlayController {
    public static final String TAG = Logger.createTag("DebugOverlayCtrlr");
    public DebugCanvasView view;
    public boolean visible = true;

    /** Shows the AF region on the overlay; null clears it. */
    public void setAfRegion(MeteringRectangle region) {
        if (view != null) {
            view.afRegion = region;
        } else {
            Logger.warn(TAG, "UI view not yet initialized");
        }
    }
}
