/*
 * Handles clicks for the settings component: it logs at verbose level and returns false.
 */
package unnamed;

import android.preference.Preference;

/**
 * The settings component's listener on its listenable items: it logs each click and lets the item
 * open its page.
 */
public final class ComponentListener implements Preference.OnPreferenceClickListener {
    public static final String TAG = Logger.createTag("ComponentListener");
    public final SettingsComponent component;

    public ComponentListener(SettingsComponent component) {
        this.component = component;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Logger.verbose(TAG);
        // Returning false leaves the click unhandled, so the preference goes on to its default
        // action, such as opening its fragment or intent.
        return false;
    }
}
