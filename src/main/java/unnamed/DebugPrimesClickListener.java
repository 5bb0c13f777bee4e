/*
 * Opens the event-debug activity from a debug preference, but only while PrimesFacade reports that
 * it is enabled. The intent is limited to this app's own package and resolved before it is
 * started, so a missing activity logs a warning instead of failing the start.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.Preference;

public final class DebugPrimesClickListener implements Preference.OnPreferenceClickListener {
    public final DebugPreferences fragment;

    public DebugPrimesClickListener(DebugPreferences preferences) {
        this.fragment = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DebugPreferences preferences = this.fragment;
        Context context = preferences.context;
        if (PrimesFacade.isEnabled()) {
            Intent intent = new Intent("com.google.android.primes.action.DEBUG_PRIMES_EVENTS");
            intent.setPackage(context.getPackageName());
            // NEW_TASK is required because the start goes through a plain Context, which may not
            // be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checking for a matching activity first avoids the ActivityNotFoundException that
            // startActivity would throw.
            if (!context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                context.startActivity(intent);
            } else {
                PrimesFacade.logger.atWarning().withInjectedLogSite("com/google/android/libraries/performance/primes/Primes", "startEventDebugActivity", 735, "Primes.java").log("PrimesEventActivity not found: primes/debug is not included in the app.");
            }
        }
        // The click counts as handled even when the facade is disabled and nothing opens.
        return true;
    }
}
