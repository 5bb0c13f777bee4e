/*
 * Holds the storage page's state: a monitor with no reserve, the external storage root read once
 * at construction, the main thread's executor, and the status row. The status row stays null until
 * other code sets it.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.google.android.apps.camera.ui.preference.StorageStatusPreference;

import java.io.File;
import java.util.concurrent.Executor;

/** The storage page: where photos go, and the status of that storage. */
public final class StorageSettings {
    /** The page only shows the space; it keeps none back. */
    public final StorageMonitor storageMonitor = new StorageMonitor(0);
    public final File storageRoot = Environment.getExternalStorageDirectory();
    /** Where the fetched status is handed on: the page's own thread. */
    public final Executor executor;
    public StorageStatusPreference statusPreference;

    public StorageSettings(Context context) {
        this.executor = context.getMainExecutor();
    }
}
