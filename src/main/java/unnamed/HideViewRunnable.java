/*
 * Hides the debug overlay. It disables the camera cache and clears the controller's visible flag
 * before touching the view, so both happen even when no view exists yet, in which case a warning
 * is logged.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.camera.debugui.DebugCanvasView;

public final class HideViewRunnable implements Runnable {

    public final CameraCache camera;
    public final DebugOverlayController owner;

    public HideViewRunnable(CameraCache cache, DebugOverlayController controller) {
        this.camera = cache;
        this.owner = controller;
    }

    @Override
    public final void run() {
        CameraCache cache = this.camera;
        DebugOverlayController controller = this.owner;
        int marker = DebugOverlayModule.INIT_MARKER;
        CacheKey key = CacheKeys.DEFAULT;
        cache.disable();
        controller.visible = false;
        DebugCanvasView debugCanvasView = controller.view;
        if (debugCanvasView != null) {
            // INVISIBLE keeps the view's layout space, unlike GONE, so showing it again needs no
            // new layout.
            debugCanvasView.setVisibility(View.INVISIBLE);
        } else {
            Logger.warn(DebugOverlayController.TAG, "UI view not yet initialized");
        }
    }
}
