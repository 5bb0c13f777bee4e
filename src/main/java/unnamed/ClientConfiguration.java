/*
 * Mirrors every CaptureConfig field as a public, mutable one that starts as null, so a config can
 * be filled piece by piece and then passed, field by field, to the CaptureConfig constructor.
 */
package unnamed;

import android.net.Uri;
import android.util.Range;

/** The capture config's builder: each property is set once, and the required ones are checked before the config is made. */
public final class ClientConfiguration {
    public CameraId cameraId;
    public CamcorderCharacteristics camcorderCharacteristics;
    public CaptureRate captureRate;
    public VideoResolution videoResolution;
    /**
     * An optional property that hasn't been set is null here, which is not the same as
     * AbsentValue.INSTANCE.
     */
    public OptionalValue stillImageSize;
    public ImageSize previewSize;
    public VideoEncoderProfile videoEncoderProfile;
    public OptionalValue captureRateProfile;
    public Uri outputTarget;
    public OptionalValue maxDurationSeconds;
    public OptionalValue maxFileSizeBytes;
    public Boolean shouldRecordLocationIfPermitted;
    public Range<Integer> previewFpsRange;
    public Range<Integer> recordFpsRange;
    public Boolean useContinuousAutoFocusOnDuringRecording;
    public Boolean shouldUnlockAfAeWithSceneChange;
    public Boolean shouldDetectFace;
    public Boolean shouldVideoStabilizationOn;
    public Boolean useOpticalStabilization;
    public Boolean useLlv;
    public ReadOnlyList allSupportedCaptureRates;
    public ReadOnlyList supportedCaptureRates;
    public ReadOnlyList supportedVideoResolutions;
    public CameraFacing cameraFacing;
    public CaptureSessionType captureSessionType;

    /** Starts with every property unset. */
    public ClientConfiguration(Void unused) {
    }
}
