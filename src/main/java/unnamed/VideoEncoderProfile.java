/*
 * An immutable holder for a platform CamcorderProfile and two frame rates, all set together in the
 * constructor and never checked against each other.
 */
package unnamed;

import android.media.CamcorderProfile;

/** How a video is encoded: the platform's camcorder profile and the frame rates the encoder takes. */
public final class VideoEncoderProfile {
    public final CamcorderProfile profile;
    public final int frameRate;
    /** Equal to frameRate but where the rate may drop. */
    public final int minFrameRate;

    public VideoEncoderProfile(CamcorderProfile profile, int frameRate, int minFrameRate) {
        this.profile = profile;
        this.frameRate = frameRate;
        this.minFrameRate = minFrameRate;
    }
}
