/*
 * At host animation start, fades the lens buttons from alpha 0 to 1 over 100 ms, on their own
 * animator with a ViewFadeInListener. At host end, an indicator that is GONE is made visible
 * together with the buttons and labels.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.camera.zoomui.ZoomUi;

public final class ZoomUiFadeInListener extends AnimatorListenerAdapter {
    public final ZoomUi zoomUi;

    public ZoomUiFadeInListener(ZoomUi zoomUi) {
        this.zoomUi = zoomUi;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // An INVISIBLE indicator is left hidden.
        if (zoomUi.getLensIndicator().getVisibility() == View.GONE) {
            zoomUi.getLensIndicator().setVisibility(View.VISIBLE);
            zoomUi.getLensButtons().setVisibility(View.VISIBLE);
            zoomUi.getLensLabels().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ViewGroup controlBar = zoomUi.getLensButtons();
        // The button fade runs on a separate 100 ms animator, so its length does not depend on the
        // host animation.
        ObjectAnimator animation = ObjectAnimator.ofFloat(
                controlBar, ViewGroup.ALPHA, 0.0f, 1.0f);
        animation.setDuration(100);
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.addListener(new ViewFadeInListener(controlBar));
        animation.start();
    }
}
