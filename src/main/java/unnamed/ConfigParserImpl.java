/*
 * Keeps the default instance of the message type it parses, handed in at construction.
 */
package unnamed;

/** The parser of a config message type, over its default instance. */
public final class ConfigParserImpl implements ConfigParser {
    public final GeneratedBase defaultInstance;

    public ConfigParserImpl(GeneratedBase defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
