/*
 * Factory that builds a new SettingsManager on each get() from the DefaultsContext and
 * SharedPreferences its providers return. Each manager registers its own preference listener, so
 * every call adds one more registration until that manager is closed.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SettingsManagerProvider implements ProviderFactory {
  public final InstanceProvider contextProvider;
  public final InstanceProvider prefsProvider;

  public SettingsManagerProvider(InstanceProvider contextProvider, InstanceProvider prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public final Object get() {
    return new SettingsManager(
        ((DefaultsContext) contextProvider.get()),
        ((SharedPreferences) prefsProvider.get()));
  }
}
