/*
 * Builds one CaptureConfig for a video capture session and caches it until close() clears it. The
 * config is built from the session context, the camera's camcorder characteristics, feature flags
 * and any launching intent. createCaptureConfig first checks cachedConfig without the lock, then
 * checks again under the lock, so concurrent first callers build it only once. A build chooses the
 * resolution and capture rate, then derives the still size, preview size, encoder profiles and fps
 * ranges from them. It also reads the intent limits and uses the two private helpers to list the
 * supported rates and resolutions.
 */
package unnamed;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.util.Range;

import java.util.List;

/**
 * Provides a constant CaptureConfig instance until it is closed.
 */
public final class CaptureConfigProvider implements SafeCloseable {
    /**
     * Every log call in this class uses this tag; the messages built beside those calls are not
     * passed to the logger.
     */
    public static final String TAG = Logger.createTag("CdrConfigProvider");
    public final CamcorderCharacteristicsProvider characteristicsProvider;
    public final VideoSizeSelector videoSizeSelector;
    public final SessionRegistry sessionRegistry;
    public final FeatureFlags featureFlags;
    /**
     * Guards building and clearing of cachedConfig, so close() cannot interleave with a build in
     * progress.
     */
    public final Object lock = new Object();
    public final CaptureParams captureParams;
    /**
     * Null before the first build and after close(); createCaptureConfig also reads it outside the
     * lock as a fast path.
     */
    public CaptureConfig cachedConfig = null;

    /**
     * Only stores the collaborators; no work is done until createCaptureConfig is first called.
     */
    public CaptureConfigProvider(CamcorderCharacteristicsProvider characteristicsProvider, VideoSizeSelector videoSizeSelector,
            CaptureParams captureParams, SessionRegistry sessionRegistry, FeatureFlags featureFlags) {
        this.characteristicsProvider = characteristicsProvider;
        this.videoSizeSelector = videoSizeSelector;
        this.captureParams = captureParams;
        this.sessionRegistry = sessionRegistry;
        this.featureFlags = featureFlags;
    }

    /**
     * While a config is cached, it is returned and the passed context is ignored, so later changes
     * to context settings take effect only after close().
     */
    public final CaptureConfig createCaptureConfig(CaptureSessionContext context) {
        CaptureConfig config = this.cachedConfig;
        if (config != null) {
            return config;
        }
        synchronized (this.lock) {
            // This second read under the lock stops a thread that waited on the lock from building
            // again after another thread already cached a config.
            CaptureConfig lockedConfig = this.cachedConfig;
            if (lockedConfig != null) {
                return lockedConfig;
            }
            String tag = TAG;
            Logger.debug(tag);
            // Runs on every build, including the first build after each close(), so the provider
            // is registered again whenever its cache is refilled.
            this.sessionRegistry.forScope(SessionScope.CAPTURE_SESSION).register(this);
            CameraFacing requestedFacing = context.cameraSelector.getRequestedFacing();
            CameraIdResolver cameraIdResolver = context.cameraIdResolver;
            CameraId cameraId = CameraIdResolver.resolve(context.cameraManager, context.cameraSettings, requestedFacing);
            Checks.checkNotNull(cameraId);
            Intent intent = context.intentSource.get();
            // Precondition: the lookup must yield a PresentValue for this camera id; any other
            // result fails the cast with ClassCastException.
            CamcorderCharacteristics camcorderCharacteristics =
                    (CamcorderCharacteristics) ((PresentValue) this.characteristicsProvider.lookup(cameraId)).value;
            // Facing comes from the resolved camera's characteristics, not from the requested
            // facing; it drives the resolution lookups, rate lists and face and AF/AE flags below.
            CameraFacing cameraFacing = camcorderCharacteristics.characteristics.getFacing();
            StabilizationMode stabilizationMode = context.stabilizationMode.getValue();
            VideoResolution videoResolution;
            CaptureRate captureRate;
            // Active stabilization and cinematic mode without UHD options both fix the resolution
            // and rate and skip the frame-rate settings below. Neither path updates lastResolution
            // or checks the device's support.
            if (stabilizationMode.equals(StabilizationMode.ACTIVE)) {
                Logger.debug(tag);
                videoResolution = VideoResolution.RES_1080P;
                captureRate = CaptureRate.FPS_30;
            } else if (stabilizationMode.equals(StabilizationMode.CINEMATIC) && !this.featureFlags.isEnabled(VideoFlags.UHD_VIDEO_OPTIONS)) {
                Logger.debug(tag);
                videoResolution = VideoResolution.RES_1080P;
                captureRate = CaptureRate.FPS_60C_30E;
            } else {
                // A low-quality intent forces 720p with or without the per-session flag; otherwise
                // the flag decides whether the resolution comes from the per-facing setting or
                // from videoSizeSelector.
                if (this.featureFlags.isEnabled(ResolutionFlags.PER_SESSION_RESOLUTION)) {
                    if (!isLowVideoQuality(intent)) {
                        videoResolution = context.resolutionSetting.getForFacing(cameraFacing);
                    } else {
                        videoResolution = VideoResolution.RES_720P;
                    }
                } else if (isLowVideoQuality(intent)) {
                    videoResolution = VideoResolution.RES_720P;
                } else {
                    videoResolution = this.videoSizeSelector.selectResolution(cameraFacing);
                }
                FrameRateSettings frameRateSettings = context.frameRateSettings;
                // When the resolution switches, the previous size's rate is carried to the new
                // size. Example: last 1080p with the HD rate at FPS_60, now 2160p with the UHD
                // rate at FPS_30, sets the UHD rate to FPS_60. An HD rate of FPS_AUTO is carried
                // as FPS_30.
                if (frameRateSettings.featureFlags.isEnabled(VideoFlags.KEEP_FRAME_RATE_ON_RESOLUTION_CHANGE)
                        && frameRateSettings.featureFlags.isEnabled(VideoFlags.UHD_VIDEO_OPTIONS)) {
                    if (frameRateSettings.lastResolution == VideoResolution.RES_1080P && videoResolution == VideoResolution.RES_2160P) {
                        CaptureRate hdRate = frameRateSettings.hdFrameRate.get();
                        if (frameRateSettings.uhdFrameRate.get() != hdRate) {
                            frameRateSettings.uhdFrameRate.set(hdRate == CaptureRate.FPS_AUTO ? CaptureRate.FPS_30 : hdRate);
                        }
                    }
                    if (frameRateSettings.lastResolution == VideoResolution.RES_2160P && videoResolution == VideoResolution.RES_1080P) {
                        CaptureRate uhdRate = frameRateSettings.uhdFrameRate.get();
                        if (frameRateSettings.hdFrameRate.get() != uhdRate) {
                            frameRateSettings.hdFrameRate.set(uhdRate);
                        }
                    }
                }
                // Stored on every call through this branch, so the next build compares against
                // this resolution even when the keep-rate flags are off.
                frameRateSettings.lastResolution = videoResolution;
                frameRateSettings.lastFacing = cameraFacing;
                captureRate = frameRateSettings.frameRateFor(context.getMode()).get();
                // An unsupported pair is repaired once and not checked again. High-speed rates
                // keep the rate and take the first resolution listed for it, so that list must not
                // be empty. Other rates keep the resolution and fall back to FPS_30.
                if (!camcorderCharacteristics.isSupported(captureRate, videoResolution)) {
                    String rateText = String.valueOf(captureRate);
                    String resolutionText = String.valueOf(videoResolution);
                    new StringBuilder(rateText.length() + 39 + resolutionText.length()).append("[").append(rateText).append(", ").append(resolutionText).append("] is not supported. Reconfiguring...").toString();
                    Logger.info(tag);
                    if (captureRate.isHighSpeed()) {
                        videoResolution = (VideoResolution) camcorderCharacteristics.getSupportedResolutions(captureRate).get(0);
                    } else {
                        captureRate = CaptureRate.FPS_30;
                    }
                }
            }
            String rateText = String.valueOf(captureRate);
            String resolutionText = String.valueOf(videoResolution);
            new StringBuilder(rateText.length() + 21 + resolutionText.length()).append("Capture config: [").append(rateText).append(", ").append(resolutionText).append("].").toString();
            Logger.info(tag);
            // VIDEO_INTENT uses the video frame size as the still size, VIDEO searches the JPEG
            // output sizes, and every other mode has no still size.
            CaptureMode mode = context.getMode();
            OptionalValue imageSize;
            if (mode != CaptureMode.VIDEO_INTENT) {
                if (mode != CaptureMode.VIDEO) {
                    imageSize = AbsentValue.INSTANCE;
                } else {
                    FeatureFlags flags = this.featureFlags;
                    FlagKey baseFlag = VideoFlags.BASE_FLAG;
                    flags.loadVideoFlags();
                    List outputSizes = camcorderCharacteristics.characteristics.getOutputSizes(ImageFormat.JPEG);
                    VideoResolution uhdResolution = VideoResolution.RES_2160P;
                    // Starting from a 0x0 size means an area of zero afterwards signals that no
                    // JPEG size matched, which yields an absent still size.
                    ImageSize largestSize = new ImageSize(0, 0);
                    for (ImageSize size : (List<ImageSize>) outputSizes) {
                        String sizeText = String.valueOf(size);
                        new StringBuilder(sizeText.length() + 21).append("supportedImageSize = ").append(sizeText).toString();
                        Logger.verbose(TAG);
                        // Sizes must share the video's aspect ratio. The cap at getMaxArea applies
                        // only when the resolution is 2160P or the rate is 60 fps. Example: 2160P
                        // at 30 fps caps sizes, but 1080P at 30 fps takes the largest matching
                        // size.
                        if (AspectRatio.of(size).equals(AspectRatio.of(videoResolution.getSize()))
                                && ((videoResolution != uhdResolution && captureRate.fps != 60) || size.getArea() <= videoResolution.getMaxArea())
                                && size.getArea() > largestSize.getArea()) {
                            largestSize = size;
                        }
                    }
                    imageSize = largestSize.getArea() == 0L ? AbsentValue.INSTANCE : OptionalValue.of(largestSize);
                }
            } else {
                imageSize = OptionalValue.of(videoResolution.getSize());
            }
            // Reloaded here so the location setting read later for shouldRecordLocationIfPermitted
            // is current for this build.
            context.locationPreference.reload();
            // UHD at 60 fps previews at 720p when the flag is on; otherwise UHD previews at 1080p,
            // and non-UHD resolutions preview at their own size.
            ImageSize previewSize = !videoResolution.isUhd() || captureRate.fps != 60 || !this.featureFlags.isEnabled(VideoFlags.UHD_60FPS_LOW_RES_PREVIEW)
                    ? (!videoResolution.isUhd() ? videoResolution.getSize() : VideoResolution.RES_1080P.getSize())
                    : VideoResolution.RES_720P.getSize();
            CaptureParams params = this.captureParams;
            CaptureMode profileMode = context.getMode();
            VideoEncoderProfile videoEncoderProfile = params.profileFactory.createVideoProfile(
                    params.resolveProfileParams(cameraId, videoResolution, profileMode), captureRate, videoResolution);
            CaptureRateProfile captureRateProfile;
            // The two cinematic combined rates get no rate profile. Other rates get a fixed or a
            // variable profile depending on isFixedRate, and the result is stored through
            // fromNullable.
            if (captureRate == CaptureRate.FPS_60C_24E || captureRate == CaptureRate.FPS_60C_30E) {
                captureRateProfile = null;
            } else {
                CaptureParams rateParams = this.captureParams;
                CaptureMode rateMode = context.getMode();
                FeatureFlags encoderFlags = rateParams.config.featureFlags;
                FlagKey encoderBaseFlag = VideoFlags.BASE_FLAG;
                encoderFlags.loadEncoderFlags();
                captureRateProfile = captureRate.isFixedRate()
                        ? rateParams.profileFactory.createFixedRateProfile(captureRate, rateParams.resolveProfileParams(cameraId, videoResolution, rateMode))
                        : rateParams.profileFactory.createVariableRateProfile(captureRate, rateParams.resolveProfileParams(cameraId, videoResolution, rateMode));
            }
            List fpsRanges = camcorderCharacteristics.characteristics.getAeTargetFpsRanges();
            String rangesText = String.valueOf(fpsRanges);
            StringBuilder sb = new StringBuilder(rangesText.length() + 32);
            sb.append("available AE target FPS ranges: ");
            sb.append(rangesText);
            Logger.verbose(TAG);
            // Precondition: the device must report at least one AE target range; an empty list
            // fails this state check.
            Checks.checkState(!fpsRanges.isEmpty());
            Integer zero = 0;
            // Keeps the first range with the strictly largest span, starting from [0,0]. Example:
            // [15,30], [30,30], [7,30] yields [7,30], whose span is 23. If every reported range
            // has zero span, the result stays [0,0].
            Range widestRange = new Range<>(zero, zero);
            for (Range candidate : (List<Range>) fpsRanges) {
                if (((Integer) candidate.getUpper()).intValue() - ((Integer) candidate.getLower()).intValue() > ((Integer) widestRange.getUpper()).intValue() - ((Integer) widestRange.getLower()).intValue()) {
                    widestRange = candidate;
                }
            }
            OptionalValue aeTargetRange;
            // Without any range of nonzero span, the AE target is absent. Otherwise FPS_AUTO uses
            // the widest range, and other rates prefer FpsRanges.PREFERRED if the device lists it.
            if (((Integer) widestRange.getUpper()).intValue() != ((Integer) widestRange.getLower()).intValue()) {
                aeTargetRange = captureRate == CaptureRate.FPS_AUTO ? OptionalValue.of(widestRange)
                        : fpsRanges.contains(FpsRanges.PREFERRED) ? OptionalValue.of(FpsRanges.PREFERRED) : OptionalValue.of(widestRange);
            } else {
                aeTargetRange = AbsentValue.INSTANCE;
            }
            // The front camera always gets flexible fps; other facings get it only at FPS_AUTO.
            boolean flexibleFps = camcorderCharacteristics.characteristics.getFacing() != CameraFacing.FRONT ? captureRate == CaptureRate.FPS_AUTO : true;
            FpsRangeConfig fpsRangeConfig;
            // Fixed rates pin the range to [fps, fps], for example [30,30], and carry the AE
            // target. Other rates take their ranges from the encoder profile.
            if (captureRate.isFixedRate()) {
                Integer lowerFps = captureRate.fps;
                Integer upperFps = captureRate.fps;
                Range fixedRange = new Range<>(lowerFps, upperFps);
                fpsRangeConfig = new FixedFpsRangeConfig(fixedRange, aeTargetRange, flexibleFps);
            } else {
                fpsRangeConfig = new EncoderFpsRangeConfig(videoEncoderProfile);
            }
            ClientConfiguration builder = new ClientConfiguration(null);
            if (cameraId == null) {
                throw new NullPointerException("Null cameraId");
            }
            builder.cameraId = cameraId;
            if (captureRate == null) {
                throw new NullPointerException("Null captureRate");
            }
            builder.captureRate = captureRate;
            if (videoResolution == null) {
                throw new NullPointerException("Null videoResolution");
            }
            builder.videoResolution = videoResolution;
            builder.camcorderCharacteristics = camcorderCharacteristics;
            builder.stillImageSize = imageSize;
            builder.previewSize = previewSize;
            builder.videoEncoderProfile = videoEncoderProfile;
            builder.captureRateProfile = OptionalValue.fromNullable(captureRateProfile);
            builder.outputTarget = IntentOutputs.resolve(intent, context.outputDefaults);
            OptionalValue maxDuration;
            // The duration limit is applied only when the intent carries the extra; because
            // hasExtra is checked first, the default 0 is used only when the stored value is not
            // an int.
            if (intent == null || !intent.hasExtra("android.intent.extra.durationLimit")) {
                maxDuration = AbsentValue.INSTANCE;
            } else {
                int intExtra = intent.getIntExtra("android.intent.extra.durationLimit", 0);
                StringBuilder durationMessage = new StringBuilder(36);
                durationMessage.append("Max video duration: ");
                durationMessage.append(intExtra);
                durationMessage.append(" sec.");
                Logger.debug(TAG);
                maxDuration = OptionalValue.of(intExtra);
            }
            builder.maxDurationSeconds = maxDuration;
            OptionalValue maxFileSize;
            if (intent == null || !intent.hasExtra("android.intent.extra.sizeLimit")) {
                maxFileSize = AbsentValue.INSTANCE;
            } else {
                // The size limit is a long byte count, as the platform defines the extra.
                long sizeLimit = intent.getLongExtra("android.intent.extra.sizeLimit", 0);
                new StringBuilder(42).append("Max video size: ").append(sizeLimit).append(" bytes").toString();
                Logger.info(TAG);
                maxFileSize = OptionalValue.of(sizeLimit);
            }
            builder.maxFileSizeBytes = maxFileSize;
            // Reads the preference reloaded earlier in this build.
            builder.shouldRecordLocationIfPermitted = context.locationPreference.isEnabled();
            Range previewFpsRange = fpsRangeConfig.getPreviewFpsRange();
            if (previewFpsRange == null) {
                throw new NullPointerException("Null previewFpsRange");
            }
            builder.previewFpsRange = previewFpsRange;
            Range recordFpsRange = fpsRangeConfig.getRecordFpsRange();
            if (recordFpsRange == null) {
                throw new NullPointerException("Null recordFpsRange");
            }
            builder.recordFpsRange = recordFpsRange;
            if (cameraFacing == null) {
                throw new NullPointerException("Null cameraFacing");
            }
            builder.cameraFacing = cameraFacing;
            // Continuous autofocus during recording is turned off for high-speed rates.
            builder.useContinuousAutoFocusOnDuringRecording = !captureRate.isHighSpeed();
            // The flag unlocks AF/AE on scene change for every facing; without it, only the back
            // camera unlocks.
            builder.shouldUnlockAfAeWithSceneChange = this.featureFlags.getBoolean(VideoFlags.ALWAYS_UNLOCK_AF_AE_ON_SCENE_CHANGE) ? true : cameraFacing == CameraFacing.BACK;
            // The front-camera flag enables detection only for a front camera; any other case
            // falls back to the general face-detection flag.
            builder.shouldDetectFace = (this.featureFlags.getBoolean(VideoFlags.FRONT_CAMERA_FACE_DETECTION) && cameraFacing == CameraFacing.FRONT) ? true : this.featureFlags.getBoolean(VideoFlags.FACE_DETECTION);
            builder.shouldVideoStabilizationOn = camcorderCharacteristics.characteristics.isVideoStabilizationSupported() && this.videoSizeSelector.isStabilizationEnabled();
            builder.useOpticalStabilization = this.videoSizeSelector.isOpticalStabilizationEnabled();
            // LLV is never used for UHD. Below UHD, each of the two flags enables it only at its
            // own rate: FPS_30 or FPS_AUTO.
            builder.useLlv = !videoResolution.isUhd() ? (this.featureFlags.getBoolean(VideoFlags.LLV_AT_30FPS) && captureRate == CaptureRate.FPS_30) || (this.featureFlags.getBoolean(VideoFlags.LLV_AT_AUTO_FPS) && captureRate == CaptureRate.FPS_AUTO) : false;
            StabilizationMode currentMode = context.stabilizationMode.getValue();
            ReadOnlySetBuilder rateSetBuilder = new ReadOnlySetBuilder();
            // The rates are gathered for every resolution the UI may offer in the current state.
            // Example: a back camera not in active stabilization combines the rates for both 1080P
            // and 2160P.
            List resolutions = getSupportedVideoResolutions(captureRate, videoResolution, cameraFacing, currentMode);
            // Precondition: the helper's list must be an ArrayReadOnlyList, whose size field
            // bounds the loop.
            int size = ((ArrayReadOnlyList) resolutions).size;
            for (int i = 0; i < size; i++) {
                rateSetBuilder.addAll(getSupportedCaptureRates(camcorderCharacteristics, captureRate, (VideoResolution) resolutions.get(i), cameraFacing, currentMode));
            }
            ReadOnlyList allRates = rateSetBuilder.build().asList();
            if (allRates == null) {
                throw new NullPointerException("Null allSupportedCaptureRates");
            }
            builder.allSupportedCaptureRates = allRates;
            // Unlike the combined list above, this holds only the rates for the chosen resolution.
            ReadOnlyList supportedRates = getSupportedCaptureRates(camcorderCharacteristics, captureRate, videoResolution, cameraFacing, context.stabilizationMode.getValue());
            if (supportedRates == null) {
                throw new NullPointerException("Null supportedCaptureRates");
            }
            builder.supportedCaptureRates = supportedRates;
            ReadOnlyList supportedResolutions = getSupportedVideoResolutions(captureRate, videoResolution, cameraFacing, context.stabilizationMode.getValue());
            if (supportedResolutions == null) {
                throw new NullPointerException("Null supportedVideoResolutions");
            }
            builder.supportedVideoResolutions = supportedResolutions;
            // The session type follows the final capture rate, after any fallback to FPS_30 made
            // above.
            CaptureSessionType sessionType = captureRate.isCinematic() ? CaptureSessionType.CINEMATIC : CaptureSessionType.VIDEO;
            if (sessionType == null) {
                throw new NullPointerException("Null captureSessionType");
            }
            builder.captureSessionType = sessionType;
            // Appends the name of each required property that is still null, so a single exception
            // reports every gap at once.
            String missing = builder.cameraId == null ? " cameraId" : "";
            if (builder.camcorderCharacteristics == null) {
                missing = String.valueOf(missing).concat(" camcorderCharacteristics");
            }
            if (builder.captureRate == null) {
                missing = String.valueOf(missing).concat(" captureRate");
            }
            if (builder.videoResolution == null) {
                missing = String.valueOf(missing).concat(" videoResolution");
            }
            if (builder.previewSize == null) {
                missing = String.valueOf(missing).concat(" previewSize");
            }
            if (builder.videoEncoderProfile == null) {
                missing = String.valueOf(missing).concat(" videoEncoderProfile");
            }
            if (builder.shouldRecordLocationIfPermitted == null) {
                missing = String.valueOf(missing).concat(" shouldRecordLocationIfPermitted");
            }
            if (builder.previewFpsRange == null) {
                missing = String.valueOf(missing).concat(" previewFpsRange");
            }
            if (builder.recordFpsRange == null) {
                missing = String.valueOf(missing).concat(" recordFpsRange");
            }
            if (builder.useContinuousAutoFocusOnDuringRecording == null) {
                missing = String.valueOf(missing).concat(" useContinuousAutoFocusOnDuringRecording");
            }
            if (builder.shouldUnlockAfAeWithSceneChange == null) {
                missing = String.valueOf(missing).concat(" shouldUnlockAfAeWithSceneChange");
            }
            if (builder.shouldDetectFace == null) {
                missing = String.valueOf(missing).concat(" shouldDetectFace");
            }
            if (builder.shouldVideoStabilizationOn == null) {
                missing = String.valueOf(missing).concat(" shouldVideoStabilizationOn");
            }
            if (builder.useOpticalStabilization == null) {
                missing = String.valueOf(missing).concat(" useOpticalStabilization");
            }
            if (builder.useLlv == null) {
                missing = String.valueOf(missing).concat(" useLlv");
            }
            if (builder.allSupportedCaptureRates == null) {
                missing = String.valueOf(missing).concat(" allSupportedCaptureRates");
            }
            if (builder.supportedCaptureRates == null) {
                missing = String.valueOf(missing).concat(" supportedCaptureRates");
            }
            if (builder.supportedVideoResolutions == null) {
                missing = String.valueOf(missing).concat(" supportedVideoResolutions");
            }
            if (builder.cameraFacing == null) {
                missing = String.valueOf(missing).concat(" cameraFacing");
            }
            if (builder.captureSessionType == null) {
                missing = String.valueOf(missing).concat(" captureSessionType");
            }
            if (!missing.isEmpty()) {
                String missingText = String.valueOf(missing);
                throw new IllegalStateException(missingText.length() != 0 ? "Missing required properties:".concat(missingText) : new String("Missing required properties:"));
            }
            // The config is cached only after it is fully built and checked, so a failure anywhere
            // above leaves the cache empty and the next call retries.
            CaptureConfig captureConfig = new CaptureConfig(builder.cameraId, builder.camcorderCharacteristics, builder.captureRate,
                    builder.videoResolution, builder.stillImageSize, builder.previewSize, builder.videoEncoderProfile,
                    builder.captureRateProfile, builder.outputTarget, builder.maxDurationSeconds, builder.maxFileSizeBytes,
                    builder.shouldRecordLocationIfPermitted, builder.previewFpsRange, builder.recordFpsRange,
                    builder.useContinuousAutoFocusOnDuringRecording, builder.shouldUnlockAfAeWithSceneChange,
                    builder.shouldDetectFace, builder.shouldVideoStabilizationOn, builder.useOpticalStabilization,
                    builder.useLlv, builder.allSupportedCaptureRates, builder.supportedCaptureRates,
                    builder.supportedVideoResolutions, builder.cameraFacing, builder.captureSessionType);
            this.cachedConfig = captureConfig;
            return captureConfig;
        }
    }

    @Override
    public final void close() {
        // After this, the next createCaptureConfig call rebuilds the config from its own context
        // and registers the provider again.
        synchronized (this.lock) {
            this.cachedConfig = null;
        }
    }

    /**
     * True only when an intent is present, carries the video-quality extra and that extra reads as
     * 0; a missing intent or extra means normal quality.
     */
    public static boolean isLowVideoQuality(Intent intent) {
        return intent != null && intent.hasExtra("android.intent.extra.videoQuality") && intent.getIntExtra("android.intent.extra.videoQuality", 0) == 0;
    }

    /**
     * Rates are listed in the order they are added. Example: a back camera at 2160P, with both
     * experiments launched, UHD options on, UHD auto off and every rate supported, yields FPS_30
     * then FPS_60, plus FPS_24 if that flag is on.
     */
    private final ReadOnlyList getSupportedCaptureRates(CamcorderCharacteristics characteristics, CaptureRate captureRate,
            VideoResolution resolution, CameraFacing facing, StabilizationMode stabilizationMode) {
        ReadOnlyListBuilder listBuilder = new ReadOnlyListBuilder();
        // High-speed capture offers no alternative rates.
        if (!captureRate.isHighSpeed()) {
            // The front camera and active stabilization allow only FPS_30, and a cinematic rate
            // allows only its combined rate; neither case consults device support.
            if (facing.equals(CameraFacing.FRONT) || stabilizationMode.equals(StabilizationMode.ACTIVE)) {
                listBuilder.add(CaptureRate.FPS_30);
            } else if (captureRate.isCinematic()) {
                listBuilder.add(CaptureRate.FPS_60C_30E);
            } else {
                // FPS_AUTO needs the experiment and device support; at UHD it also needs both the
                // UHD options and UHD auto flags.
                if (this.featureFlags.isLaunched(Experiments.AUTO_FRAME_RATE) && characteristics.isSupported(CaptureRate.FPS_AUTO, resolution)
                        && (!resolution.isUhd() || (this.featureFlags.isEnabled(VideoFlags.UHD_VIDEO_OPTIONS) && this.featureFlags.isEnabled(VideoFlags.UHD_AUTO_FRAME_RATE)))) {
                    listBuilder.add(CaptureRate.FPS_AUTO);
                }
                listBuilder.add(CaptureRate.FPS_30);
                if (this.featureFlags.isLaunched(Experiments.FRAME_RATE_60) && characteristics.isSupported(CaptureRate.FPS_60, resolution)
                        && (!resolution.isUhd() || this.featureFlags.isEnabled(VideoFlags.UHD_VIDEO_OPTIONS))) {
                    listBuilder.add(CaptureRate.FPS_60);
                }
                if (this.featureFlags.isEnabled(VideoFlags.FRAME_RATE_24) && characteristics.isSupported(CaptureRate.FPS_24, resolution)) {
                    listBuilder.add(CaptureRate.FPS_24);
                }
            }
        }
        return listBuilder.build();
    }

    /**
     * In restricted cases only the given resolution is offered. These cases are a high-speed rate,
     * the front camera, active stabilization, or cinematic mode without UHD options. Otherwise
     * 1080P and 2160P are both offered, without checking device support.
     */
    private final ReadOnlyList getSupportedVideoResolutions(CaptureRate captureRate, VideoResolution resolution,
            CameraFacing facing, StabilizationMode stabilizationMode) {
        ReadOnlyListBuilder listBuilder = new ReadOnlyListBuilder();
        if (captureRate.isHighSpeed() || facing.equals(CameraFacing.FRONT) || stabilizationMode.equals(StabilizationMode.ACTIVE)
                || (stabilizationMode.equals(StabilizationMode.CINEMATIC) && !this.featureFlags.isEnabled(VideoFlags.UHD_VIDEO_OPTIONS))) {
            listBuilder.add(resolution);
            return listBuilder.build();
        }
        listBuilder.add(VideoResolution.RES_1080P);
        listBuilder.add(VideoResolution.RES_2160P);
        return listBuilder.build();
    }
}
