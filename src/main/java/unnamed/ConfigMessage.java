/*
 * Message with five int fields, driven through dispatch. Callers pass an operation code and get
 * back a constant marker, schema info, a new instance, a builder, the shared default instance or a
 * lazily built parser.
 */
package unnamed;

public final class ConfigMessage extends GeneratedBase implements ConfigSchema
{
    public static final ConfigMessage DEFAULT_INSTANCE;
    public static volatile ConfigParser parser;
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;

    static
    {
        // The default instance is created and registered before any dispatch call can return it;
        // codes 5, 6 and 7 all read DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new ConfigMessage();
        GeneratedBase.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dispatch(int methodToInvoke, Object arg)
    {
        // Codes are shifted down by one, so methodToInvoke 1 reaches case 0 and 7 reaches case 6;
        // code 2 and unknown codes fall through to the null return.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = {"", "", "", "", ""};

                final String info = "";

                return newMessageInfo(DEFAULT_INSTANCE,
                        info,
                        objects
                );

            case 3:
                return new ConfigMessage();

            case 4:
                return new BuilderInstance(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                ConfigParser parser;
                // The volatile field is read once outside the lock and again inside it, so
                // concurrent first calls build a single parser that every later call shares.
                if ((parser = ConfigMessage.parser) == null) {
                    synchronized (ConfigMessage.class) {
                        parser = ConfigMessage.parser;
                        if (parser == null) {
                            parser = new ConfigParserImpl(ConfigMessage.DEFAULT_INSTANCE);
                            ConfigMessage.parser = parser;
                        }
                    }
                }
                return parser;
        }

        return null;
    }
}
