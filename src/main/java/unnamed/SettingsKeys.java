/*
 * Declares the settings keys as static constants, each with its stored name and default. Every
 * SettingsKey constructor registers its name, so loading this class adds each key it creates to
 * the static registry in field order. A repeated name would throw during class initialization. A
 * few keys take their default from a provider object instead of a constant.
 */
package unnamed;

/** Setting keys and their default values. */
public final class SettingsKeys {
    /**
     * Built from one defaults object instead of a name and constant.
     */
    public static final BooleanKey DEFAULT_BOOLEAN_KEY = new BooleanKey(BooleanKeyDefaults.INSTANCE);
    public static final BooleanKey DIRTY_LENS_DETECTOR =
            new BooleanKey("pref_dirty_lens_detector_key", false);
    /**
     * The default is the int field of GridLinesMode.OFF, so the number is stored, not the enum
     * name.
     */
    public static final IntKey CAMERA_GRID_LINES_MODE =
            new IntKey("pref_camera_grid_lines_mode", GridLinesMode.OFF.value);
    /**
     * Like DEFAULT_BOOLEAN_KEY, takes a single defaults object.
     */
    public static final IntKey DEFAULT_MODE_SETTING = new IntKey(ModeKeyDefaults.INSTANCE);
    /**
     * StringKey defaults are plain text returned by getValue when no entry exists.
     */
    public static final StringKey DOUBLE_TAP = new StringKey("pref_double_tap_key", "zoom");
    public static final StringKey VOLUME_KEY_ACTION =
            new StringKey("pref_volume_key_action", "shutter");
    public static final BooleanKey CAMERA_SOUNDS =
            new BooleanKey("pref_camera_sounds_key", true);
    public static final BooleanKey SINGLE_SHOT_SOUND =
            new BooleanKey("pref_camera_single_shot_sound_key", false);
    /**
     * Flash modes are kept apart for the back and front cameras and for photo and video, each
     * defaulting to "off", while the selfie one is a boolean.
     */
    public static final StringKey BACK_FLASHMODE = new StringKey("pref_camera_back_flashmode_key", "off");
    public static final StringKey FRONT_FLASHMODE = new StringKey("pref_camera_front_flashmode_key", "off");
    public static final BooleanKey SELFIE_FLASHMODE = new BooleanKey("pref_camera_selfie_flashmode_key", false);
    public static final StringKey VIDEO_BACK_FLASHMODE = new StringKey("pref_camera_video_back_flashmode_key", "off");
    public static final StringKey VIDEO_FRONT_FLASHMODE = new StringKey("pref_camera_video_front_flashmode_key", "off");
    public static final StringKey FRONT_TORCH_MODE = new StringKey("pref_cuttlefish_front_torch_mode_key", "off");
    /**
     * Defaults to false, so with no stored entry getValue returns false.
     */
    public static final BooleanKey VIDEO_BACK_FLASHMODE_THERMALLY_DISABLED = new BooleanKey("pref_camera_video_back_flashmode_thermally_disabled_key", false);
    public static final BooleanKey VIDEO_STABILIZATION =
            new BooleanKey("pref_video_stabilization_key", true);
    public static final BooleanKey VIDEO_HEVC_SETTING =
            new BooleanKey("pref_video_hevc_setting_key", false);
    public static final BooleanKey VIDEO_QUALITY_ULTRA = new BooleanKey("pref_video_quality_ultra_key", false);
    public static final BooleanKey FIRST_TIME_VIDEO_STAB_EDU =
            new BooleanKey("pref_first_time_video_stab_edu", false);
    /**
     * Counter defaulting to 0; SettingsManager stores it as text, which parse turns back into an
     * int.
     */
    public static final IntKey VIDEO_STAB_BUTTON_UNTOUCHED_COUNT = new IntKey("pref_video_stab_button_untouched_count", 0);
    public static final BooleanKey FIRST_TIME_VIDEO_STAB_TOOLTIP =
            new BooleanKey("pref_first_time_video_stab_tooltip", false);
    /**
     * One of the few booleans here that default to true.
     */
    public static final BooleanKey SOCIAL_SHARE_OPT_IN =
            new BooleanKey("key_social_share_opt_in", true);
    public static final BooleanKey HAS_SET_SOCIAL_SHARE_APPS =
            new BooleanKey("pref_has_set_social_share_apps", false);
    public static final BooleanKey HAS_CHECKED_SOCIAL_SHARE =
            new BooleanKey("pref_has_checked_social_share", false);
    public static final BooleanKey HAS_CHECKED_SOCIAL_SHARE_TOGGLE =
            new BooleanKey("pref_has_checked_social_share_toggle", false);
    public static final BooleanKey HAS_CHECKED_SOCIAL_APP_TOGGLE =
            new BooleanKey("pref_has_checked_social_app_toggle", false);
    public static final BooleanKey HAS_SHARE_SUCCESSFUL =
            new BooleanKey("pref_has_share_successful", false);
    public static final BooleanKey STORAGE_SAVER =
            new BooleanKey("pref_storage_saver", false);
    public static final BooleanKey STORAGE_SAVER_AUTO_DISABLE =
            new BooleanKey("pref_storage_saver_auto_disable", false);
    /**
     * Through SettingsManager these booleans are written as text with serialize (toString) and
     * read back with the key's parse.
     */
    public static final BooleanKey RAW_OUTPUT_PREVIOUS =
            new BooleanKey("pref_raw_output_previous", false);
    public static final StringKey CAMERA_RESOLUTION_PREVIOUS =
            new StringKey("pref_camera_resolution_previous", "full");
    public static final IntKey MICROVIDEO_MODE_PREVIOUS =
            new IntKey("pref_microvideo_mode_previous", 0);
    public static final IntKey AWB =
            new IntKey("pref_camera_awb", 0);
    public static final BooleanKey VIDEO_HEVC_PREVIOUS =
            new BooleanKey("pref_video_hevc_previous", false);
    public static final BooleanKey DYNAMIC_DEPTH_PREVIOUS =
            new BooleanKey("pref_dynamic_depth_previous", false);
    /**
     * The defaults are the enum constant names RES_1080P and FPS_30, so the stored text is a
     * constant's name.
     */
    public static final StringKey VIDEO_RESOLUTION_PREVIOUS =
            new StringKey("pref_video_resolution_previous", VideoResolution.RES_1080P.name());
    public static final StringKey VIDEO_FPS_PREVIOUS =
            new StringKey("pref_video_fps_previous", CaptureRate.FPS_30.name());
    /**
     * Although named like a flag, this is an IntKey and defaults to 0.
     */
    public static final IntKey HAS_SEEN_VERTICAL_PANO_HINT =
            new IntKey("pref_has_seen_vertical_pano_hint", 0);
    /**
     * The default is the result of IntValueMapper.map(2), not the literal 2.
     */
    public static final IntKey CAMERA_ASTRO =
            new IntKey("pref_camera_astro", IntValueMapper.map(2));

    static {
        // Only registers the key; the instance is not kept.
        new LastHatsToastTimestampKey(0L);
    }

    /**
     * Static initializers run in textual order, so the timestamp key is registered before the
     * fields from here on.
     */
    public static final BooleanKey HAS_SEEN_PERMISSIONS_DIALOGS = new BooleanKey("pref_has_seen_permissions_dialogs", false);
    public static final StringKey CAMERA_PHOTOSPHERE_ORIENTATION = new StringKey("pref_camera_photosphere_orientation", "pano_photosphere");
    public static final BooleanKey FRAME = null;
    public static final StringKey FRAME_2 = null;
    /**
     * Its default also goes through IntValueMapper.map, here with 0.
     */
    public static final IntKey FRAME_3 = new IntKey("pref_camera_frame", IntValueMapper.map(0));
}
