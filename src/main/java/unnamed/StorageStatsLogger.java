/*
 * Writes each status's available and reserved bytes to the info log.
 */
package unnamed;

import android.util.Log;

/** Logs the storage figures that the recorder is given while it records. */
public final class StorageStatsLogger {
    private static final String TAG = Logger.createTag("StorageStatsLogger");

    public void onStorageStatus(StorageStatus status) {
        // For 500 free and 100 reserved bytes, the line reads available=500 reserved=100.
        Log.i(TAG, "available=" + status.availableBytes + " reserved=" + status.reservedBytes);
    }
}
