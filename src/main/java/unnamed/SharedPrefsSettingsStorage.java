/*
 * Implements SettingsStorage on one SharedPreferences. Every setter writes through an editor with
 * apply, and every getter reads with a fixed fallback. A single change listener, registered in the
 * constructor, passes each changed key to the listeners added here. Keys are stored with no
 * prefix.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.CopyOnWriteArrayList;

/** Settings kept in SharedPreferences, under their own names; tells its listeners of each change. */
public final class SharedPrefsSettingsStorage extends SettingsStorage {
    private final Context context;
    private final SharedPreferences prefs;
    /**
     * A copy-on-write list lets a listener add or remove listeners while a change is being passed
     * around, without breaking the loop.
     */
    private final CopyOnWriteArrayList<SettingChangeListener> listeners =
            new CopyOnWriteArrayList<>();
    /** Kept in a field because SharedPreferences does not hold registered listeners strongly. */
    private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    public SharedPrefsSettingsStorage(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
        // SharedPreferences calls this on the main thread, so listeners run there and receive only
        // the key, not the new value.
        prefsListener = (changedPrefs, key) -> {
            for (SettingChangeListener listener : listeners) {
                listener.onSettingChanged(key);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    @Override
    public String getPrefsName() {
        return PreferenceManager.getDefaultSharedPreferencesName(context);
    }

    @Override
    public String getKeyPrefix() {
        return "";
    }

    @Override
    public void addListener(SettingChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(SettingChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public boolean isSet(String key) {
        // Like contains, this only checks whether the key is stored, so a key that holds its
        // type's default still counts as set.
        return prefs.contains(key);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        // apply changes the in-memory value at once and writes to disk later, so a read right
        // after sees the new value and the change listener fires.
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    @Override
    public boolean getBoolean(String key) {
        // An absent key reads as false, 0 or null; a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return prefs.getBoolean(key, false);
    }

    @Override
    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    @Override
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    @Override
    public int getIntWithDefault(String key, Integer defaultValue) {
        // defaultValue is unboxed, so it must not be null.
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    @Override
    public SharedPreferences getPrefs() {
        return prefs;
    }

    @Override
    public SharedPreferences getDefaultPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
