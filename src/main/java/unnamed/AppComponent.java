/*
 * Builds the app-wide state from the application context: the default shared preferences, feature
 * flags read from them, and mutable collections the host fills for the settings screen. Settings
 * components are derived from it through plusSettings, which passes this component to each
 * builder.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's parts that outlive a screen: its settings and flags, and what the host adds to the
 * settings screen (hidden keys, categories, extra preferences, listened keys).
 */
public final class AppComponent {
    public final Context context;
    public final SharedPreferences preferences;
    public final FeatureFlags experiments;
    public final List<String> hiddenKeys = new ArrayList<>();
    public final CategoryList categories = new CategoryList();
    public final PreferenceGroupMap extraPreferences = new PreferenceGroupMap();
    public final Set<String> listenerPreferenceKeys = new HashSet<>();

    public AppComponent(Context context) {
        // Keeps the application context rather than the one passed in, so an activity given here
        // isn't held for the app's whole life.
        this.context = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // The flags read the preferences, so they must be made after the preferences are assigned.
        this.experiments = new FeatureFlags(preferences);
    }

    public SettingsComponent.Builder plusSettings(SettingsModule module) {
        return new SettingsComponent.Builder(this, module);
    }
}
