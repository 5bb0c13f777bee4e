/*
 * Every read fetches the default shared preferences of an application found by reflection, so no
 * Context has to be passed in. getInt parses numbers that list settings store as strings, and
 * readInt is the same call under another name.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Reads the settings that camera discovery and the mod menus store as text. */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    /** A number stored as text, as list settings store it; 0 when it isn't set. */
    public static int getInt(String key) {
        SharedPreferences prefs = prefs();
        // A stored value that is not a number throws NumberFormatException, because contains
        // guards only the missing case.
        return prefs.contains(key) ? Integer.parseInt(prefs.getString(key, null)) : 0;
    }

    public static int readInt(String key) {
        return getInt(key);
    }

    /** The stored text; empty when it isn't set. */
    public static String readString(String key) {
        return prefs().getString(key, "");
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(application());
    }

    static Application application() {
        try {
            // Gets the application through reflection on android.app.AppGlobals. Any reflective
            // failure is rethrown as IllegalStateException, so callers have no checked exception
            // to catch.
            return (Application) Class.forName("android.app.AppGlobals")
                    .getMethod("getInitialApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
