/*
 * Message with three ints, a nested ConfigMessage and a FieldInfo, served through the same shifted
 * dispatch codes as the sibling message classes. Its schema list also carries
 * OptionalKey.verifier.
 */
package unnamed;

public final class NestedConfigMessage extends GeneratedBase implements ConfigSchema
{
    public static final NestedConfigMessage DEFAULT_INSTANCE;
    public static volatile ConfigParser parser;
    public int count;
    /**
     * Starts at -1 rather than 0 on every new instance, including the default instance built in
     * the static block.
     */
    public int limit = -1;
    public int flags;
    public ConfigMessage nestedConfig;
    public FieldInfo extraConfig;

    static
    {
        DEFAULT_INSTANCE = new NestedConfigMessage();
        GeneratedBase.registerDefaultInstance(NestedConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dispatch(int methodToInvoke, Object arg)
    {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;

            case 2:
                // The sixth entry is OptionalKey.verifier rather than a string, and it is passed
                // to newMessageInfo with the other five.
                Object[] objects = {"", "", "", "", "", OptionalKey.verifier};

                final String info = "";

                return newMessageInfo(DEFAULT_INSTANCE,
                        info,
                        objects
                );

            case 3:
                // A blank instance: nestedConfig and extraConfig start null and limit starts at
                // -1.
                return new NestedConfigMessage();

            case 4:
                return new BuilderInstance(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                ConfigParser parser;
                if ((parser = NestedConfigMessage.parser) == null) {
                    synchronized (NestedConfigMessage.class) {
                        parser = NestedConfigMessage.parser;
                        if (parser == null) {
                            parser = new ConfigParserImpl(NestedConfigMessage.DEFAULT_INSTANCE);
                            NestedConfigMessage.parser = parser;
                        }
                    }
                }
                return parser;
        }

        return null;
    }
}
