/*
 * Turns seek bar changes into zoom. In lens toggle mode with snapping, a user drag animates to the
 * dragged slot and remembers it. Otherwise, the position maps exponentially from min to max zoom,
 * and the ratio is pushed only from the second change of a touch on. That second change also
 * reports zoom start and shows tick marks. Release reports a single-change touch as a selection. A
 * remembered slot that differs from the saved one, with more than one aux lens configured, is then
 * stored and the activity reinitialised.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.widget.SeekBar;

import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.google.android.apps.camera.zoomui.ZoomUi;
import com.google.common.base.Preconditions;

public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ZoomUiController owner;
    public int lastProgress;

    public ZoomSeekBarListener(ZoomUiController owner) {
        this.owner = owner;
        // Starting from the saved slot means a touch that never snaps leaves the slot unchanged on
        // release.
        lastProgress = CameraSettings.auxLensIndex;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (owner.zoomUi.isLensToggleMode() && owner.snapToLenses) {
                ZoomUi zoomUi = owner.zoomUi;
                AnimatorListenerAdapter listenerAdapter = owner.lensAnimatorListener;
                lastProgress = progress;
                zoomUi.animateToLens(progress, listenerAdapter);
                owner.interactionListener.onInteraction();
            } else {
                // maxZoom of 0 would make the exponent's base 0 and collapse every position to
                // zero zoom.
                Preconditions.checkState(((Float) ((SimpleProperty) owner.maxZoom).value).floatValue() != 0.0f,
                        "max zoom value hasn't been initialized properly");
                owner.progressChangeCount.incrementAndGet();
                int max = owner.seekBar.getMax();
                float minZoom = (Float) ((SimpleProperty) owner.minZoom).value;
                // Map the seek bar position exponentially between min and max zoom.
                double pow = Math.pow((Float) ((SimpleProperty) owner.maxZoom).value
                        / (Float) ((SimpleProperty) owner.minZoom).value, (float) progress / max);
                Property targetZoom = owner.targetZoom;
                // Example: min 1, max 8 and progress 50 of 150 give 8^(1/3), so the zoom is 2.
                Float value = Float.valueOf((float) (minZoom * pow));
                targetZoom.update(value);
                owner.zoomObserver.update((Float) owner.zoomRatio.getValue());
                // The first change of a touch only moves the target, so a tap does not jump the
                // live ratio.
                if (owner.progressChangeCount.intValue() > 1) {
                    owner.zoomRatio.update(value);
                    if (owner.progressChangeCount.intValue() == 2) {
                        owner.zoomListener.onZoomStarted();
                        owner.zoomBar.setTickmarksVisible(true);
                    }
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (owner.zoomUi.isLensToggleMode() && owner.snapToLenses) {
            owner.restartHideTimer();
        } else {
            // The count restarts for each touch so that the tap and drag tests in the other
            // callbacks see only this gesture.
            owner.progressChangeCount.set(0);
            owner.zoomBar.setTickmarksVisible(false);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // At most one change outside toggle mode counts as a tap. The target from that change is
        // reported as the selected zoom with code 5.
        if (owner.progressChangeCount.intValue() <= 1 && !owner.zoomUi.isLensToggleMode()) {
            Float min = (Float) ((SimpleProperty) owner.targetZoom).value;
            owner.zoomListener.onZoomSelected(min, 5);
            owner.zoomObserver.update(min);
        }
        owner.zoomListener.onZoomStopped();
        int progress = lastProgress;
        if (progress != CameraSettings.auxLensIndex) {
            int auxCount = PreferenceUtils.readInt(CameraSettings.cameraIndex == 0 ? "pref_zoomui_aux_key" : "pref_zoomui_aux_front_key");
            // With at most one aux lens configured, there is nothing to switch, so the activity is
            // not reinitialised.
            if (auxCount > 1) {
                CameraSettings.auxLensChanged = 1;
                CameraSettings.auxLensIndex = progress;
                CameraActivity.reinit();
            }
        }
    }
}
