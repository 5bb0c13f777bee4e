/*
 * Factory that builds a new SettingsFactory on each get(), taking the storage from one provider
 * and the logger factory from the other.
 */
package unnamed;

public final class SettingsFactoryProvider implements ProviderFactory {
  public final InstanceProvider storeProvider;
  public final InstanceProvider loggerProvider;

  public SettingsFactoryProvider(InstanceProvider storeProvider, InstanceProvider loggerProvider) {
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final SettingsFactory get() {
    // The logger provider is cast to ScopedLoggerFactoryProvider to call its typed get(); a
    // provider of another type throws ClassCastException.
    return new SettingsFactory(
        ((SettingsStorage) storeProvider.get()),
        ((ScopedLoggerFactoryProvider) loggerProvider).get());
  }
}
