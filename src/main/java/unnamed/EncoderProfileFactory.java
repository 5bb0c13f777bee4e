/*
 * Turns a capture rate into encoder frame rates, and wraps camcorder profiles with a flag that
 * marks the capture rate as fixed or variable.
 */
package unnamed;

import android.media.CamcorderProfile;

/** Makes a video's encoder and capture-rate profiles. */
public final class EncoderProfileFactory {
    /** Cinematic rates encode at 24 or 30; auto frame rate encodes at up to 30 and may drop to 24. */
    public VideoEncoderProfile createVideoProfile(CamcorderProfile profile, CaptureRate rate, VideoResolution resolution) {
        // The two 60 fps capture modes encode at their lower rate, 24 or 30; every other rate
        // encodes at its own fps.
        int frameRate = rate == CaptureRate.FPS_60C_24E ? CaptureRate.FPS_24.fps
                : rate == CaptureRate.FPS_60C_30E ? CaptureRate.FPS_30.fps : rate.fps;
        // FPS_AUTO passes 24 as the last argument; every other rate passes its encoding rate
        // again, so FPS_30 gives 30 and 30.
        return new VideoEncoderProfile(profile, frameRate, rate == CaptureRate.FPS_AUTO ? CaptureRate.FPS_24.fps : frameRate);
    }

    public CaptureRateProfile createFixedRateProfile(CaptureRate rate, CamcorderProfile profile) {
        // true marks a fixed rate; createVariableRateProfile passes false.
        return new CaptureRateProfile(profile, rate, true);
    }

    public CaptureRateProfile createVariableRateProfile(CaptureRate rate, CamcorderProfile profile) {
        return new CaptureRateProfile(profile, rate, false);
    }
}
