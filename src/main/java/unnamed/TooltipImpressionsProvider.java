/*
 * Factory that builds a new TooltipImpressions on each get() around the SharedPreferences its
 * provider returns; create() builds such a factory over the prefs provider.
 */
package unnamed;

import android.content.SharedPreferences;

public final class TooltipImpressionsProvider implements ProviderFactory {
  public final InstanceProvider prefsProvider;

  public TooltipImpressionsProvider(InstanceProvider prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static TooltipImpressionsProvider create(InstanceProvider prefsProvider,
      InstanceProvider contextProvider) {
    return new TooltipImpressionsProvider(prefsProvider);
  }

  @Override
  public final Object get() {
    return new TooltipImpressions((SharedPreferences) prefsProvider.get());
  }
}
