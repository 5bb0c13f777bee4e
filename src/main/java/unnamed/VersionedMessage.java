/*
 * Message extending MessageBase with a version field that starts at 1 and a cached initialized
 * byte, which dispatch both reports and updates.
 */
package unnamed;

public final class VersionedMessage extends MessageBase implements ConfigSchema
{
    public static final VersionedMessage DEFAULT_INSTANCE;
    public static volatile ConfigParser parser;
    public int bitField0;
    public byte initializedFlag;
    public int version;

    static
    {
        DEFAULT_INSTANCE = new VersionedMessage();
        GeneratedBase.registerDefaultInstance(VersionedMessage.class, DEFAULT_INSTANCE);
    }

    public VersionedMessage()
    {
        // Starts at 2, a value dispatch never writes itself, since it writes only 0 or 1; code 1
        // returns this 2 until an update happens.
        initializedFlag = 2;
        version = 1;
    }

    @Override
    protected final Object dispatch(int methodToInvoke, Object arg)
    {
        switch (methodToInvoke - 1) {
            case 0:
                return initializedFlag;

            // The default label catches code 2 and every unknown code, wherever it sits in the
            // switch. For example, dispatch(2, null) sets the flag to 0, any non-null arg sets it
            // to 1, and null is returned. Because every path returns, the method needs no trailing
            // return.
            default:
                initializedFlag = arg == null ? (byte) 0 : (byte) 1;
                return null;

            case 2:
                Object[] objects = {"", "", EnumType.verifier};

                final String info = "";

                return newMessageInfo(DEFAULT_INSTANCE,
                        info,
                        objects
                );


            case 3:
                return new VersionedMessage();

            case 4:
                // Unlike the messages built on GeneratedBase, this class returns a
                // MessageBuilderInstance as its builder.
                return new MessageBuilderInstance(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                ConfigParser parser;
                if ((parser = VersionedMessage.parser) == null) {
                    synchronized (VersionedMessage.class) {
                        parser = VersionedMessage.parser;
                        if (parser == null) {
                            parser = new ConfigParserImpl(VersionedMessage.DEFAULT_INSTANCE);
                            VersionedMessage.parser = parser;
                        }
                    }
                }
                return parser;
        }
    }

}
