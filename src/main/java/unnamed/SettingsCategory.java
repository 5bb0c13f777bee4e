/*
 * An empty preference category for the settings screen; it only hands the context on to
 * PreferenceCategory.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceCategory;

/** A category that the settings screen adds from its component. */
public final class SettingsCategory extends PreferenceCategory {
    public SettingsCategory(Context context) {
        super(context);
    }
}
