/*
 * Message holding a bit field and one boolean. It answers the same shifted operation codes through
 * dispatch as the other message classes here, and it serves as the type of the extension in
 * ConfigExtensions.
 */
package unnamed;

public final class FlagMessage extends GeneratedBase implements ConfigSchema
{
    public static final FlagMessage DEFAULT_INSTANCE;
    public static volatile ConfigParser parser;
    public int bitField0;
    public boolean enabled;

    static
    {
        DEFAULT_INSTANCE = new FlagMessage();
        GeneratedBase.registerDefaultInstance(FlagMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dispatch(int methodToInvoke, Object arg)
    {
        // Code 1 returns the constant marker 1 without looking at any field, and code 2 gets null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = {"", ""};

                final String info = "";

                // The two entries and the info string go to newMessageInfo together with the
                // default instance.
                return newMessageInfo(DEFAULT_INSTANCE,
                        info, objects);

            case 3:
                return new FlagMessage();

            case 4:
                return new BuilderInstance(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                ConfigParser parser;
                // The parser is created on the first request only, under the class lock, and then
                // returned to every later call.
                if ((parser = FlagMessage.parser) == null) {
                    synchronized (FlagMessage.class) {
                        parser = FlagMessage.parser;
                        if (parser == null) {
                            parser = new ConfigParserImpl(FlagMessage.DEFAULT_INSTANCE);
                            FlagMessage.parser = parser;
                        }
                    }
                }
                return parser;
        }

        return null;
    }
}
