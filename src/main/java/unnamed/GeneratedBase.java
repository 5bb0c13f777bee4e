/*
 * Base class for config messages, with a shared registry of default instances and static factories
 * for message info and extension descriptors. Each message class registers its default instance
 * under its class, in a ConcurrentHashMap so registrations from several threads need no extra
 * locking. Operations arrive through dispatch, which forwards the number and the argument to
 * dynamicMethod. The base dynamicMethod returns null for every number, so only a subclass that
 * overrides it answers.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of the config message classes. The host's config code asks a message type for its
 * operations through one hook, by number: 1 initialized, 2 set initialized, 3 message info,
 * 4 new instance, 5 builder, 6 default instance, 7 parser.
 */
public abstract class GeneratedBase {
    /** Each message class's default instance, registered when the class loads. */
    static final Map<Class<?>, GeneratedBase> defaultInstances = new ConcurrentHashMap<>();

    public static <T extends GeneratedBase> void registerDefaultInstance(Class<T> type, T instance) {
        // A second registration for the same class replaces the first.
        defaultInstances.put(type, instance);
    }

    public static MessageInfo newMessageInfo(ConfigSchema defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    public static ExtensionDescriptor newSingularGeneratedExtension(ExtensionDefaults containingType,
            Object defaultValue, ConfigSchema messageDefaultInstance, int number, FieldType type) {
        return new ExtensionDescriptor(containingType, defaultValue, messageDefaultInstance, number, type);
    }

    /** The operation hook; a type that overrides it under the name dynamicMethod is reached through here. */
    protected Object dispatch(int methodToInvoke, Object arg) {
        // The number and the argument pass through unchanged, so an override of dynamicMethod gets
        // exactly what dispatch got.
        return dynamicMethod(methodToInvoke, arg);
    }

    /** The same hook under the name that DefaultConfig overrides. */
    protected Object dynamicMethod(int id, Object p) {
        return null;
    }

    /** A message type's info: its default instance, its schema and the objects that the schema names. */
    public static final class MessageInfo {
        public final ConfigSchema defaultInstance;
        public final String info;
        public final Object[] objects;

        /**
         * Package-private, so outside code makes info only through newMessageInfo.
         */
        MessageInfo(ConfigSchema defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }
}
