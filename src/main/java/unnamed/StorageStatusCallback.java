/*
 * Takes the outcome of a storage status fetch: on success it passes the free bytes to the status
 * row, and on failure it logs the error.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

/** Hands the fetched storage status to the storage page's status row. */
public final class StorageStatusCallback implements FutureCallback<StorageStatus> {
    public static final String TAG = Logger.createTag("StorageStatusCallback");
    public final StorageSettings storage;

    public StorageStatusCallback(StorageSettings storage) {
        this.storage = storage;
    }

    @Override
    public void onSuccess(StorageStatus status) {
        // If the row has not been set yet, the result is dropped instead of failing.
        if (storage.statusPreference != null) {
            storage.statusPreference.a(status.availableBytes);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.error(TAG, "Cannot read the storage status", t);
    }
}
