/*
 * Factory that builds a new SettingsAccessor on each get() around the SettingsLookup its provider
 * returns.
 */
package unnamed;

public final class SettingsAccessorProvider implements ProviderFactory {
  public final InstanceProvider provider;

  public SettingsAccessorProvider(InstanceProvider provider) {
    this.provider = provider;
  }

  @Override
  public final SettingsAccessor get() {
    return new SettingsAccessor(
        ((SettingsLookup) provider.get()));
  }
}
