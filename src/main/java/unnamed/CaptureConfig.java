/*
 * Holds every choice a video session is built with: the camera and its characteristics, the rate,
 * resolution and sizes, the encoder profile, the output, the limits, the frame-rate ranges, the
 * focus, face and stabilization flags, and the lists of what the camera supports. Every field is
 * final and is set once in the constructor, so a session reads one consistent snapshot. Optional
 * fields use OptionalValue, with AbsentValue.INSTANCE meaning none. The boxed Boolean flags are
 * stored as given, and nothing here checks them for null.
 */
package unnamed;

import android.net.Uri;
import android.util.Range;

/** How a video session captures: built by CaptureConfigProvider, fixed once built. */
public final class CaptureConfig {
    public final CameraId cameraId;
    public final CamcorderCharacteristics camcorderCharacteristics;
    /**
     * Cinematic rates capture at 60 fps and encode at a lower rate, as CaptureRate's isCinematic
     * and fps describe.
     */
    public final CaptureRate captureRate;
    public final VideoResolution videoResolution;
    public final OptionalValue stillImageSize;
    public final ImageSize previewSize;
    public final VideoEncoderProfile videoEncoderProfile;
    public final OptionalValue captureRateProfile;
    public final Uri outputTarget;
    /**
     * Recording limits are optional; AbsentValue.INSTANCE means no limit was set.
     */
    public final OptionalValue maxDurationSeconds;
    public final OptionalValue maxFileSizeBytes;
    public final Boolean shouldRecordLocationIfPermitted;
    /**
     * Both ranges are platform Range<Integer> values in frames per second, with inclusive lower
     * and upper bounds.
     */
    public final Range<Integer> previewFpsRange;
    public final Range<Integer> recordFpsRange;
    public final Boolean useContinuousAutoFocusOnDuringRecording;
    public final Boolean shouldUnlockAfAeWithSceneChange;
    public final Boolean shouldDetectFace;
    public final Boolean shouldVideoStabilizationOn;
    public final Boolean useOpticalStabilization;
    public final Boolean useLlv;
    /**
     * These lists use the raw ReadOnlyList type, so their elements come back as Object and need a
     * cast when read.
     */
    public final ReadOnlyList allSupportedCaptureRates;
    public final ReadOnlyList supportedCaptureRates;
    public final ReadOnlyList supportedVideoResolutions;
    public final CameraFacing cameraFacing;
    public final CaptureSessionType captureSessionType;

    /**
     * Takes every field by position and checks nothing. Several neighbouring parameters share a
     * type (OptionalValue, Boolean, Range, ReadOnlyList), so swapped arguments compile without
     * complaint.
     */
    public CaptureConfig(CameraId cameraId, CamcorderCharacteristics camcorderCharacteristics, CaptureRate captureRate,
            VideoResolution videoResolution, OptionalValue stillImageSize, ImageSize previewSize,
            VideoEncoderProfile videoEncoderProfile, OptionalValue captureRateProfile, Uri outputTarget,
            OptionalValue maxDurationSeconds, OptionalValue maxFileSizeBytes, Boolean shouldRecordLocationIfPermitted,
            Range<Integer> previewFpsRange, Range<Integer> recordFpsRange, Boolean useContinuousAutoFocusOnDuringRecording,
            Boolean shouldUnlockAfAeWithSceneChange, Boolean shouldDetectFace, Boolean shouldVideoStabilizationOn,
            Boolean useOpticalStabilization, Boolean useLlv, ReadOnlyList allSupportedCaptureRates,
            ReadOnlyList supportedCaptureRates, ReadOnlyList supportedVideoResolutions, CameraFacing cameraFacing,
            CaptureSessionType captureSessionType) {
        this.cameraId = cameraId;
        this.camcorderCharacteristics = camcorderCharacteristics;
        this.captureRate = captureRate;
        this.videoResolution = videoResolution;
        this.stillImageSize = stillImageSize;
        this.previewSize = previewSize;
        this.videoEncoderProfile = videoEncoderProfile;
        this.captureRateProfile = captureRateProfile;
        this.outputTarget = outputTarget;
        this.maxDurationSeconds = maxDurationSeconds;
        this.maxFileSizeBytes = maxFileSizeBytes;
        this.shouldRecordLocationIfPermitted = shouldRecordLocationIfPermitted;
        this.previewFpsRange = previewFpsRange;
        this.recordFpsRange = recordFpsRange;
        this.useContinuousAutoFocusOnDuringRecording = useContinuousAutoFocusOnDuringRecording;
        this.shouldUnlockAfAeWithSceneChange = shouldUnlockAfAeWithSceneChange;
        this.shouldDetectFace = shouldDetectFace;
        this.shouldVideoStabilizationOn = shouldVideoStabilizationOn;
        this.useOpticalStabilization = useOpticalStabilization;
        this.useLlv = useLlv;
        this.allSupportedCaptureRates = allSupportedCaptureRates;
        this.supportedCaptureRates = supportedCaptureRates;
        this.supportedVideoResolutions = supportedVideoResolutions;
        this.cameraFacing = cameraFacing;
        this.captureSessionType = captureSessionType;
    }
}
