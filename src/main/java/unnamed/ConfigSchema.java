package unnamed;

/** What every config message type is. */
public interface ConfigSchema {
}
