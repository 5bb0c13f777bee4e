// Stand-in for the host camera app's zoom UI: the zoom label, the zoom bar with its seek bar, and
// the lens buttons (the lens indicator behind the lens labels). It starts with the lens parts gone
// until the zoom UI is shown, and reports its states to one listener.
package com.google.android.apps.camera.zoomui;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.ZoomStateListener;

public class ZoomUi extends LinearLayout {
    private final ZoomLabel zoomLabel;
    private final ZoomBar zoomBar;
    private final FrameLayout lensButtons;
    private final View lensIndicator;
    private final LinearLayout lensLabels;
    private final TextView[] labels = new TextView[5];
    private boolean lensToggleMode;
    private ZoomStateListener stateListener;

    public ZoomUi(Context context) {
        super(context);
        setOrientation(VERTICAL);
        zoomLabel = new ZoomLabel(context);
        zoomLabel.setVisibility(INVISIBLE);
        addView(zoomLabel);
        zoomBar = new ZoomBar(context);
        addView(zoomBar);
        lensButtons = new FrameLayout(context);
        lensIndicator = new View(context);
        lensLabels = new LinearLayout(context);
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new TextView(context);
            lensLabels.addView(labels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        lensButtons.addView(lensIndicator, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        lensButtons.addView(lensLabels);
        addView(lensButtons);
        for (View view : new View[] {lensButtons, lensIndicator, lensLabels}) {
            view.setVisibility(GONE);
        }
    }

    public boolean isLensToggleMode() {
        return lensToggleMode;
    }

    /** Lens toggle mode: the seek bar picks one of the lens slots. */
    public void setLensToggleMode(boolean lensToggleMode, int slots) {
        this.lensToggleMode = lensToggleMode;
        getSeekBar().setMax(lensToggleMode ? slots - 1 : 100);
    }

    /** Moves the lens indicator to the slot; the listener hears the animation. */
    public void animateToLens(int slot, AnimatorListenerAdapter listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(lensIndicator, TRANSLATION_X, slot * slotWidth());
        animator.addListener(listener);
        animator.start();
    }

    private float slotWidth() {
        return lensButtons.getWidth() / (float) (getSeekBar().getMax() + 1);
    }

    /** In lens toggle mode the lens indicator sits on the seek bar's slot. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (lensToggleMode) {
            lensIndicator.setTranslationX(getSeekBar().getProgress() * slotWidth());
        }
    }

    public void setStateListener(ZoomStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /** The zoom UI's state changes (3: the zoom UI has come up). */
    public void setState(int state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public ZoomBar getZoomBar() {
        return zoomBar;
    }

    public SeekBar getSeekBar() {
        return zoomBar.seekBar;
    }

    public ZoomLabel getZoomLabel() {
        return zoomLabel;
    }

    public FrameLayout getLensButtons() {
        return lensButtons;
    }

    public View getLensIndicator() {
        return lensIndicator;
    }

    public LinearLayout getLensLabels() {
        return lensLabels;
    }

    public TextView getTeleLabel() {
        return labels[0];
    }

    public TextView getWideLabel() {
        return labels[1];
    }

    public TextView getUltrawideLabel() {
        return labels[2];
    }

    public TextView getFourthLabel() {
        return labels[3];
    }

    public TextView getFifthLabel() {
        return labels[4];
    }

    /** The label that shows the zoom; an active one is highlighted. */
    public static class ZoomLabel extends TextView {
        public ZoomLabel(Context context) {
            super(context);
        }

        public void setActive(boolean active) {
            setActivated(active);
        }
    }
}
