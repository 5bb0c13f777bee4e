/*
 * A callback that StorageMonitor calls once for each status it fetches.
 */
package unnamed;

/** Takes each storage status that the storage monitor reports. */
public interface StorageListener {
    void onStorageChanged(StorageStatus status);
}
