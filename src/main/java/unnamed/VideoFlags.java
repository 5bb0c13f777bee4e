/*
 * Declares the video feature flags as constants, each a FlagKey made from a stored name and a
 * boolean. The private constructor leaves the class as a holder of these constants only.
 */
package unnamed;

/** The video flags. */
public final class VideoFlags {
    public static final FlagKey BASE_FLAG = new FlagKey("video_flags", true);
    public static final FlagKey UHD_VIDEO_OPTIONS = new FlagKey("video_uhd_options", true);
    public static final FlagKey UHD_AUTO_FRAME_RATE = new FlagKey("video_uhd_auto_frame_rate", false);
    public static final FlagKey UHD_60FPS_LOW_RES_PREVIEW = new FlagKey("video_uhd_60fps_low_res_preview", true);
    public static final FlagKey KEEP_FRAME_RATE_ON_RESOLUTION_CHANGE =
            new FlagKey("video_keep_frame_rate_on_resolution_change", true);
    public static final FlagKey FRAME_RATE_24 = new FlagKey("video_frame_rate_24", true);
    public static final FlagKey ALWAYS_UNLOCK_AF_AE_ON_SCENE_CHANGE =
            new FlagKey("video_always_unlock_af_ae_on_scene_change", false);
    public static final FlagKey FACE_DETECTION = new FlagKey("video_face_detection", false);
    public static final FlagKey FRONT_CAMERA_FACE_DETECTION = new FlagKey("video_front_camera_face_detection", true);
    /**
     * LLV_AT_30FPS and LLV_AT_AUTO_FPS are both built with false, like the face detection and auto
     * frame rate flags, while the front camera face detection flag is built with true.
     */
    public static final FlagKey LLV_AT_30FPS = new FlagKey("video_llv_at_30fps", false);
    public static final FlagKey LLV_AT_AUTO_FPS = new FlagKey("video_llv_at_auto_fps", false);

    /**
     * No instances; the class only holds the constants.
     */
    private VideoFlags() {
    }
}
