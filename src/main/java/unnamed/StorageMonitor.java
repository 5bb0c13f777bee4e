/*
 * Reads a folder's usable space on the calling thread and wraps it with the fixed reserve in a
 * StorageStatus. It tells every listener at once, then returns the same status as a finished
 * future.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Reads the space left on the storage that holds a folder, and reports it to its listeners. */
public final class StorageMonitor {
    public final long reservedBytes;
    private final List<StorageListener> listeners = new CopyOnWriteArrayList<>();

    public StorageMonitor(long reservedBytes) {
        this.reservedBytes = reservedBytes;
    }

    public void addListener(StorageListener listener) {
        listeners.add(listener);
    }

    public ListenableFuture<StorageStatus> fetchStatus(File root) {
        // getUsableSpace gives 0 when the path names no volume, and hasSufficientSpace then
        // reports that as not enough.
        StorageStatus status = new StorageStatus(root.getUsableSpace(), reservedBytes);
        for (StorageListener listener : listeners) {
            listener.onStorageChanged(status);
        }
        return Futures.immediateFuture(status);
    }
}
