/*
 * Default instance of a generated configuration message, registered with GeneratedBase in a static
 * block, that answers the base class's operation requests through dynamicMethod. Its five setting
 * fields start from shared EMPTY defaults.
 */
package unnamed;

public final class DefaultConfig extends GeneratedBase implements ConfigSchema {
    public static final DefaultConfig defaultInstance = new DefaultConfig();

    /**
     * Volatile so the double-checked creation in dynamicMethod publishes a fully built parser to
     * other threads.
     */
    public static volatile ConfigParser cachedParser;

    public SettingsDefault firstSetting = SettingsDefault.EMPTY;

    public SettingsDefault secondSetting = SettingsDefault.EMPTY;

    public ValueSetting firstValue = ValueDefaults.EMPTY;

    public OptionSetting optionValue = OptionDefaults.EMPTY;

    public ValueSetting secondValue = ValueDefaults.EMPTY;

    static {
        GeneratedBase.registerDefaultInstance(DefaultConfig.class, defaultInstance);
    }

    /**
     * Answers the generated-message operation selected by {@code id}.
     */
    @Override
    protected final Object dynamicMethod(int id, Object arg) {
        // 7 gives the lazily created parser, 3 the message info, 4 a new instance, 5 a builder, 6
        // the default instance, and 1 the byte 1; any other id gives null.
        switch (id) {
        case 7: {
            ConfigParser parser = cachedParser;
            if (parser == null) {
                synchronized(DefaultConfig.class) {
                    // Re-read under the class lock so racing threads create only one parser.
                    parser = cachedParser;
                    if (parser == null) {
                        parser = new ConfigParserImpl(defaultInstance);
                        cachedParser = parser;
                    }
                }
            }
            return parser;
        }
        // The descriptor array pairs entries with the key types that the message fields refer to.
        case 3: return newMessageInfo(DefaultConfig.defaultInstance, "", new Object[]{"", LensKeyMain.INSTANCE, "", LensKeyAux.INSTANCE, "", FrontCameraKeys.class, "", "", BackCameraKeys.class});
        case 4: return new DefaultConfig();
        case 5: return new ConfigBuilder(DefaultConfig.defaultInstance);
        case 1: return (byte) 1;
        case 6: return DefaultConfig.defaultInstance;
        default: return null;
        }
    }
}
