/*
 * Builds vendor camera2 metadata keys by reflection and writes fixed vendor tuning values into
 * capture requests. Each key field is built once, when the class initializes, through one of three
 * factory helpers that call the Key(String, Class) constructor of the matching camera2 Key class.
 * A key that cannot be built leaves its field null after a printed stack trace, and the other
 * fields are still built. getXIA records whether the device manufacturer matches a fixed string in
 * sXIA, which mem reads to decide whether to set the vendor-only keys, so getXIA must run before
 * mem for those keys to be written.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.util.Size;

import java.lang.reflect.InvocationTargetException;

public final class XiaomiCameraKeys {

  /**
   * Loads CameraCharacteristics$Key by name and invokes its (String, Class) constructor; any
   * checked reflection failure or RuntimeException is caught, printed and turned into a null
   * return.
   */
  private static CameraCharacteristics.Key<?> keyCameraCharacteristics(
          String name, Class<?> type) {
    try {
      return (CameraCharacteristics.Key<?>)
              Class.forName("android.hardware.camera2.CameraCharacteristics$Key")
                      .getConstructor(String.class, Class.class)
                      .newInstance(name, type);
    } catch (ClassNotFoundException | RuntimeException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Same lookup as keyCameraCharacteristics but for CaptureRequest$Key; each field below casts the
   * result to its own typed Key without a runtime check.
   */
  private static CaptureRequest.Key<?> keyCaptureRequest(
          String name, Class<?> type) {
    try {
      return (CaptureRequest.Key<?>)
              Class.forName("android.hardware.camera2.CaptureRequest$Key")
                      .getConstructor(String.class, Class.class)
                      .newInstance(name, type);
    } catch (ClassNotFoundException | RuntimeException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Same lookup again for CaptureResult$Key, used by the fields that read values back from capture
   * results.
   */
  private static CaptureResult.Key<?> keyCaptureResult(
          String name, Class<?> type) {
    try {
      return (CaptureResult.Key<?>)
              Class.forName("android.hardware.camera2.CaptureResult$Key")
                      .getConstructor(String.class, Class.class)
                      .newInstance(name, type);
    } catch (ClassNotFoundException | RuntimeException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Wraps the OutputConfiguration constructor that takes a size and a surface class instead of an
   * existing Surface.
   */
  public static <T> OutputConfiguration createOutputConfiguration(Size size, Class<T> klass) {
    return new OutputConfiguration(size, klass);
  }

  public static final int XIAOMI_YUV_FORMAT_INVALID = -1;
  public static final int XIAOMI_YUV_FORMAT_NV12 = 1;
  public static final int XIAOMI_YUV_FORMAT_NV21 = 2;

  private static final int HAL_PIXEL_FORMAT_BLOB = 33;

  public static final int ULTRA_PIXEL_FRONT_32M_INDEX = 0;
  public static final int ULTRA_PIXEL_REAR_48M_INDEX = 1;
  public static final int ULTRA_PIXEL_REAR_64M_INDEX = 2;
  public static final int ULTRA_PIXEL_REAR_108M_INDEX = 3;
  /**
   * Holds 1 after getXIA finds a matching manufacturer and 0 otherwise; as a static int it also
   * reads 0 until getXIA has run.
   */
  public static int sXIA;

  /**
   * String.equals is case-sensitive, so a manufacturer reported with a capital first letter sets
   * sXIA to 0.
   */
  public static void getXIA() {

    if ((Build.MANUFACTURER.equals("xiaomi")))
      sXIA = 1;
    else
      sXIA = 0;
  }

  /**
   * Static initializers run in textual order when the class loads, so every key below is built at
   * that moment; the type token is the primitive class, for example boolean.class for a
   * Key<Boolean>.
   */
  public static final CaptureRequest.Key<Boolean> ALGO_UP_ENABLED = (CaptureRequest.Key<Boolean>)
          keyCaptureRequest("xiaomi.algoup.enabled", boolean.class);

  public static final CaptureRequest.Key<Boolean> FRONT_SINGLE_CAMERA_BOKEH = (CaptureRequest.Key<Boolean>)
          keyCaptureRequest("xiaomi.bokeh.enabled", boolean.class);

  public static final CaptureRequest.Key<Byte> BACK_SOFT_LIGHT = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("xiaomi.softlightMode.enabled", byte.class);

  public static final CaptureRequest.Key<Integer> BOKEH_F_NUMBER = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("xiaomi.bokeh.fNumberApplied", int.class);

  public static final CaptureRequest.Key<Integer> BURST_SHOOT_FPS = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("xiaomi.burst.shootFPS", int.class);

  public static final CaptureRequest.Key<Byte> CINEMATIC_VIDEO_ENABLED = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("xiaomi.pro.video.movie.enabled", byte.class);

  /**
   * Uses the same name as FRONT_SINGLE_CAMERA_BOKEH but as a result key, so it reads the value
   * back from a capture result instead of setting it on a request.
   */
  public static final CaptureResult.Key<Boolean> FRONT_SINGLE_CAMERA_BOKEH_CR = (CaptureResult.Key<Boolean>)
          keyCaptureResult("xiaomi.bokeh.enabled", boolean.class);

  public static final CaptureResult.Key<Boolean> MFNR_ENABLED_CR = (CaptureResult.Key<Boolean>)
          keyCaptureResult("xiaomi.mfnr.enabled", boolean.class);

  public static final CaptureRequest.Key<Byte> COLOR_ENHANCE_ENABLED = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("xiaomi.colorenhancement.enabled", byte.class);

  public static final CaptureRequest.Key<Boolean> MFNR_ENABLED = (CaptureRequest.Key<Boolean>)
          keyCaptureRequest("xiaomi.mfnr.enabled", boolean.class);

  public static final CaptureRequest.Key<Boolean> REAR_BOKEH_ENABLE = (CaptureRequest.Key<Boolean>)
          keyCaptureRequest("xiaomi.bokehrear.enabled", boolean.class);

  public static final CaptureResult.Key<Boolean> REAR_BOKEH_ENABLE_CR = (CaptureResult.Key<Boolean>)
          keyCaptureResult("xiaomi.bokehrear.enabled", boolean.class);


  public static final CaptureRequest.Key<Boolean> SW_MFNR_ENABLED = (CaptureRequest.Key<Boolean>)
          keyCaptureRequest("xiaomi.swmf.enabled", boolean.class);

  public static final CaptureRequest.Key<Byte> MI_FUSION = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("xiaomi.capturefusion.isFusionOn", byte.class);
  /**
   * Has a different key name from MFNR_ENABLED, so setting one of them does not set the other.
   */
  public static final CaptureRequest.Key<Boolean> MFNR_ENABLE = (CaptureRequest.Key<Boolean>)
          keyCaptureRequest("org.codeaurora.qcamera3.mfnr_enable", boolean.class);

  public static final CaptureRequest.Key<Boolean> HDR_ENABLED = (CaptureRequest.Key<Boolean>)
          keyCaptureRequest("xiaomi.hdr.enabled", boolean.class);

  public static final CaptureRequest.Key<Byte> MACRO_MODE = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("xiaomi.MacroMode.enabled", byte.class);

  public static final CaptureResult.Key<Float> AEC_LUX = (CaptureResult.Key<Float>)
          keyCaptureResult("com.qti.chi.statsaec.AecLux", float.class);

  public static final CaptureResult.Key<Integer> ULTRA_WIDE_RECOMMENDED_RESULT = (CaptureResult.Key<Integer>)
          keyCaptureResult("xiaomi.ai.misd.ultraWideRecommended", int.class);

  public static final CaptureResult.Key<Byte> ULTRA_WIDE_LENS_DISTORTION_CORRECTION_LEVEL_CR = (CaptureResult.Key<Byte>)
          keyCaptureResult("xiaomi.distortion.ultraWideDistortionLevel", byte.class);

  public static final CaptureRequest.Key<Byte> ULTRA_WIDE_LENS_DISTORTION_CORRECTION_LEVEL = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("xiaomi.distortion.ultraWideDistortionLevel", byte.class);

  public static final CaptureRequest.Key<Byte> CUSTOM_NOISE = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("org.quic.camera.CustomNoiseReduction.CustomNoiseReduction", byte.class);


  /**
   * This key and FS_MODE, FS_MODE2, MFSR_ENABLE, MFNR_ENABLE and MFSR_FRAMES are the ones req
   * writes.
   */
  public static final CaptureRequest.Key<Byte> TEMP_ENABLE = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("org.codeaurora.qcamera3.temporal_denoise.enable", byte.class);

  public static final CaptureRequest.Key<Byte> FS_MODE = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("org.quic.camera.SensorModeFS.isFastShutterModeSupported", byte.class);

  public static final CaptureRequest.Key<Byte> FS_MODE2 = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("org.quic.camera.SensorModeFS.SensorModeFS", byte.class);

  public static final CaptureRequest.Key<Byte> TEMP_TYPE = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("org.codeaurora.qcamera3.temporal_denoise.process_type", int.class);

  public static final CaptureRequest.Key<Integer> SHARPNESS_RANGE = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("org.codeaurora.qcamera3.sharpness.range", int.class);

  public static final CaptureRequest.Key<Byte> ENABLE_HIST = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("org.codeaurora.qcamera3.histogram.enable", byte.class);

  public static final CaptureResult.Key<Integer> HIST_STATS = (CaptureResult.Key<Integer>)
          keyCaptureResult("org.codeaurora.qcamera3.histogram.stats", int.class);

  public static final CaptureRequest.Key<Byte> DEPURPLE = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("xiaomi.depurple.enabled", byte.class);

  public static final CaptureResult.Key<Byte> DEPURPLE_CR = (CaptureResult.Key<Byte>)
          keyCaptureResult("xiaomi.depurple.enabled", byte.class);

  public static final CaptureRequest.Key<Integer> IHDR = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("com.qti.ihdr_control.state_ihdr_snapshot", int.class);

  public static final CaptureRequest.Key<Boolean> HHT_ENABLED = (CaptureRequest.Key<Boolean>)
          keyCaptureRequest("xiaomi.hht.enabled", boolean.class);

  public static final CaptureRequest.Key<Byte> HDR_BRACKET_MODE = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("org.codeaurora.qcamera3.ae_bracket.mode", byte.class);

  public static final CaptureRequest.Key<Integer> HDR_BRACKET_NF = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("org.codeaurora.qcamera3.ae_bracket.num_frames", int.class);

  public static final CaptureRequest.Key<Integer> HDR_BRACKET_VAL = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("org.codeaurora.qcamera3.ae_bracket.exposure_values", int.class);

  public static final CaptureRequest.Key<Integer> EXPOSURE_METERING = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("org.codeaurora.qcamera3.exposure_metering.exposure_metering_mode", int.class);

  public static final CaptureRequest.Key<Integer> USE_ISO_VALUE = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("org.codeaurora.qcamera3.iso_exp_priority.use_iso_value", int.class);

  public static final CaptureRequest.Key<Byte> BAYER_EXP = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("org.codeaurora.qcamera3.bayer_exposure.enable", byte.class);

  public static final CaptureResult.Key<Byte> BAYER_EXP_STATS = (CaptureResult.Key<Byte>)
          keyCaptureResult("org.codeaurora.qcamera3.bayer_exposure.stats_type", byte.class);

  public static final CaptureRequest.Key<Long> ISO_EXP = (CaptureRequest.Key<Long>)
          keyCaptureRequest("org.codeaurora.qcamera3.iso_exp_priority.use_iso_exp_priority", long.class);

  public static final CaptureRequest.Key<Byte> MANUAL_EXP = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("org.quic.camera.manualExposure.disableFPSLimits", byte.class);

  public static final CaptureRequest.Key<Boolean> SUPER_NIGHT_SCENE_ENABLED = (CaptureRequest.Key<Boolean>)
          keyCaptureRequest("xiaomi.supernight.enabled", boolean.class);

  public static final CaptureResult.Key<Boolean> SUPER_NIGHT_SCENE_ENABLED_CR = (CaptureResult.Key<Boolean>)
          keyCaptureResult("xiaomi.supernight.enabled", boolean.class);

  public static final CaptureResult.Key<Integer> ISO_VALUE = (CaptureResult.Key<Integer>)
          keyCaptureResult("xiaomi.algoup.iso_value", int.class);

  public static final CaptureRequest.Key<Byte> EISV3 = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("org.quic.camera.eis3enable.EISV3Enable", byte.class);

  public static final CaptureRequest.Key<Byte> BAYER_GRID = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("org.codeaurora.qcamera3.bayer_grid.enable", byte.class);


  public static final CaptureRequest.Key<Integer> MFSR_ENABLE = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("org.codeaurora.qcamera3.mfsr_enable", int.class);

  public static final CaptureRequest.Key<Integer> MFSR_FRAMES = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("org.quic.camera2.mfsrconfigs.MFSRTotalNumFrames", int.class);

  /**
   * The type token here is the boxed array class Byte[], not the primitive byte[].
   */
  public static final CaptureRequest.Key<Byte[]> HDR_MODE = (CaptureRequest.Key<Byte[]>)
          keyCaptureRequest("xiaomi.hdr.hdrMode", Byte[].class);

  public static final CaptureRequest.Key<Byte[]> PARALLEL_PATH = (CaptureRequest.Key<Byte[]>)
          keyCaptureRequest("xiaomi.parallel.path", Byte[].class);


  public static final CaptureRequest.Key<Boolean> PARALLEL_ENABLED = (CaptureRequest.Key<Boolean>)
          keyCaptureRequest("xiaomi.parallel.enabled", boolean.class);

  public static final CaptureRequest.Key<Boolean> SUPER_RESOLUTION_ENABLED = (CaptureRequest.Key<Boolean>)
          keyCaptureRequest("xiaomi.superResolution.enabled", boolean.class);

  public static final CaptureResult.Key<Boolean> SUPER_RESOLUTION_ENABLED_CR = (CaptureResult.Key<Boolean>)
          keyCaptureResult("xiaomi.superResolution.enabled", boolean.class);

  public static final CaptureRequest.Key<Byte> NORMAL_WIDE_LENS_DISTORTION_CORRECTION_LEVEL = (CaptureRequest.Key<Byte>)
          keyCaptureRequest("xiaomi.distortion.distortionLevelApplied", byte.class);

  public static final CaptureResult.Key<Byte[]> DISTORTION_FPC_DATA = (CaptureResult.Key<Byte[]>)
          keyCaptureResult("xiaomi.distortion.distortioFpcData", Byte[].class);

  public static final CameraCharacteristics.Key<Boolean> SUPER_PORTRAIT_SUPPORTED = (CameraCharacteristics.Key<Boolean>)
          keyCameraCharacteristics("com.xiaomi.camera.supportedfeatures.superportraitSupported", boolean.class);

  public static final CameraCharacteristics.Key<Byte> MFNR_BOKEH_SUPPORTED = (CameraCharacteristics.Key<Byte>)
          keyCameraCharacteristics("xiaomi.capabilities.mfnr_bokeh_supported", byte.class);

  public static final CameraCharacteristics.Key<Byte> TELE_OIS_SUPPORTED = (CameraCharacteristics.Key<Byte>)
          keyCameraCharacteristics("com.xiaomi.camera.supportedfeatures.TeleOisSupported", byte.class);

  public static final CameraCharacteristics.Key<Byte> FOVC_SUPPORTED = (CameraCharacteristics.Key<Byte>)
          keyCameraCharacteristics("com.xiaomi.camera.supportedfeatures.fovcEnable", byte.class);

  public static final CameraCharacteristics.Key<Byte> EIS_PREVIEW_SUPPORTED = (CameraCharacteristics.Key<Byte>)
          keyCameraCharacteristics("xiaomi.capabilities.videoStabilization.previewSupported", byte.class);

  /**
   * The element type is this package's StreamConfiguration, so the unchecked cast only holds if
   * the constructed key accepts that class.
   */
  public static final CameraCharacteristics.Key<StreamConfiguration[]> SCALER_AVAILABLE_STREAM_CONFIGURATIONS = (CameraCharacteristics.Key<StreamConfiguration[]>)
          keyCameraCharacteristics("android.scaler.availableStreamConfigurations", StreamConfiguration[].class);

  public static final CameraCharacteristics.Key<StreamConfiguration[]> XIAOMI_SCALER_AVAILABLE_STREAM_CONFIGURATIONS = (CameraCharacteristics.Key<StreamConfiguration[]>)
          keyCameraCharacteristics("xiaomi.scaler.availableStreamConfigurations", StreamConfiguration[].class);

  public static final CameraCharacteristics.Key<StreamConfigurationDuration[]> SCALER_AVAILABLE_MIN_FRAME_DURATIONS = (CameraCharacteristics.Key<StreamConfigurationDuration[]>)
          keyCameraCharacteristics("android.scaler.availableMinFrameDurations", StreamConfigurationDuration[].class);

  public static final CameraCharacteristics.Key<StreamConfiguration[]> SENSOR_OPAQUE_RAW = (CameraCharacteristics.Key<StreamConfiguration[]>)
          keyCameraCharacteristics("android.sensor.opaqueRawSize", StreamConfiguration[].class);

  public static final CaptureRequest.Key<Integer> MULTIFRAME_INPUTNUM = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("xiaomi.multiframe.inputNum", int.class);

  public static final CaptureRequest.Key<Integer> SHARPNESS_CONTROL = (CaptureRequest.Key<Integer>)
          keyCaptureRequest("org.codeaurora.qcamera3.sharpness.strength", int.class);

  public static final CameraCharacteristics.Key<Integer> HISTOGRM_BUCKET_COUNT = (CameraCharacteristics.Key<Integer>)
          keyCameraCharacteristics("org.codeaurora.qcamera3.histogram.buckets", int.class);

  /**
   * These four key fields are not final, so unlike the keys above they can be replaced after class
   * initialization.
   */
  public static CameraCharacteristics.Key<Byte> EIS_4K_60FPS_SUPPORTED = (CameraCharacteristics.Key<Byte>)
          keyCameraCharacteristics("xiaomi.capabilities.videoStabilization.60fpsSupported", byte.class);

  public static CameraCharacteristics.Key<Byte[]> SUPPORT_CE = (CameraCharacteristics.Key<Byte[]>)
          keyCameraCharacteristics("com.xiaomi.camera.supportedfeatures.colorenhancement", Byte[].class);

  public static CameraCharacteristics.Key<Byte[]> SUPPORT_SAT_FUSION_SHOT = (CameraCharacteristics.Key<Byte[]>)
          keyCameraCharacteristics("xiaomi.capturefusion.supportCPFusion", Byte[].class);

  public static CameraCharacteristics.Key<int[]> EIS_QUALITY_SUPPORTED = (CameraCharacteristics.Key<int[]>) keyCameraCharacteristics("com.xiaomi.capabilities.videoStabilization.quality", int[].class);

  /**
   * Writes six fixed values straight into the given request through CaptureRequestHelper's static
   * set, without checking sXIA: temporal denoise 0, both SensorModeFS keys 1, MFSR enabled with 50
   * frames, and the MFNR_ENABLE flag false.
   */
  public void req(CaptureRequest captureRequest) {

    CaptureRequestHelper requestHelper = new CaptureRequestHelper();
    // The helper is handed the same request before the static set calls below write to it.
    requestHelper.setreq(captureRequest);

    CaptureRequestHelper.set(captureRequest, TEMP_ENABLE, (byte) 0);
    CaptureRequestHelper.set(captureRequest, FS_MODE, (byte) 1);
    CaptureRequestHelper.set(captureRequest, FS_MODE2, (byte) 1);
    CaptureRequestHelper.set(captureRequest, MFSR_ENABLE, 1);
    CaptureRequestHelper.set(captureRequest, MFNR_ENABLE, false);
    CaptureRequestHelper.set(captureRequest, MFSR_FRAMES, 50);


  }

  /**
   * Sets tuning keys on the given builder: the vendor-only group only when sXIA is nonzero, then a
   * fixed group for every device.
   */
  public final void mem(RequestBuilder requestHelper) {


    if(sXIA != 0) {
      // A stored preference of 0 writes 0 and any other value writes 1; for example, 5 writes 1.
      requestHelper.set(DEPURPLE, (byte) (PreferenceUtils.getInt("pref_midepurple_key") == 0 ? 0 : 1));
      requestHelper.set(COLOR_ENHANCE_ENABLED, (byte) 1);
      requestHelper.set(MI_FUSION, (byte) 1);
      // Both multi-frame noise reduction flags are turned off together with the software variant.
      requestHelper.set(SW_MFNR_ENABLED, false);
      requestHelper.set(MFNR_ENABLED, false);
    }
    // From here on every key is set no matter what sXIA holds.
    requestHelper.set(SHARPNESS_RANGE, 2); //Sharpness
    requestHelper.set(EXPOSURE_METERING, 1);

    // Custom noise reduction and temporal denoise are both written as 0, and the denoise process
    // type as 0.
    requestHelper.set(CUSTOM_NOISE, (byte) 0);
    requestHelper.set(TEMP_ENABLE, (byte) 0);
    requestHelper.set(TEMP_TYPE, 0);
    requestHelper.set(EISV3, (byte) 1);

    // Bracketing is configured as mode 1 with 15 for the frame count and 15 for the exposure
    // value.
    requestHelper.set(HDR_BRACKET_MODE, (byte) 1);
    requestHelper.set(HDR_BRACKET_NF, 15);
    requestHelper.set(HDR_BRACKET_VAL, 15);
    requestHelper.set(MANUAL_EXP, (byte) 1);
  }
}
