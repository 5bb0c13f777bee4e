/*
 * Keeps one tag and writes each info message under it to the Android log.
 */
package unnamed;

import android.util.Log;

/** Logs one part's messages under that part's tag. */
public final class ScopedLogger {
    private final String tag;

    public ScopedLogger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, message);
    }
}
