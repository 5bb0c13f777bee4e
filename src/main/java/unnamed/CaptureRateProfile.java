/*
 * Pairs a platform camcorder profile with a capture rate and a flag for holding that rate fixed.
 * The flag is stored as passed in; it isn't derived from captureRate.isFixedRate.
 */
package unnamed;

import android.media.CamcorderProfile;

/** The rate the camera captures a video at, held or let vary, over the platform's camcorder profile. */
public final class CaptureRateProfile {
    public final CamcorderProfile profile;
    public final CaptureRate captureRate;
    public final boolean fixedRate;

    public CaptureRateProfile(CamcorderProfile profile, CaptureRate captureRate, boolean fixedRate) {
        this.profile = profile;
        this.captureRate = captureRate;
        this.fixedRate = fixedRate;
    }
}
