package unnamed;

/** The experiment flags. */
public final class Experiments {
    public static final FlagKey STORAGE_STATS_LOGGING = new FlagKey("experiment_storage_stats_logging", false);
    public static final FlagKey AUTO_FRAME_RATE = new FlagKey("experiment_auto_frame_rate", true);
    public static final FlagKey FRAME_RATE_60 = new FlagKey("experiment_frame_rate_60", true);

    private Experiments() {
    }
}
