/*
 * Factory that builds a new SharedPrefsSettingsStorage on each get() from the context and
 * SharedPreferences its two providers return.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsStoreProvider implements ProviderFactory {
  public final InstanceProvider contextProvider;
  public final InstanceProvider prefsProvider;

  public PrefsStoreProvider(InstanceProvider contextProvider, InstanceProvider prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public final Object get() {
    // The context provider must really be a ContextProvider, or this cast throws
    // ClassCastException.
    return new SharedPrefsSettingsStorage(
        ((ContextProvider) contextProvider).get(), (SharedPreferences) prefsProvider.get());
  }
}
