package unnamed;

/** A config message type's parser, made once per type and then shared. */
public interface ConfigParser {
}
