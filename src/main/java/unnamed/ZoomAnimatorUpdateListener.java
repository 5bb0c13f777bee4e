/*
 * Passes each animated value of a ValueAnimator, unconverted, to the owner's zoomRange update, so
 * the animator's values drive the zoom frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Hands each frame of a zoom animation on to the controller's zoom. */
public final class ZoomAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomRatioController owner;

    public ZoomAnimatorUpdateListener(ZoomRatioController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        owner.zoomRange.update(animator.getAnimatedValue());
    }
}
