/*
 * Checks the logger class under Robolectric. Its run() clears files ending in .txt from its log
 * folder on external storage, keeps the other files there, and redirects System.out and System.err
 * into new files whose names start with logcatSTDOUT and logcatSTDERR. Its helpers format arrays
 * into log lines under the "DevLog" tag and show a toast through the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GcamLoggerTest {
    private static File[] files(File folder, String prefix) {
        return folder.listFiles((dir, name) -> name.startsWith(prefix));
    }

    @Test
    public void firstUseClearsOldLogsAndCapturesOutput() throws Exception {
        // Both files exist before run(), so their fate shows which names run() deletes.
        File folder = new File(Environment.getExternalStorageDirectory(), "Gcam/log");
        folder.mkdirs();
        File old = new File(folder, "old.txt");
        File other = new File(folder, "notes.log");
        old.createNewFile();
        other.createNewFile();
        PrintStream out = System.out;
        PrintStream err = System.err;
        try {
            // run() is invoked reflectively on the class as returned by
            // CameraExperimentalKeysTest.reload.
            CameraExperimentalKeysTest.reload(GcamLogger.class).getMethod("run").invoke(null);
            System.out.print("to the log");
            System.err.print("error");
        } finally {
            System.setOut(out);
            System.setErr(err);
        }

        // The .txt file is removed while the .log file is left.
        assertFalse(old.exists());
        assertTrue(other.exists());
        // Whatever is printed after run() lands in the matching capture file.
        assertEquals("to the log", Files.readString(files(folder, "logcatSTDOUT")[0].toPath()));
        assertEquals("error", Files.readString(files(folder, "logcatSTDERR")[0].toPath()));
    }

    @Test
    public void helpersLogUnderDevLogAndToast() {
        // The nested array prints as "[ [ 1.5], [ ]]", with an empty inner array as "[ ]".
        GcamLogger.logObject("focals", new float[][] {{1.5f}, {}});
        GcamLogger.logPrintFarray(new float[9], 15);
        // Two logPrintFarray calls are made, but the test expects only one DevLog line from them,
        // labelled "iso 20".
        GcamLogger.logPrintFarray(new float[9], 20321);
        GcamLogger.LogShow("title", "msg");
        // The toast is posted to the main looper, so the looper must idle before the toast can be
        // read.
        ShadowLooper.idleMainLooper();

        assertEquals("focals : [ [ 1.5], [ ]]", ShadowLog.getLogsForTag("DevLog").get(0).msg);
        assertEquals("iso 20 : 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f",
                ShadowLog.getLogsForTag("DevLog").get(1).msg);
        assertEquals(2, ShadowLog.getLogsForTag("DevLog").size());
        assertEquals("title | msg", ShadowToast.getTextOfLatestToast());
    }
}
