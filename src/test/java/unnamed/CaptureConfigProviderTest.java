/*
 * Checks how the capture-config provider turns a camera, its preferences, an optional intent and
 * the stabilization mode into one CaptureConfig. setUp registers a back camera "0" and a front
 * camera "1" with Robolectric shadow characteristics and camcorder profiles. It then builds the
 * provider through its factory chain, sharing this test's SessionRegistry and FeatureFlags read
 * from the same default SharedPreferences. Each test changes preferences, the selector's requested
 * facing, the frame-rate settings, the capture mode or stabilization, and then calls build().
 * build() closes the capture-session scope first, so the provider computes a new config instead of
 * handing back the one it already holds.
 */
package unnamed;

import static android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK;
import static android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.CaptureRate.*;
import static unnamed.VideoResolution.*;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Range;
import android.util.Size;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
public class CaptureConfigProviderTest {
    /**
     * Camcorder qualities looked up by VideoResolution ordinal in camera(), so entry i is the
     * profile quality for the resolution whose ordinal is i; a resolution with an ordinal past 2
     * would overrun this array.
     */
    private static final int[] QUALITIES = {CamcorderProfile.QUALITY_720P, CamcorderProfile.QUALITY_1080P, CamcorderProfile.QUALITY_2160P};
    /**
     * Handed to the provider through a supplier, so closing its CAPTURE_SESSION scope in build()
     * reaches the provider's cached config.
     */
    private final SessionRegistry registry = new SessionRegistry();
    /**
     * Tests switch cameras by writing requestedFacing on this same selector before the next
     * build().
     */
    private final CameraSelector selector = new CameraSelector(CameraFacing.BACK);
    /**
     * Tests write .value directly; the provider reads it through the session context on each
     * build.
     */
    private final SimpleProperty<StabilizationMode> stabilization = new SimpleProperty<>(StabilizationMode.STANDARD);
    private SharedPreferences prefs;
    private CameraManager manager;
    private FrameRateSettings rates;
    private CaptureConfigProvider provider;
    private Intent intent;
    /**
     * Read at every build(), so changing it between builds switches the session type without a new
     * setUp.
     */
    private CaptureMode mode = CaptureMode.VIDEO;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        rates = new FrameRateSettings(new FeatureFlags(prefs));
        // Back camera offers one 16:9 and two other JPEG sizes; the video tests expect the still
        // size to come from these.
        camera("0", LENS_FACING_BACK, new Size(4000, 2250), new Size(3840, 2160), new Size(4032, 3024));
        camera("1", LENS_FACING_FRONT, new Size(3264, 2448));
        // The same application context feeds both the characteristics and the size-selector
        // factories.
        ContextProvider context = new ContextProvider(RuntimeEnvironment.getApplication());
        // As the host builds it: the factory from the project's own provider factories.
        provider = (CaptureConfigProvider) new CaptureConfigProviderFactory(new CamcorderCharacteristicsProviderFactory(context),
                new VideoSizeSelectorFactory(context), new CaptureParamsFactory(() -> new FeatureFlags(prefs)),
                () -> registry, () -> new FeatureFlags(prefs)).get();
    }

    /**
     * Default AE target ranges: two variable ranges (15-30, 7-30) and two fixed ones (30-30,
     * 60-60), so 30 and 60 fps are both reachable.
     */
    private void camera(String id, int facing, Size... jpegSizes) {
        camera(id, facing, jpegSizes, range(15, 30), range(7, 30), range(30, 30), range(60, 60));
    }

    /**
     * Registers or replaces a shadow camera; tests call it after setUp to add camera "2" or "3"
     * with their own AE ranges and no JPEG sizes.
     */
    @SafeVarargs
    private void camera(String id, int facing, Size[] jpegSizes, Range<Integer>... aeRanges) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        // Every VideoResolution gets a PRIVATE output size and a camcorder profile, so all of them
        // exist on every camera; the profile is the same 1920x1080, 30 fps one for each quality.
        for (VideoResolution resolution : VideoResolution.values()) {
            map.addOutputSize(ImageFormat.PRIVATE, new Size(resolution.getSize().width, resolution.getSize().height));
            ShadowCamcorderProfile.addProfile(Integer.parseInt(id), QUALITIES[resolution.ordinal()],
                    ShadowCamcorderProfile.createProfile(0, 0, 2, 2, 20000000, 30, 1920, 1080, 3, 96000, 48000, 2));
        }
        for (Size size : jpegSizes) {
            map.addOutputSize(0x21, size); // JPEG's internal format
        }
        // The map is built only after all sizes are added; sizes added later would not be seen.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, aeRanges);
        shadow.set(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[] {0, 1});
        // Added last, after every key is set on the shadow, so the manager serves the full
        // characteristics.
        shadowOf(manager).addCamera(id, characteristics);
    }

    private static Range<Integer> range(int lower, int upper) {
        return new Range<>(lower, upper);
    }

    // Each build is a new session.
    private CaptureConfig build() {
        // Without this close the provider would return the previous config unchanged, as
        // configIsKeptUntilClose shows.
        registry.forScope(SessionScope.CAPTURE_SESSION).close();
        return provider.createCaptureConfig(new CaptureSessionContext(selector, manager, prefs, () -> intent, stabilization,
                new ResolutionSetting(), rates, mode, new LocationPreference(prefs), Uri.EMPTY));
    }

    /**
     * Booleans are stored as booleans and everything else as its toString(), so enum values such
     * as RES_2160P land as strings; commit() is synchronous, so the next build sees the value.
     */
    private void set(String key, Object value) {
        SharedPreferences.Editor edit = prefs.edit();
        (value instanceof Boolean ? edit.putBoolean(key, (Boolean) value) : edit.putString(key, value.toString())).commit();
    }

    /**
     * Unwraps a present optional and gives null otherwise; tests that need to assert absence
     * compare with AbsentValue.INSTANCE instead.
     */
    private static Object value(OptionalValue optional) {
        return optional instanceof PresentValue ? ((PresentValue) optional).value : null;
    }

    @Test
    public void buildsTheConfigOfAVideoSession() {
        set(LocationPreference.KEY, true);
        // All defaults except location: back camera, 1080p, and FPS_30 as the starting rate.
        CaptureConfig config = build();
        assertEquals(Arrays.asList("0", CameraFacing.BACK, RES_1080P, FPS_30),
                Arrays.asList(config.cameraId.id, config.cameraFacing, config.videoResolution, config.captureRate));
        // Of the back camera's three JPEG sizes, the 16:9 4000x2250 is expected, not the larger
        // 4032x3024.
        assertEquals(new ImageSize(4000, 2250), value(config.stillImageSize));
        assertEquals(new ImageSize(1920, 1080), config.previewSize);
        // FPS_30 gives the fixed 30-30 record range and a rate profile marked fixedRate.
        assertEquals(range(30, 30), config.recordFpsRange);
        assertTrue(((CaptureRateProfile) value(config.captureRateProfile)).fixedRate);
        assertEquals(Arrays.asList(FPS_AUTO, FPS_30, FPS_60, FPS_24), config.supportedCaptureRates);
        // 720p has a profile and an output size on this camera yet is not offered among the
        // supported video resolutions.
        assertEquals(Arrays.asList(RES_1080P, RES_2160P), config.supportedVideoResolutions);
        assertEquals(CaptureSessionType.VIDEO, config.captureSessionType);
        assertTrue(config.shouldRecordLocationIfPermitted && config.shouldVideoStabilizationOn && config.shouldUnlockAfAeWithSceneChange);
    }

    @Test
    public void stabilizationPinsResolutionAndRate() {
        set("pref_video_quality_back_key", RES_2160P);
        rates.uhdFrameRate.set(FPS_60);
        // ACTIVE stabilization yields 1080p at FPS_30, with FPS_30 the only rate offered.
        stabilization.value = StabilizationMode.ACTIVE;
        CaptureConfig active = build();
        assertEquals(Arrays.asList(RES_1080P, FPS_30), Arrays.asList(active.videoResolution, active.captureRate));
        assertEquals(List.of(FPS_30), active.supportedCaptureRates);

        // CINEMATIC with UHD options off gives 1080p at FPS_60C_30E, no rate profile, and an
        // encoder profile running at 30 fps.
        stabilization.value = StabilizationMode.CINEMATIC;
        set(VideoFlags.UHD_VIDEO_OPTIONS.key, false);
        CaptureConfig cinematic = build();
        assertEquals(Arrays.asList(RES_1080P, FPS_60C_30E), Arrays.asList(cinematic.videoResolution, cinematic.captureRate));
        assertEquals(AbsentValue.INSTANCE, cinematic.captureRateProfile);
        assertEquals(List.of(FPS_60C_30E), cinematic.supportedCaptureRates);
        assertEquals(30, cinematic.videoEncoderProfile.frameRate);
    }

    @Test
    public void lowQualityIntentGives720pWithItsLimits() {
        Uri output = Uri.parse("content://media/video/1");
        // videoQuality 0 selects 720p; the duration limit is an int and the size limit a long, and
        // both come back unchanged in the config.
        intent = new Intent().putExtra("android.intent.extra.videoQuality", 0).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra("android.intent.extra.durationLimit", 10).putExtra("android.intent.extra.sizeLimit", 5000L);
        CaptureConfig config = build();
        assertEquals(RES_720P, config.videoResolution);
        assertEquals(Arrays.asList(10, 5000L, output), Arrays.asList(value(config.maxDurationSeconds), value(config.maxFileSizeBytes), config.outputTarget));
        set(ResolutionFlags.PER_SESSION_RESOLUTION.key, true);
        assertEquals(RES_720P, build().videoResolution);
        intent.putExtra("android.intent.extra.videoQuality", 1);
        assertEquals(RES_1080P, build().videoResolution);
    }

    @Test
    public void unsupportedPairIsRepairedOnceAndRatesCarryAcrossUhd() {
        // Front camera "2" offers only 15-30, so a 60 fps request cannot be met on it.
        camera("2", LENS_FACING_FRONT, new Size[0], range(15, 30));
        set("pref_aux_front_main_key", "2");
        selector.requestedFacing = CameraFacing.FRONT;
        rates.hdFrameRate.set(FPS_60);
        // The hd rate of 60 is unsupported here, so the config falls back to FPS_30 at 1080p.
        CaptureConfig config = build();
        assertEquals("2", config.cameraId.id);
        assertEquals(Arrays.asList(RES_1080P, FPS_30), Arrays.asList(config.videoResolution, config.captureRate));

        // The later builds are on the back camera, where 60 fps is supported again.
        selector.requestedFacing = CameraFacing.BACK;
        build();
        set("pref_video_quality_back_key", RES_2160P);
        // At 2160p the rate is 60 although only the hd rate was set to 60, so the rate crosses
        // from HD to UHD.
        assertEquals(FPS_60, build().captureRate);
        rates.hdFrameRate.set(FPS_AUTO);
        set("pref_video_quality_back_key", RES_1080P);
        // After the hd rate is set to AUTO, returning to 1080p still gives 60, so the rate crosses
        // from UHD back to HD.
        assertEquals(FPS_60, build().captureRate);
    }

    @Test
    public void stillAndPreviewSizes() {
        set("pref_video_quality_back_key", RES_2160P);
        rates.uhdFrameRate.set(FPS_60);
        // UHD at 60 fps uses the 3840x2160 JPEG size for stills and a 720p preview.
        CaptureConfig uhd60 = build();
        assertEquals(new ImageSize(3840, 2160), value(uhd60.stillImageSize));
        assertEquals(RES_720P.getSize(), uhd60.previewSize);
        rates.uhdFrameRate.set(FPS_30);
        // At UHD 30 fps the preview goes up to 1080p.
        assertEquals(RES_1080P.getSize(), build().previewSize);
        mode = CaptureMode.VIDEO_INTENT;
        // In the VIDEO_INTENT mode the still size is the 2160p video size itself.
        assertEquals(RES_2160P.getSize(), value(build().stillImageSize));
        mode = CaptureMode.VIDEO;
        selector.requestedFacing = CameraFacing.FRONT;
        // The front camera, whose only JPEG size is 3264x2448, gets no still size at all.
        assertEquals(AbsentValue.INSTANCE, build().stillImageSize);
    }

    @Test
    public void aeTargetRangeOfAFlexibleFrontCamera() {
        selector.requestedFacing = CameraFacing.FRONT;
        // Front camera "1" with the default ranges reports FpsRanges.PREFERRED for preview.
        assertEquals(FpsRanges.PREFERRED, build().previewFpsRange);
        // Camera "2" offers 20-30, 7-30, 8-31 and 30-30; the widest range that stays within 30,
        // 7-30, is chosen for preview and 30-30 for recording.
        camera("2", LENS_FACING_FRONT, new Size[0], range(20, 30), range(7, 30), range(8, 31), range(30, 30));
        set("pref_aux_front_main_key", "2");
        CaptureConfig widest = build();
        assertEquals(Arrays.asList(range(7, 30), range(30, 30)), Arrays.asList(widest.previewFpsRange, widest.recordFpsRange));
        // With 30-30 as the only range, preview is held at 30-30.
        camera("3", LENS_FACING_FRONT, new Size[0], range(30, 30));
        set("pref_aux_front_main_key", "3");
        assertEquals(range(30, 30), build().previewFpsRange);
    }

    @Test
    public void fixedAndEncoderFpsRanges() {
        // AUTO gives 24-30 for both preview and record, although no camera here lists that range,
        // and a rate profile that is not fixed.
        rates.hdFrameRate.set(FPS_AUTO);
        CaptureConfig auto = build();
        assertEquals(Arrays.asList(range(24, 30), range(24, 30)), Arrays.asList(auto.previewFpsRange, auto.recordFpsRange));
        assertFalse(((CaptureRateProfile) value(auto.captureRateProfile)).fixedRate);
        // A fixed 60 pins both ranges to 60-60.
        rates.hdFrameRate.set(FPS_60);
        CaptureConfig fixed = build();
        assertEquals(Arrays.asList(range(60, 60), range(60, 60)), Arrays.asList(fixed.previewFpsRange, fixed.recordFpsRange));
    }

    @Test
    public void supportedRateListsAndSessionSwitches() {
        set("pref_video_quality_back_key", RES_2160P);
        set(VideoFlags.LLV_AT_30FPS.key, true);
        CaptureConfig uhd = build();
        assertEquals(Arrays.asList(FPS_30, FPS_60, FPS_24), uhd.supportedCaptureRates);
        assertEquals(Arrays.asList(FPS_AUTO, FPS_30, FPS_60, FPS_24), uhd.allSupportedCaptureRates);
        assertFalse(uhd.useLlv);
        set(Experiments.FRAME_RATE_60.key, false);
        set(VideoFlags.FRAME_RATE_24.key, false);
        set("pref_video_quality_back_key", RES_1080P);
        CaptureConfig hd = build();
        assertEquals(Arrays.asList(FPS_AUTO, FPS_30), hd.supportedCaptureRates);
        assertTrue(hd.useLlv);
        // The front camera offers only FPS_30 and turns on face detection without the AF/AE unlock
        // on scene change.
        selector.requestedFacing = CameraFacing.FRONT;
        CaptureConfig front = build();
        assertEquals(List.of(FPS_30), front.allSupportedCaptureRates);
        assertTrue(front.shouldDetectFace && !front.shouldUnlockAfAeWithSceneChange);
    }

    @Test
    public void configIsKeptUntilClose() {
        CaptureConfig first = build();
        selector.requestedFacing = CameraFacing.FRONT;
        // While the scope is open the cached config is returned even for a null context and a
        // changed facing.
        assertSame(first, provider.createCaptureConfig(null));
        provider.close();
        // After provider.close() a build computes a new config, which then becomes the one
        // returned for a null context.
        assertNotSame(first, build());
        assertEquals(CameraFacing.FRONT, provider.createCaptureConfig(null).cameraFacing);
    }
}
