/*
 * Static wrappers over android.util.Log, one per level. The one-argument forms log an empty
 * message, so only the tag and the level reach the log.
 */
package unnamed;

import android.util.Log;

/** The project's logging, to the Android log under each class's tag. */
public final class Logger {
    /**
     * createTag cuts longer tags to this many characters.
     */
    private static final int MAX_TAG_LENGTH = 23;

    private Logger() {
    }

    /** A tag for the Android log: the name, cut to the length that the log takes. */
    public static String createTag(String name) {
        // Example: a 30-character name keeps its first 23 characters, and a name of 23 or fewer
        // comes back unchanged.
        return name.length() > MAX_TAG_LENGTH ? name.substring(0, MAX_TAG_LENGTH) : name;
    }

    public static void verbose(String tag) {
        Log.v(tag, "");
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag) {
        Log.d(tag, "");
    }

    public static void info(String tag) {
        Log.i(tag, "");
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
