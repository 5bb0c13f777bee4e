/*
 * Base for typed settings keys: each holds its name and a default provider, subclasses parse
 * stored strings, and serialize uses toString. Every constructor call adds the key to a static
 * registry, so creating a second key with the same name throws IllegalArgumentException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Base class for settings keys: parsing, serializing and default values of a setting. */
public abstract class SettingsKey<T> {
    public static final Map<String, SettingsKey<?>> registry = new HashMap<>();

    public final String key;

    public final DefaultValueProvider<T> defaultProvider;

    public SettingsKey(String key, DefaultValueProvider<T> defaultProvider) {
        this.key = key;
        this.defaultProvider = defaultProvider;
        // Registration runs before any subclass constructor body.
        this.register();
    }

    public SettingsKey(String key, T defaultValue) {
        this(key, new ConstantDefaultProvider(defaultValue));
    }

    public abstract T parse(String value);

    public String serialize(T obj) {
        // A null obj throws NullPointerException.
        return obj.toString();
    }

    private synchronized void register() {
        if (registry.containsKey(key)) {
            throw new IllegalArgumentException("Duplicate setting key for: ".concat(key));
        }
        registry.put(key, this);
    }
}
