/*
 * Holds the context and the opt-in property, fetched once from the settings service for
 * key_ff_opt_in, which defaults to false.
 */
package unnamed;

import android.content.Context;

/** The frequent faces page: its opt-in, a typed setting. */
public final class FrequentFacesSettings {
    public static final BooleanKey OPT_IN = new BooleanKey("key_ff_opt_in", false);
    public final Context context;
    public final Property<Boolean> optIn;

    public FrequentFacesSettings(Context context, SettingsService settings) {
        this.context = context;
        this.optIn = settings.getProperty(OPT_IN);
    }
}
