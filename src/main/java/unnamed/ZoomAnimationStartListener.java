/*
 * In lens toggle mode, animates the zoom ratio from its live value to the zoom of the seek bar's
 * current slot. The work runs through the ratio controller's shared animator. It then publishes
 * the target, refreshes the aux labels and reports the animation with code 11.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ZoomAnimationStartListener extends AnimatorListenerAdapter {
    public final ZoomUiController owner;

    public ZoomAnimationStartListener(ZoomUiController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ZoomUiController owner = this.owner;
        int progress = owner.seekBar.getProgress();
        if (owner.zoomUi.isLensToggleMode()) {
            float target = owner.ratioController.getZoomForIndex(progress);
            ZoomRatioController ratioController = owner.ratioController;
            float value = (Float) owner.zoomRatio.getValue();
            // Starting from the live ratio means an interrupted animation continues from where the
            // zoom is, without a jump.
            ratioController.animator.setFloatValues(value, target);
            ratioController.animator.start();
            owner.targetZoom.update(Float.valueOf(target));
            owner.ratioController.updateAuxLabels(owner.zoomUi);
            owner.zoomListener.onZoomAnimated(11, (Float) owner.zoomRatio.getValue(), target);
        }
    }
}
