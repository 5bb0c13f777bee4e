/*
 * Writes each event's enum name at info level under one fixed tag, and the logger keeps no other
 * state.
 */
package unnamed;

import android.util.Log;

/** Logs the video recorder's usage events to the Android log. */
public final class RecordingEventLogger {
    private static final String TAG = Logger.createTag("RecordingEventLogger");

    public void logEvent(RecordingEvent event) {
        Log.i(TAG, event.name());
    }
}
