/*
 * Builds, once at class load, a singular message-typed extension descriptor numbered 191915334
 * from the ExtensionDefaults and FlagMessage default instances.
 */
package unnamed;

public final class ConfigExtensions
{
    public static final ExtensionDescriptor messageExtension;

    static
    {
        messageExtension = GeneratedBase.newSingularGeneratedExtension(ExtensionDefaults.DEFAULT_INSTANCE,
                FlagMessage.DEFAULT_INSTANCE, FlagMessage.DEFAULT_INSTANCE, 191915334,

                FieldType.MESSAGE);
    }
}
