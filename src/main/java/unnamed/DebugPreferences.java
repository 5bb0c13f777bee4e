/*
 * Builds the developer page. attach stores the screen, its context and the default shared
 * preferences, and wires a search row that runs filter on every text change and submit. populate
 * adds the search, clear and primes rows, then one switch per public FlagKey constant found on
 * Experiments by reflection. filter keeps on screen only the switches whose key holds the query.
 * attach must come first, since populate and filter use the fields it sets.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.widget.SearchView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The developer page: a switch for each experiment flag, over the value that the flag reads, with
 * a search row that filters them, "clear" that sets them all back, and the primes debug events.
 */
public final class DebugPreferences {
    public Context context;
    public SharedPreferences sharedPreferences;
    public PreferenceScreen preferenceScreen;
    public final List<PreferenceEntry> entries = new ArrayList<>();
    private SearchPreference search;

    public void attach(PreferenceScreen screen) {
        preferenceScreen = screen;
        context = screen.getContext();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        search = new SearchPreference(context);
        search.queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return true;
            }
        };
        populate(screen);
    }

    public void populate(PreferenceScreen screen) {
        screen.addPreference(search);
        Preference clear = new Preference(context);
        clear.setTitle("Clear");
        clear.setSummary("Set every debug setting back to its default");
        clear.setOnPreferenceClickListener(new ClearPreferencesClickListener(this));
        screen.addPreference(clear);
        Preference primes = new Preference(context);
        primes.setTitle("Primes debug events");
        primes.setOnPreferenceClickListener(new DebugPrimesClickListener(this));
        screen.addPreference(primes);
        // Emptied first so that each populate call builds the switch list afresh from the flags.
        entries.clear();
        // getFields returns only public fields, and field.get(null) works because the flag
        // constants are static.
        for (Field field : Experiments.class.getFields()) {
            if (field.getType() == FlagKey.class) {
                FlagKey flag;
                try {
                    flag = (FlagKey) field.get(null);
                } catch (IllegalAccessException e) {
                    // Reading a public field is not expected to fail, so a failure is rethrown
                    // unchecked instead of being handled.
                    throw new IllegalStateException(e);
                }
                SwitchPreference entry = new SwitchPreference(context);
                // The flag's key serves as both the stored setting key and the visible title, so
                // the flag's value and its switch share one entry.
                entry.setKey(flag.key);
                entry.setTitle(flag.key);
                entry.setDefaultValue(flag.defaultValue);
                entries.add(new PreferenceEntry(entry));
            }
        }
        // Running the current query adds the new switches, since none is on the screen yet; with
        // an empty query every key holds it and every switch is added.
        filter(search.query.toString());
    }

    /** Shows the entries whose key holds the query; only what changes is added or removed. */
    private void filter(String query) {
        String wanted = query.toLowerCase(Locale.ROOT);
        for (PreferenceEntry entry : entries) {
            // Presence is looked up by key on the screen, so a switch is added at most once
            // however often filter runs.
            boolean shown = preferenceScreen.findPreference(entry.preference.getKey()) != null;
            // Lowercasing both sides in Locale.ROOT makes the match ignore case whatever the
            // device language; for example, the query Frame matches experiment_frame_rate_60.
            boolean matches = entry.preference.getKey().toLowerCase(Locale.ROOT).contains(wanted);
            if (matches && !shown) {
                preferenceScreen.addPreference(entry.preference);
            } else if (!matches && shown) {
                preferenceScreen.removePreference(entry.preference);
            }
        }
    }
}
