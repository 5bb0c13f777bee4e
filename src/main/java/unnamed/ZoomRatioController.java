/*
 * Maps lenses and camera modes to zoom ratios for the zoom bar, and formats zoom labels.
 * getRatioMap and getRatio pick a table from facing, lens state, mode ordinal and auxMode by
 * nearly the same rules. getZoomForIndex turns seek bar slots into zooms no lower than min zoom.
 * isZoomValueValid and formatZoomLabel work on zooms after roundZoom divides them by a base chosen
 * from auxMode. Lens changes animate through a single 500 ms ValueAnimator with fast-out-slow-in
 * easing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

import com.google.android.apps.camera.zoomui.ZoomUi;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class ZoomRatioController {
    static {
        Logger.createTag("ToggleBarCtrl");
    }

    /**
     * Registered on animator in the constructor, so every animated value passes through it.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener =
            new ZoomAnimatorUpdateListener(this);
    /**
     * The only three-lens table. getZoomForIndex treats a map of size 3 as slot index equals lens
     * ordinal.
     */
    public final Map ultrawideRatios = ImmutableMap.of(
            CameraLens.ULTRAWIDE,
            Float.valueOf(0.615f),
            CameraLens.WIDE,
            Float.valueOf(1f),
            CameraLens.TELE,
            Float.valueOf(2f));
    public final Map wideRatios = ImmutableMap.of(
            CameraLens.WIDE, Float.valueOf(1f), CameraLens.TELE, Float.valueOf(2f));
    public final Map teleRatiosMain =
            ImmutableMap.of(CameraLens.WIDE, Float.valueOf(1f), CameraLens.TELE, Float.valueOf(2f));
    public final Map teleRatiosSelfie =
            ImmutableMap.of(CameraLens.WIDE, Float.valueOf(2f), CameraLens.TELE, Float.valueOf(2.6f));
    public final Map portraitRatios =
            ImmutableMap.of(CameraLens.WIDE, Float.valueOf(1f), CameraLens.TELE, Float.valueOf(2f));
    public final Map portraitWideRatios =
            ImmutableMap.of(CameraLens.WIDE, Float.valueOf(1f), CameraLens.TELE, Float.valueOf(2f));
    /**
     * Back camera, mode ordinal 2, auxMode OFF.
     */
    public final Map offRatios =
            ImmutableMap.of(CameraLens.WIDE, Float.valueOf(2f), CameraLens.TELE, Float.valueOf(5f));
    /**
     * Back camera, mode ordinal 2, auxMode ALL.
     */
    public final Map allRatios =
            ImmutableMap.of(CameraLens.WIDE, Float.valueOf(0.615f), CameraLens.TELE, Float.valueOf(1.23f));
    public final Map frontRatios =
            ImmutableMap.of(CameraLens.WIDE, Float.valueOf(1f), CameraLens.TELE, Float.valueOf(1.4f));
    public final Map frontPortraitRatios =
            ImmutableMap.of(CameraLens.WIDE, Float.valueOf(1f), CameraLens.TELE, Float.valueOf(1.2f));
    /**
     * Chosen when the front has a single camera. Both lenses read 1, so TELE adds no zoom.
     */
    public final Map frontWideRatios =
            ImmutableMap.of(CameraLens.WIDE, Float.valueOf(1f), CameraLens.TELE, Float.valueOf(1f));
    public final Property settings;
    public final Property zoomRange;
    public final Property maxZoom;
    public final Property minZoom;
    public final ValueAnimator animator;
    /**
     * Read by roundZoom, getRatio and getRatioMap. It starts at MAIN_ONLY, so labels are divided
     * by the base when wideRatio is at least 1.
     */
    public final AtomicReference auxMode = new AtomicReference<>(
            AuxDisplayMode.MAIN_ONLY);
    public final CameraFacingProvider deviceInfo;
    public final LensState lensState;
    /**
     * Only together with a 60 fps frameRate does this switch back mode ordinal 2 to
     * portraitWideRatios.
     */
    public boolean portraitEnabled = false;
    public CaptureRate frameRate = CaptureRate.FPS_AUTO;

    public ZoomRatioController(Property settings, Property zoomRange, Property maxZoom,
                               Property minZoom, CameraFacingProvider deviceInfo, LensState lensState) {
        this.settings = settings;
        this.zoomRange = zoomRange;
        this.deviceInfo = deviceInfo;
        this.lensState = lensState;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
        // The single animator is shared by every lens change, and ZoomAnimationStartListener sets
        // its start and end values before each start.
        animator = new ValueAnimator();
        animator.addUpdateListener(updateListener);
        animator.setDuration(500);
        animator.setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * Sets aux lens label texts. The slot count comes from a preference, chosen by whether
     * CameraSettings.cameraIndex is 0. For each slot, the loop visits every entry of the current
     * ratio map in insertion order, and the branch is chosen by slot and lens key. Example with
     * slot count 3 and map {WIDE 1, TELE 2}: pass 0 sets the wide label, then the tele label. Pass
     * 1 sets the wide label twice, because i == 1 catches TELE. Pass 2 sets the ultrawide label
     * twice, because i == 2 is tested before WIDE.
     */
    public final void updateAuxLabels(ZoomUi zoomUi) {
        int slotCount = PreferenceUtils.readInt(CameraSettings.cameraIndex == 0
                ? "pref_zoomui_aux_key"
                : "pref_zoomui_aux_front_key");
        for (int i = 0; i < slotCount; ++i) {
            for (Object item : getRatioMap((CameraMode) settings.getValue()).entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                if (i == 4) {
                    zoomUi.getFifthLabel().setText(PreferenceUtils.readString("pref_aux_n_back_5th_key"));
                } else if (i == 3) {
                    zoomUi.getFourthLabel().setText(PreferenceUtils.readString("pref_aux_n_back_4th_key"));
                } else if (entry.getKey() == CameraLens.ULTRAWIDE || i == 2) {
                    zoomUi.getUltrawideLabel().setText(PreferenceUtils.readString("pref_aux_n_back_wide_key"));
                } else if (entry.getKey() == CameraLens.WIDE || i == 1) {
                    zoomUi.getWideLabel().setText(PreferenceUtils.readString("pref_aux_n_back_main_key"));
                } else if (entry.getKey() == CameraLens.TELE || i == 0) {
                    // The tele label shows min zoom formatted when this entry's ratio exceeds min
                    // zoom; otherwise it shows preference text. With two slots, that text comes
                    // from the wide key.
                    if ((Float) entry.getValue() > ((Float) ((SimpleProperty) minZoom).value).floatValue()) {
                        zoomUi.getTeleLabel().setText(formatZoomLabel(
                                ((Float) ((SimpleProperty) minZoom).value).floatValue()));
                    } else {
                        zoomUi.getTeleLabel().setText(PreferenceUtils.readString(slotCount == 2
                                ? "pref_aux_n_back_wide_key"
                                : "pref_aux_n_back_tele_key"));
                    }
                }
            }
        }
    }

    private final boolean is60Fps() {
        CaptureRate rate = this.frameRate;
        return rate.fps == 60;
    }

    /**
     * Returns the zoom for seek bar slot index. When the map holds 3 lenses, slot index is lens
     * index. Otherwise slots 0 and 1 map one lens up, skipping ULTRAWIDE. The result is the larger
     * of the lens ratio and the minimum zoom: ratio 0.615 with min 1 gives 1.
     */
    public final float getZoomForIndex(int index) {
        if (index < 3) {
            if (getRatioMap((CameraMode) settings.getValue()).size() == 3) {
                return getRatio(CameraLens.values()[index], (CameraMode) settings.getValue())
                        .floatValue() >= ((Float) ((SimpleProperty) minZoom).value).floatValue() ? getRatio(
                        CameraLens.values()[index], (CameraMode) settings.getValue())
                        .floatValue() : ((Float) ((SimpleProperty) minZoom).value).floatValue();
            } else if (index < 2) {
                // A two-lens table has no ULTRAWIDE, so slot 0 reads WIDE and slot 1 reads TELE. A
                // lens missing from the table reads 0 from getRatio, so min zoom wins the
                // comparison.
                int lensIndex = index + 1;
                return getRatio(CameraLens.values()[lensIndex], (CameraMode) settings.getValue())
                        .floatValue() >= ((Float) ((SimpleProperty) minZoom).value).floatValue() ? getRatio(
                        CameraLens.values()[lensIndex], (CameraMode) settings.getValue())
                        .floatValue() : ((Float) ((SimpleProperty) minZoom).value).floatValue();
            }
        }
        // Slots 3 and up, and slot 2 outside the three-lens case, fall back to 1x.
        return 1.0f;
    }

    /**
     * True when the zoom rounded to one decimal equals a table ratio, or when its roundZoom value
     * matches some ratio's roundZoom value. Example: 1.04 rounds to 1.0, which equals WIDE's 1 in
     * most tables, so it is valid.
     */
    public final boolean isZoomValueValid(float zoom) {
        Map ratioMap = getRatioMap((CameraMode) settings.getValue());
        float rounded = (float) ((double) Math.round(
                roundZoom(zoom, ((Float) ((SimpleProperty) maxZoom).value).floatValue()) * 10.0f) / 10.0);
        // The rounded float is boxed, and Float.equals compares exact values. So a rounded 0.6
        // does not match a stored 0.615, and the loop below is the only other route.
        if (ratioMap.containsValue((float) ((double) Math.round(zoom * 10.0f) / 10.0))) {
            return true;
        }
        // Both sides go through roundZoom with maxZoom as the base, so a zoom and a ratio that
        // differ before division can still match afterwards.
        for (Object item : ratioMap.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (rounded == (float) ((double) Math.round(roundZoom(((Float) entry.getValue()).floatValue(),
                    ((Float) ((SimpleProperty) maxZoom).value).floatValue()) * 10.0f) / 10.0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a label from roundZoom's result, with maxZoom as the base. Example in OFF mode: 2.04
     * becomes 2.0, its fractional part times 10 is under 0.5, and the label is "2x". A value of
     * 1.5 stays "1.5x".
     */
    public final String formatZoomLabel(float zoom) {
        String formatted = String.format("%.01f",
                Float.valueOf(roundZoom(zoom, ((Float) ((SimpleProperty) maxZoom).value).floatValue())));
        String label =
                formatted.concat("x");
        if (roundZoom(zoom, (Float) ((SimpleProperty) maxZoom).value) < 1.0f) {
            // Drop the leading zero, e.g. "0.6x" becomes ".6x".
            char[] chars = new char[3];
            label.getChars(1, label.length(), chars, 0);
            label = String.copyValueOf(chars);
        } else {
            double rounded = roundZoom(zoom, (Float) ((SimpleProperty) maxZoom).value);
            // A fractional part under half a tenth counts as whole, e.g. 3.0 gives "3x". A float
            // such as 2.1 lies just below its decimal, so a full tenth would drop it.
            if ((rounded - Math.floor(rounded)) * 10.0 < 0.5) {
                long whole = Math.round(Math.floor(rounded));
                StringBuilder sb = new StringBuilder(21);
                sb.append(whole);
                sb.append("x");
                label = sb.toString();
            }
        }
        return label;
    }

    /**
     * Divides the zoom by a base picked from auxMode's ordinal, then rounds to one decimal. OFF
     * keeps the zoom. MAIN_ONLY divides only when wideRatio is at least 1. FRONT_PORTRAIT divides
     * by PORTRAIT's TELE ratio. ALL always divides by wideRatio. Callers in this class pass
     * maxZoom as wideRatio. Example in ALL with 2: 2.5 gives 1.25, Math.round(12.5f) is 13, so the
     * result is 1.3.
     */
    public final float roundZoom(float zoom, float wideRatio) {
        float ratio;
        switch (((AuxDisplayMode) auxMode.get()).ordinal()) {
            case 0:
                break;
            case 1:
                if (!(wideRatio < 1.0f)) {
                    zoom = zoom / wideRatio;
                }
                break;
            case 2:
                ratio = getRatio(CameraLens.TELE, CameraMode.PORTRAIT);
                zoom = zoom / ratio;
                break;
            case 3:
                zoom = zoom / wideRatio;
                break;
            default:
                break;
        }
        return (float) ((double) Math.round(zoom * 10.0f) / 10.0);
    }

    /**
     * Returns one lens ratio under a mode, or 0 when the chosen table lacks that lens, such as
     * ULTRAWIDE in any two-lens table. Front facing uses frontWideRatios for a single front
     * camera, otherwise frontPortraitRatios for mode ordinal 6 and frontRatios for the rest. It
     * returns before the mode switch. Back facing starts from ultrawideRatios if any ultrawide
     * check holds, else from wideRatios.
     */
    public final Float getRatio(CameraLens cameraLens, CameraMode mode) {
        Float result;
        boolean front = this.deviceInfo.getFacing().equals(CameraFacing.FRONT);
        Map ratios =
                front ? (!this.lensState.hasSingleFrontCamera()
                        ? mode.ordinal() == 6 ? frontPortraitRatios : frontRatios
                        : frontWideRatios) : (this.lensState.hasUltrawide()
                        || lensState.ultrawideEnabled
                        || lensState.isUltrawideSupported() ? ultrawideRatios : wideRatios);
        if (front) {
            return ratios.containsKey(cameraLens) ? (Float) ratios.get(
                    cameraLens) : 0.0f;
        }
        // Back camera: the mode's ordinal selects its ratio table.
        switch (mode.ordinal()) {
            case 2:
                // auxMode is tested before the portrait 60 fps case, so OFF and ALL take
                // precedence over it.
                if (((AuxDisplayMode) auxMode.get()).equals(AuxDisplayMode.OFF)) {
                    result = offRatios.containsKey(cameraLens) ? (Float) offRatios.get(
                            cameraLens) : 0.0f;
                } else if (((AuxDisplayMode) auxMode.get()).equals(AuxDisplayMode.ALL)) {
                    result = allRatios.containsKey(cameraLens) ? (Float) allRatios.get(
                            cameraLens) : 0.0f;
                } else if (portraitEnabled && is60Fps()) {

                    result = portraitWideRatios.containsKey(cameraLens) ? (Float) portraitWideRatios.get(
                            cameraLens) : 0.0f;
                } else {

                    result = ratios.containsKey(cameraLens) ? (Float) ratios.get(
                            cameraLens) : 0.0f;
                }
                break;
            case 5:

                result = portraitRatios.containsKey(cameraLens) ? (Float) portraitRatios.get(
                        cameraLens) : 0.0f;
                break;
            case 6:
                if (!lensState.hasTelePortrait()) {
                    result = teleRatiosMain.containsKey(cameraLens)
                            ? (Float) teleRatiosMain.get(cameraLens) : 0.0f;
                } else {
                    result = teleRatiosSelfie.containsKey(cameraLens)
                            ? (Float) teleRatiosSelfie.get(cameraLens) : 0.0f;
                }
                break;
            // Ordinal 12 with max zoom under 1 falls back to the facing-based table here, whereas
            // getRatioMap returns ultrawideRatios for the same case.
            case 12:
                if (((Float) ((SimpleProperty) maxZoom).value).floatValue() >= 1.0f) {

                    result = wideRatios.containsKey(cameraLens) ? (Float) wideRatios.get(
                            cameraLens) : 0.0f;
                } else {

                    result = ratios.containsKey(cameraLens) ? (Float) ratios.get(
                            cameraLens) : 0.0f;
                }
                break;
            default:

                result = ratios.containsKey(cameraLens) ? (Float) ratios.get(
                        cameraLens) : 0.0f;
        }
        return result;
    }

    /**
     * Returns the whole table that updateAuxLabels iterates, getZoomForIndex sizes and
     * isZoomValueValid searches. Its choices match getRatio except for mode ordinal 12 with max
     * zoom under 1.
     */
    public final Map getRatioMap(CameraMode mode) {
        boolean front = this.deviceInfo.getFacing().equals(CameraFacing.FRONT);
        Map ratios = front ? (!this.lensState.hasSingleFrontCamera()
                ? mode.ordinal() == 6 ? frontPortraitRatios : frontRatios
                : frontWideRatios) : (this.lensState.hasUltrawide()
                || lensState.ultrawideEnabled
                || lensState.isUltrawideSupported() ? ultrawideRatios : wideRatios);
        if (front) {
            return ratios;
        }
        // Back camera: the mode's ordinal selects its ratio table.
        switch (mode.ordinal()) {
            case 2:
                if (((AuxDisplayMode) auxMode.get()).equals(AuxDisplayMode.OFF)) {
                    return offRatios;
                } else if (((AuxDisplayMode) auxMode.get()).equals(AuxDisplayMode.ALL)) {
                    return allRatios;
                } else if (portraitEnabled && is60Fps()) {
                    return portraitWideRatios;
                } else {
                    return ratios;
                }
            case 5:
                return portraitRatios;
            case 6:
                if (!lensState.hasTelePortrait()) {
                    return teleRatiosMain;
                }
                return teleRatiosSelfie;
            case 12:
                return ((Float) ((SimpleProperty) maxZoom).value).floatValue() >= 1.0f ? wideRatios : ultrawideRatios;
            default:
                return ratios;
        }
    }
}
