/*
 * Gathers what one settings page needs. The builder pairs the app's component with the page's
 * module. The constructor takes the app's shared lists, maps and keys, plus the activity's launch
 * extras. initialize then builds the page's editors against the page's context. The fields that
 * initialize sets stay null until it has run, so it must be called before any of them is read.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The parts of one settings page, built for its activity. */
public final class SettingsComponent {
    public final List<String> hiddenKeys;
    public final CategoryList categories;
    public final PreferenceGroupMap extraPreferences;
    public final Set<String> listenerPreferenceKeys;
    /** What the page's activity was started with; the host styles the built tree from it. */
    public final Bundle settingsConfig;
    /** What the page holds open until it is destroyed. */
    public final List<SafeCloseable> subscriptions = new ArrayList<>();
    public final DebugPreferences developerSettings = new DebugPreferences();
    private final AppComponent app;
    public SettingsManager settingsEditor;
    public ResolutionProvider resolutionProvider;
    public SocialShareSettings socialShare;
    public FrequentFacesSettings frequentFaces;
    public StorageSettings storage;

    private SettingsComponent(AppComponent app, SettingsModule module) {
        this.app = app;
        // These are the app component's own objects, not copies, so a change made through the page
        // also shows in the app component.
        this.hiddenKeys = app.hiddenKeys;
        this.categories = app.categories;
        this.extraPreferences = app.extraPreferences;
        this.listenerPreferenceKeys = app.listenerPreferenceKeys;
        Bundle extras = module.activity.getIntent().getExtras();
        // A launch without extras gets an empty Bundle, so settingsConfig is never null.
        this.settingsConfig = extras == null ? new Bundle() : extras;
    }

    /** Builds the parts that work in the page's context. */
    public void initialize(Context context) {
        // One SettingsManager is built here and shared: the social share settings and their
        // ShareTargets both write through it, and the page closes it with its other subscriptions.
        settingsEditor = (SettingsManager) new SettingsManagerProvider(() -> new DefaultsContext(app.context),
                () -> app.preferences).get();
        subscriptions.add(settingsEditor);
        resolutionProvider = new ResolutionProvider(context);
        socialShare = new SocialShareSettings(new ResourceContext(context), settingsEditor, app.experiments,
                new ShareTargets(context.getPackageManager(), app.preferences, settingsEditor));
        frequentFaces = new FrequentFacesSettings(context, settingsEditor);
        storage = new StorageSettings(context);
    }

    /** Builds a settings page's component from the app's. */
    public static final class Builder {
        private final AppComponent app;
        private final SettingsModule module;

        Builder(AppComponent app, SettingsModule module) {
            this.app = app;
            this.module = module;
        }

        public SettingsComponent build() {
            return new SettingsComponent(app, module);
        }
    }
}
