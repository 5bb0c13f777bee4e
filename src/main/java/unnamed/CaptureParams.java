/*
 * Bundles the profile factory with the feature-flag config, and maps a camera and a resolution to
 * the platform's camcorder profile.
 */
package unnamed;

import android.media.CamcorderProfile;

/** What a video's profiles are made from: the profile factory, the encoder's flags and the platform's profiles. */
public final class CaptureParams {
    public final EncoderProfileFactory profileFactory;
    public final Config config;

    public CaptureParams(EncoderProfileFactory profileFactory, Config config) {
        this.profileFactory = profileFactory;
        this.config = config;
    }

    /** The platform's camcorder profile of the camera at the resolution; both video modes use it. */
    public CamcorderProfile resolveProfileParams(CameraId cameraId, VideoResolution resolution, CaptureMode mode) {
        // RES_2160P and RES_1080P map to their own qualities, and every other resolution falls
        // through to QUALITY_720P.
        int quality = resolution == VideoResolution.RES_2160P ? CamcorderProfile.QUALITY_2160P
                : resolution == VideoResolution.RES_1080P ? CamcorderProfile.QUALITY_1080P : CamcorderProfile.QUALITY_720P;
        // The camera id must be a numeric string, or Integer.parseInt throws
        // NumberFormatException; the mode argument isn't read.
        return CamcorderProfile.get(Integer.parseInt(cameraId.id), quality);
    }

    /** The encoder's settings. */
    public static final class Config {
        public final FeatureFlags featureFlags;

        public Config(FeatureFlags featureFlags) {
            this.featureFlags = featureFlags;
        }
    }
}
