package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.google.android.apps.camera.ui.preference.StorageStatusPreference;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The storage page: where photos go, and the status of that storage, fetched off the main thread. */
public final class StorageSettings {
    public final Monitor storageMonitor = new Monitor();
    public final File storageRoot = Environment.getExternalStorageDirectory();
    /** Where the fetched status is handed on: the page's own thread. */
    public final Executor executor;
    public StorageStatusPreference statusPreference;

    public StorageSettings(Context context) {
        this.executor = context.getMainExecutor();
    }

    /** Reads the free and total space of a folder's storage. */
    public static final class Monitor {
        private static final ListeningExecutorService BACKGROUND =
                MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());

        public ListenableFuture<StatFs> fetchStatus(File root) {
            return BACKGROUND.submit(() -> new StatFs(root.getPath()));
        }
    }
}
