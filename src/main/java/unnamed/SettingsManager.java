/*
 * Stores settings keys as strings in one SharedPreferences and gives out a single shared property
 * per key name. getProperty creates that property from the current value and subscribes a
 * SettingValueSetter, so property updates are written back. The PreferenceChangeListener
 * registered in the constructor pushes preference changes into the property. close() unregisters
 * that listener and closes every subscription.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads and writes settings keys in SharedPreferences and hands out properties for them. */
public final class SettingsManager implements SettingsService, SettingsLookup, SafeCloseable {
    /**
     * Maps a key name to its single property. Creation and lookup are guarded by synchronizing on
     * this map.
     */
    public final Map<String, KeyAndProperty> properties;
    /**
     * Subscription handles added by getProperty, each closed by close().
     */
    public final List<SafeCloseable> closeables;
    public final DefaultsContext context;
    public final SharedPreferences prefs;

    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    public SettingsManager(DefaultsContext context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
        properties = new HashMap<>();
        closeables = new ArrayList<>();
        preferenceListener = new PreferenceChangeListener(this, prefs, context);
        // Registered here and unregistered only in close().
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public <T> ObservableProperty<T> observe(SettingsKey<T> key) {
        return getProperty(key);
    }

    @Override
    public <T> Property<T> getProperty(SettingsKey<T> key) {
        synchronized (properties) {
            // The first request for a name creates the property; later requests return the same
            // object.
            if (properties.get(key.key) == null) {
                Property<T> property = new SimpleProperty<T>(getValue(key));
                // The handle is kept in closeables so close() can end the write-back.
                closeables.add(property.listen(new SettingValueSetter(this, key),
                        InlineExecutor.INSTANCE));
                properties.put(key.key, new KeyAndProperty(key, property));
            }

            KeyAndProperty keyAndProperty = properties.get(key.key);
            Checks.checkNotNull(keyAndProperty);
            return (Property<T>) keyAndProperty.property;
        }
    }

    @Override
    public <T> T getValue(SettingsKey<T> key) {
        String value;
        // Reads and writes of prefs both lock the manager, as does SettingValueSetter's removal.
        synchronized (this) {
            value = prefs.getString(key.key, null);
        }
        if (value == null) {
            // The default is not stored back; it is recomputed from the provider on each read of
            // an absent key.
            return key.defaultProvider.getDefault(context);
        }
        // parse gets the raw stored text, so malformed text makes the key's parse error propagate.
        return key.parse(value);
    }

    @Override
    public <T> void setValue(SettingsKey<T> key, T value) {
        // Serializes outside the lock; apply() updates memory at once and writes to disk
        // asynchronously.
        String serialized = key.serialize(value);
        synchronized (this) {
            prefs.edit().putString(key.key, serialized).apply();
            Logger.debug("SettingsMgr2");
        }
    }

    @Override
    public void close() {
        synchronized (this) {
            prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }
        for (SafeCloseable closeable : closeables) {
            closeable.close();
        }
    }
}
