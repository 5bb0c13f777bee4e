package unnamed;

/** The stabilization mode the user chose for video. */
public final class StabilizationSetting {
    public volatile StabilizationMode value;

    public StabilizationSetting(StabilizationMode value) {
        this.value = value;
    }

    public StabilizationMode getValue() {
        return value;
    }
}
