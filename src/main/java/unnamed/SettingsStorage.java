/*
 * Abstract contract for a named settings store with a key prefix. It has typed getters and setters
 * and listener registration, and gives access to its backing SharedPreferences and to the default
 * SharedPreferences.
 */
package unnamed;

import android.content.SharedPreferences;

public abstract class SettingsStorage {
  public abstract String getPrefsName();

  public abstract String getKeyPrefix();

  /**
   * SettingProperty.listen adds its forwarding listener here.
   */
  public abstract void addListener(SettingChangeListener listener);

  public abstract void removeListener(SettingChangeListener listener);

  public abstract boolean contains(String key);

  public abstract boolean isSet(String key);

  public abstract void setBoolean(String key, boolean value);

  public abstract void setInt(String key, int value);

  public abstract void setLong(String key, long value);

  public abstract void setString(String key, String value);

  public abstract void remove(String key);

  public abstract boolean getBoolean(String key);

  public abstract long getLong(String key);

  public abstract int getInt(String key);

  /**
   * Unlike the other getters, this one takes a boxed default.
   */
  public abstract int getIntWithDefault(String key, Integer defaultValue);

  public abstract String getString(String key);

  public abstract SharedPreferences getPrefs();

  public abstract SharedPreferences getDefaultPrefs();
}
