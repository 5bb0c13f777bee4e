package unnamed;

/** The type of DefaultConfig.optionValue. */
public interface OptionSetting {
}
