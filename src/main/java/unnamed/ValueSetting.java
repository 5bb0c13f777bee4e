package unnamed;

/** The type of two DefaultConfig fields. */
public interface ValueSetting {
}
