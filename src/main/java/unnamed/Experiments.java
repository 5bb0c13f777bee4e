/*
 * Public static FlagKey constants, each a settings key with its default. DebugPreferences finds
 * them by reflection, so any public FlagKey field here also gets a switch on the developer page.
 */
package unnamed;

/** The experiment flags. */
public final class Experiments {
    public static final FlagKey STORAGE_STATS_LOGGING = new FlagKey("experiment_storage_stats_logging", false);
    public static final FlagKey AUTO_FRAME_RATE = new FlagKey("experiment_auto_frame_rate", true);
    public static final FlagKey FRAME_RATE_60 = new FlagKey("experiment_frame_rate_60", true);
    /** The settings screen's mod menus; off, help and feedback has only the XML picker. */
    public static final FlagKey ADVANCED_MOD_MENUS = new FlagKey("experiment_advanced_mod_menus", true);
    /** Social share offers the apps that take videos too. */
    public static final FlagKey SOCIAL_SHARE_VIDEO = new FlagKey("experiment_social_share_video", false);

    private Experiments() {
    }
}
