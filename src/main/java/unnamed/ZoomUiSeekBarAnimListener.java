/*
 * At the end of a seek bar animation, shows the lens indicator with its background drawable and
 * restores the zoom thumb.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.apps.camera.zoomui.ZoomUi;

public final class ZoomUiSeekBarAnimListener extends AnimatorListenerAdapter {
    public final SeekBar seekBar;
    public final ZoomUi zoomUi;

    public ZoomUiSeekBarAnimListener(ZoomUi zoomUi, SeekBar seekBar) {
        this.zoomUi = zoomUi;
        this.seekBar = seekBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        zoomUi.getLensIndicator().setVisibility(View.VISIBLE);
        zoomUi.getLensIndicator().setBackground(
                zoomUi.getResources().getDrawable(R.drawable.lens_indicator_background, null));
        // Removing every listener, this one included, means a reused animator does not run this
        // end handling again.
        animator.removeAllListeners();
        seekBar.setThumb(zoomUi.getResources().getDrawable(R.drawable.zoom_seek_bar_thumb, null));
    }
}
