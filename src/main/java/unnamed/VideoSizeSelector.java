/*
 * Reads the video settings from the given SharedPreferences on every call, so a changed setting
 * takes effect at once. The resolution key depends on camera facing and defaults to RES_1080P, and
 * both stabilization switches default to on.
 */
package unnamed;

import android.content.SharedPreferences;

/** The video resolution and stabilization as the settings give them. */
public final class VideoSizeSelector {
    private final SharedPreferences prefs;

    public VideoSizeSelector(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public VideoResolution selectResolution(CameraFacing facing) {
        // valueOf throws IllegalArgumentException when the stored string is not the exact name of
        // a constant.
        return VideoResolution.valueOf(prefs.getString(facing == CameraFacing.FRONT
                ? "pref_video_quality_front_key" : "pref_video_quality_back_key", VideoResolution.RES_1080P.name()));
    }

    public boolean isStabilizationEnabled() {
        return prefs.getBoolean("pref_video_stabilization_key", true);
    }

    public boolean isOpticalStabilizationEnabled() {
        return prefs.getBoolean("pref_video_optical_stabilization_key", true);
    }
}
