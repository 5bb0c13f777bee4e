/*
 * Value holder built by GeneratedBase.newSingularGeneratedExtension. It only stores the five
 * values it is given and checks none of them, so a null default or type is kept as it is.
 */
package unnamed;

/** An extension field: the type it extends, its default, its message type, its number and kind. */
public final class ExtensionDescriptor {
    public final ExtensionDefaults containingType;
    public final Object defaultValue;
    public final ConfigSchema messageDefaultInstance;
    public final int number;
    public final FieldType type;

    public ExtensionDescriptor(ExtensionDefaults containingType, Object defaultValue,
            ConfigSchema messageDefaultInstance, int number, FieldType type) {
        this.containingType = containingType;
        this.defaultValue = defaultValue;
        this.messageDefaultInstance = messageDefaultInstance;
        this.number = number;
        this.type = type;
    }
}
