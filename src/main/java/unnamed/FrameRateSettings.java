/*
 * Keeps two rate slots, one for HD and one for UHD, both starting at 30 fps, and picks between
 * them by the last resolution. The slots are AtomicReferences, so readers on other threads see the
 * latest rate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The video frame rates the user chose, one for HD and one for UHD, and the resolution and facing
 * of the last capture config.
 */
public final class FrameRateSettings {
    public final FeatureFlags featureFlags;
    public final AtomicReference<CaptureRate> hdFrameRate = new AtomicReference<>(CaptureRate.FPS_30);
    public final AtomicReference<CaptureRate> uhdFrameRate = new AtomicReference<>(CaptureRate.FPS_30);
    public VideoResolution lastResolution;
    public CameraFacing lastFacing;

    public FrameRateSettings(FeatureFlags featureFlags) {
        this.featureFlags = featureFlags;
    }

    /** The rate of the last resolution, which both video modes share. */
    public AtomicReference<CaptureRate> frameRateFor(CaptureMode mode) {
        // A null last resolution, as before any config is recorded, or a non-UHD one selects the
        // HD slot.
        return lastResolution != null && lastResolution.isUhd() ? uhdFrameRate : hdFrameRate;
    }
}
