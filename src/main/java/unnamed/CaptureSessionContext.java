/*
 * Collects the inputs a video capture config needs. These are the requested facing, the camera
 * manager and saved camera settings for choosing a camera, the caller's intent on demand, the
 * stabilization, resolution, frame-rate and location settings, the default output and the capture
 * mode.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.net.Uri;

import java.util.function.Supplier;

/** What a video session's capture config is built from, as the host's video mode hands it over. */
public final class CaptureSessionContext {
    public final CameraSelector cameraSelector;
    /**
     * Each context gets its own resolver, but the resolver's only method is static, so the
     * instance carries no state.
     */
    public final CameraIdResolver cameraIdResolver = new CameraIdResolver();
    public final CameraManager cameraManager;
    public final SharedPreferences cameraSettings;
    /**
     * The intent is fetched through the Supplier each time it is asked for, so it reflects what
     * the host returns at that moment rather than a value captured at construction.
     */
    public final Supplier<Intent> intentSource;
    public final ObservableProperty<StabilizationMode> stabilizationMode;
    public final ResolutionSetting resolutionSetting;
    public final FrameRateSettings frameRateSettings;
    public final LocationPreference locationPreference;
    /** Where videos go when no intent names an output. */
    public final Uri outputDefaults;
    private final CaptureMode mode;

    /**
     * Parameter order differs from field order: mode comes before locationPreference, so
     * positional calls must follow this parameter list.
     */
    public CaptureSessionContext(CameraSelector cameraSelector, CameraManager cameraManager, SharedPreferences cameraSettings,
            Supplier<Intent> intentSource, ObservableProperty<StabilizationMode> stabilizationMode, ResolutionSetting resolutionSetting,
            FrameRateSettings frameRateSettings, CaptureMode mode, LocationPreference locationPreference, Uri outputDefaults) {
        this.cameraSelector = cameraSelector;
        this.cameraManager = cameraManager;
        this.cameraSettings = cameraSettings;
        this.intentSource = intentSource;
        this.stabilizationMode = stabilizationMode;
        this.resolutionSetting = resolutionSetting;
        this.frameRateSettings = frameRateSettings;
        this.mode = mode;
        this.locationPreference = locationPreference;
        this.outputDefaults = outputDefaults;
    }

    public CaptureMode getMode() {
        return mode;
    }
}
