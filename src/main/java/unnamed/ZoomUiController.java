/*
 * Ties the zoom UI's views to shared zoom properties. The constructor hands this controller to
 * each seek bar, label and state listener, and ZoomRatioController animates zoomRatio. zoomRatio,
 * minZoom and maxZoom are read through value(), which expects Float values. The hide timer runs on
 * the seek bar's message queue, and both restartHideTimer and onLongPressEnded cancel
 * resetRunnable first, so at most one reset is pending. Until the host sets minZoom and maxZoom,
 * both stay 0, and the tick and wide selfie checks compare against 0.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.PointF;
import android.preference.PreferenceManager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.android.apps.camera.zoomui.ZoomBar;
import com.google.android.apps.camera.zoomui.ZoomUi;
import com.google.common.base.Optional;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Owns the camera screen's zoom bar: drags and taps on its seek bar, long-press lens swipes, lens
 * snapping, the wide selfie tooltip and the zoom UI's animations. The host creates it with its
 * zoom UI and its listeners, then sets the camera's zoom range into minZoom and maxZoom.
 */
public final class ZoomUiController implements CameraFacingProvider {
    public static final String TAG = Logger.createTag("ZoomUiCtrl");
    /** How long the lens selector stays open without a touch. */
    private static final long HIDE_TIMEOUT_MS = 3000;
    /**
     * Duration in ms of the fade-in in show.
     */
    private static final long SHOW_DURATION_MS = 250;

    public final ZoomUi zoomUi;
    public final ZoomBar zoomBar;
    public final SeekBar seekBar;
    public final Resources resources;
    public final ViewGroup tooltipContainer;
    public final ZoomListener zoomListener;
    public final InteractionListener interactionListener;
    public final TooltipImpressions preferences;
    public final TooltipManager tooltipManager = new TooltipManager();
    /**
     * The zoom now shown. It starts at 1.0, and every change reaches zoomObserver through the
     * listen call at the end of the constructor.
     */
    public final Property zoomRatio = new SimpleProperty<>(1.0f);
    public final Property targetZoom = new SimpleProperty<>(1.0f);
    /** 0 until the host sets the camera's zoom range. */
    public final Property minZoom = new SimpleProperty<>(0.0f);
    public final Property maxZoom = new SimpleProperty<>(0.0f);
    public final ZoomRatioController ratioController;
    public final Updatable zoomObserver = new ZoomValueCallback(this);
    public final AnimatorListenerAdapter lensAnimatorListener = new ZoomAnimationStartListener(this);
    public final Runnable longPressRunnable = new ZoomSliderStartRunnable(this);
    public final Runnable resetRunnable = new ZoomSliderResetRunnable(this);
    public final AtomicInteger progressChangeCount = new AtomicInteger();
    public final boolean snapToLenses;
    public CameraFacing cameraFacing = CameraFacing.BACK;
    /** The front camera's usual zoom; below it the selfie is a wide one. */
    public float wideSelfieZoom;
    /** The long-press delay in ms that the host sets, if any. */
    public Optional<Integer> longPressTimeout = Optional.absent();
    public Optional<Tooltip> wideSelfieTooltip = Optional.absent();
    public boolean longPressActive;
    public boolean lensSwitched;
    /**
     * getSwipeOffset subtracts this x from the raw screen x, so it must be set from raw
     * coordinates for the offset to be meaningful.
     */
    public PointF touchDownPoint = new PointF();

    public ZoomUiController(ZoomUi zoomUi, ViewGroup tooltipContainer, Property mode,
                            boolean snapToLenses, ZoomListener zoomListener,
                            InteractionListener interactionListener) {
        this.zoomUi = zoomUi;
        this.tooltipContainer = tooltipContainer;
        this.snapToLenses = snapToLenses;
        this.zoomListener = zoomListener;
        this.interactionListener = interactionListener;
        zoomBar = zoomUi.getZoomBar();
        seekBar = zoomUi.getSeekBar();
        resources = zoomUi.getResources();
        // The preference lookup is wrapped in a lambda, so the provider decides when the
        // SharedPreferences are fetched. The cast requires that its get returns
        // TooltipImpressions.
        preferences = (TooltipImpressions) new TooltipImpressionsProvider(
                () -> PreferenceManager.getDefaultSharedPreferences(zoomUi.getContext())).get();
        // The ratio controller's lens animations drive the zoom ratio.
        ratioController = new ZoomRatioController(mode, zoomRatio, maxZoom, minZoom, this,
                new LensState());
        // In lens toggle mode the seek bar starts on the saved aux lens slot.
        if (zoomUi.isLensToggleMode()) {
            seekBar.setProgress(CameraSettings.auxLensIndex);
        }
        // Every listener receives this controller and acts through its public fields.
        seekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
        seekBar.setOnTouchListener(new ZoomSliderTouchListener(this));
        zoomUi.getZoomLabel().setOnClickListener(new WideSelfieTooltipClickListener(this, false));
        zoomUi.setStateListener(new WideSelfieTooltipListener(this));
        // Runnable::run calls the observer directly on whatever thread changes zoomRatio, with no
        // hand-off to another thread.
        zoomRatio.listen(zoomObserver, Runnable::run);
    }

    @Override
    public CameraFacing getFacing() {
        return cameraFacing;
    }

    private static float value(Property property) {
        // Unboxes a property's value. It throws ClassCastException if the value is not a Float and
        // NullPointerException if it is null.
        return (Float) property.getValue();
    }

    /**
     * Shows the zoom UI: the zoom label fades in, the lens buttons fade in, and the seek bar's
     * animation ends by showing the lens indicator and the lens thumb.
     */
    public void show() {
        // Both animators fade from alpha 0 to 1, so the label and bar start fully transparent on
        // every show.
        ObjectAnimator label = ObjectAnimator.ofFloat(zoomUi.getZoomLabel(), View.ALPHA, 0.0f, 1.0f);
        label.addListener(new ZoomUiAlphaListener(zoomUi));
        ObjectAnimator bar = ObjectAnimator.ofFloat(seekBar, View.ALPHA, 0.0f, 1.0f);
        bar.addListener(new ZoomUiFadeInListener(zoomUi));
        bar.addListener(new ZoomUiSeekBarAnimListener(zoomUi, seekBar));
        AnimatorSet animation = new AnimatorSet();
        // Playing both animators together with one duration and interpolator makes the label and
        // bar finish at the same moment.
        animation.playTogether(label, bar);
        animation.setDuration(SHOW_DURATION_MS);
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.start();
    }

    /** Keeps the lens selector open for another HIDE_TIMEOUT_MS; then it closes as on a lift. */
    public void restartHideTimer() {
        // Cancelling before posting keeps one reset pending. Without it, an earlier post would
        // still close the selector 3 s after the first touch, however many touches came after.
        seekBar.removeCallbacks(resetRunnable);
        seekBar.postDelayed(resetRunnable, HIDE_TIMEOUT_MS);
    }

    /** The lens selector has closed: the zoom bar comes back. */
    public void onLongPressEnded() {
        // Cancels the pending reset so it cannot fire after the selector has already closed.
        seekBar.removeCallbacks(resetRunnable);
        show();
    }

    public void resetSwipe() {
        lensSwitched = false;
    }

    /** How far the touch has moved along the bar since it went down, forward positive. */
    public float getSwipeOffset(View view, MotionEvent event) {
        float offset = event.getRawX() - touchDownPoint.x;
        // In right-to-left layouts forward runs leftwards, so the sign flips. For example, a touch
        // down at x=300 that moves to 250 gives -50 in LTR and 50 in RTL.
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -offset : offset;
    }

    /**
     * The ZoomTickmark the zoom has reached: MIN and MAX at the ends, else one more for each lens
     * ratio of the current table that it has passed, up to THIRD_TICKMARK.
     */
    public int getTickmarkIndex() {
        float zoom = value(zoomRatio);
        // Before the range is set, both bounds are 0. A zoom of 1.0 then fails this test and meets
        // the next one, so it gives MAX.
        if (zoom <= value(minZoom)) {
            return ZoomTickmark.MIN.ordinal();
        }
        if (zoom >= getMaxZoomRatio()) {
            return ZoomTickmark.MAX.ordinal();
        }
        int index = ZoomTickmark.MIN.ordinal();
        CameraMode mode = (CameraMode) ratioController.settings.getValue();
        // Counts lens ratios at or below the zoom, stopping at THIRD_TICKMARK, so the order of the
        // map's values does not change the result. For example, ratios 1.0, 2.0 and 5.0 with zoom
        // 2.5 give MIN plus two.
        for (Object ratio : ratioController.getRatioMap(mode).values()) {
            if (zoom >= (Float) ratio && index < ZoomTickmark.THIRD_TICKMARK.ordinal()) {
                index++;
            }
        }
        return index;
    }

    public float getMaxZoomRatio() {
        return value(maxZoom);
    }

    /** Wide selfie: the front camera can zoom out below its usual zoom. */
    public boolean isWideSelfieAvailable() {
        // While minZoom is still 0, this is true for the front camera whenever wideSelfieZoom is
        // positive.
        return cameraFacing == CameraFacing.FRONT && value(minZoom) < wideSelfieZoom;
    }

    /** The toggle goes to the minimum zoom from the usual zoom or above, else to the usual zoom. */
    public float getToggleZoom(boolean closeOnClick) {
        // With wideSelfieZoom 1.0 and minZoom 0.7, a zoom of 0.7 returns 1.0, while a zoom of 1.0
        // or 2.0 returns 0.7.
        return value(zoomRatio) < wideSelfieZoom ? wideSelfieZoom : value(minZoom);
    }
}
