/*
 * At animation start, the zoom label is made inactive, fully transparent and visible. A cancel
 * sets alpha back to 1, so the label is not left transparent.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.apps.camera.zoomui.ZoomUi;

public final class ZoomUiAlphaListener extends AnimatorListenerAdapter {
    public final ZoomUi zoomUi;

    public ZoomUiAlphaListener(ZoomUi zoomUi) {
        this.zoomUi = zoomUi;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        zoomUi.getZoomLabel().setAlpha(1.0f);
    }


    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        zoomUi.getZoomLabel().setActive(false);
        zoomUi.getZoomLabel().setAlpha(0.0f);
        zoomUi.getZoomLabel().setVisibility(View.VISIBLE);
    }
}
