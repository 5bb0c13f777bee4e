/*
 * Checks each storage status and writes a warning log line when space runs low.
 */
package unnamed;

/** Warns when the space left above the reserve is less than the reserve itself. */
public final class StorageWarningMonitor {
    private static final String TAG = Logger.createTag("StorageWarningMonitor");

    public void onStorageStatus(StorageStatus status) {
        // With 100 bytes reserved, 300 available leaves 200 and stays quiet, while 150 leaves 50
        // and warns. Available space below the reserve goes negative and warns too.
        long leftBytes = status.availableBytes - status.reservedBytes;
        if (leftBytes < status.reservedBytes) {
            Logger.warn(TAG, "Storage is running low: " + leftBytes + " bytes left");
        }
    }
}
