/*
 * Makes the view visible as soon as its animator starts, so the fade plays on a view that can be
 * seen rather than on a hidden one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Shows the view that a fade-in animates. */
public final class ViewFadeInListener extends AnimatorListenerAdapter {
    public final View view;

    public ViewFadeInListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }
}
