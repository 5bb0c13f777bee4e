/*
 * Drives VideoRecorder with the application's main executor and a StorageMonitor, and reads its
 * MediaRecorder through the Robolectric shadow, so every asynchronous step completes only when a
 * test idles the main looper. newRecorder builds a fresh recorder, monitor and shadow for a video
 * directory and a reserved byte count, and info fires a MediaRecorder info event through the
 * listener the recorder registered. The tests follow the recording state through start, stop,
 * rollover, low storage, failures and close, and count log entries per tag to see which loggers
 * ran.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaRecorder;
import android.preference.PreferenceManager;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The video recorder as the host's video mode drives it, on the host's main executor. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecorderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;
    private StorageMonitor monitor;
    private VideoRecorder recorder;
    private ShadowMediaRecorder media;

    private void newRecorder(File videoDir, long reservedBytes) {
        dir = videoDir;
        monitor = new StorageMonitor(reservedBytes);
        recorder = new VideoRecorder(app, dir, app.getMainExecutor(), monitor);
        // The shadow wraps the session's own MediaRecorder, so it is extracted again whenever a
        // new recorder is built.
        media = Shadow.extract(recorder.recordingSession.mediaRecorder);
    }

    private void startRecording() throws Exception {
        newRecorder(tmp.newFolder(), 0);
        recorder.startRecording();
        ShadowLooper.idleMainLooper();
    }

    private static int logs(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    private void enableStorageStatsLogging() {
        // commit writes synchronously, unlike apply, so code that reads the preferences right
        // afterwards already sees the experiment on.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(Experiments.STORAGE_STATS_LOGGING.key, true).commit();
    }

    private void info(int what) {
        // After the callback the looper is idled so that work the recorder posts to the main
        // executor has run before any assertion.
        media.getInfoListener().onInfo(recorder.recordingSession.mediaRecorder, what, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recordsIntoARealFileStopsAndCountsTheFunnel() throws Exception {
        startRecording();
        assertEquals(RecordingStates.RECORDING, recorder.state);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, media.getState());
        assertEquals(dir, new File(media.getOutputPath()).getParentFile());
        assertTrue(new File(media.getOutputPath()).isFile());
        assertEquals(1, logs("RecordingEventLogger"));
        assertTrue(recorder.uiController.recording.get());

        // The shutter is disabled at once on stop and enabled again only after the posted stop
        // work runs, which returns the state to IDLE and the MediaRecorder to its initial state.
        recorder.stopRecording();
        assertFalse(recorder.uiController.shutterEnabled.get());
        ShadowLooper.idleMainLooper();
        assertEquals(RecordingStates.IDLE, recorder.state);
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, media.getState());
        assertTrue(recorder.uiController.shutterEnabled.get());
        assertFalse(recorder.uiController.recording.get());
        assertEquals(1, (int) recorder.recordingSession.eventCounter.counts.get(FunnelEvent.START_REQUESTED));
        assertEquals(1, (int) recorder.recordingSession.eventCounter.counts.get(FunnelEvent.STOP_REQUESTED));

        // Once close has released the MediaRecorder, a further start is refused and the state
        // stays CLOSED.
        recorder.close();
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, media.getState());
        recorder.startRecording();
        assertEquals(RecordingStates.CLOSED, recorder.state);
    }

    @Test
    public void failedStartResetsTheRecorderForTheNextRecording() throws Exception {
        // The video directory lies under a regular file, so it cannot be created and the start
        // fails; the recorder must drop its active recording and come back IDLE with the shutter
        // usable.
        newRecorder(new File(tmp.newFile(), "videos"), 0);
        recorder.startRecording();
        ShadowLooper.idleMainLooper();
        assertEquals(RecordingStates.IDLE, recorder.state);
        assertNull(recorder.activeRecording);
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, media.getState());
        assertTrue(recorder.uiController.shutterEnabled.get());
        assertFalse(recorder.uiController.recording.get());
    }

    @Test
    public void maxFileSizeRollsOverFromTheThresholdAndStopsBelowIt() throws Exception {
        startRecording();
        File first = new File(media.getOutputPath());
        try (RandomAccessFile file = new RandomAccessFile(first, "rw")) {
            // At 3700000000 bytes the approaching event rolls over: a second file appears in the
            // directory at once, but the file manager lists it only after
            // NEXT_OUTPUT_FILE_STARTED. One byte less makes the same event stop the recording
            // instead.
            file.setLength(3700000000L);
            info(MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING);
            assertEquals(2, dir.list().length);
            assertEquals(1, recorder.recordingSession.fileManager.files.size());
            info(MediaRecorder.MEDIA_RECORDER_INFO_NEXT_OUTPUT_FILE_STARTED);
            assertEquals(2, recorder.recordingSession.fileManager.files.size());
            assertEquals(RecordingStates.RECORDING, recorder.state);

            file.setLength(3699999999L);
            info(MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING);
        }
        assertEquals(2, dir.list().length);
        assertEquals(RecordingStates.IDLE, recorder.state);
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, media.getState());
    }

    @Test
    public void lowStorageStopsTheRecordingOnceItHasStarted() throws Exception {
        // Reserving Long.MAX_VALUE bytes makes any free space count as low; the status fetched
        // while the start is still queued marks a stop as pending, and idling the looper then ends
        // IDLE with one event logged.
        newRecorder(tmp.newFolder(), Long.MAX_VALUE);
        enableStorageStatsLogging();
        recorder.startRecording();
        monitor.fetchStatus(dir);
        assertTrue(recorder.isStopPending());
        ShadowLooper.idleMainLooper();
        assertEquals(1, logs("RecordingEventLogger"));
        assertEquals(RecordingStates.IDLE, recorder.state);
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, media.getState());

        // A second start under low storage also ends IDLE, and the stats logger stays silent even
        // with the experiment on.
        recorder.startRecording();
        ShadowLooper.idleMainLooper();
        monitor.fetchStatus(dir);
        ShadowLooper.idleMainLooper();
        assertEquals(RecordingStates.IDLE, recorder.state);
        assertEquals(0, logs("StorageStatsLogger"));
    }

    @Test
    public void withSpaceTheStatsAndWarningGetTheStatusOnlyWhenTheExperimentIsOn() throws Exception {
        // Reserving two thirds of the usable space leaves room to record; the stats logger and the
        // warning monitor each log once, and only after the experiment flag is set.
        newRecorder(tmp.newFolder(), tmp.getRoot().getUsableSpace() / 3 * 2);
        recorder.startRecording();
        ShadowLooper.idleMainLooper();
        monitor.fetchStatus(dir);
        assertEquals(0, logs("StorageStatsLogger") + logs("StorageWarningMonitor"));
        enableStorageStatsLogging();
        monitor.fetchStatus(dir);
        assertEquals(1, logs("StorageStatsLogger"));
        assertEquals(1, logs("StorageWarningMonitor"));
        assertEquals(RecordingStates.RECORDING, recorder.state);
    }

    @Test
    public void startResultsOutsideStartingOnlyLog() throws Exception {
        newRecorder(tmp.newFolder(), 0);
        // A close queued right behind the start wins: the state ends CLOSED, nothing is logged and
        // the MediaRecorder is released.
        recorder.startRecording();
        recorder.close();
        ShadowLooper.idleMainLooper();
        assertEquals(RecordingStates.CLOSED, recorder.state);
        assertEquals(0, logs("RecordingEventLogger"));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, media.getState());

        // A start failure delivered while IDLE or CLOSED must change neither the state nor close
        // the active recording; the one-element array lets the lambda record a close call.
        boolean[] closed = new boolean[1];
        for (int state : new int[] {RecordingStates.IDLE, RecordingStates.CLOSED}) {
            recorder.setState(state);
            recorder.activeRecording = () -> closed[0] = true;
            new StartRecordingCallback(recorder).onFailure(new IllegalStateException());
            ShadowLooper.idleMainLooper();
            assertEquals(state, recorder.state);
            assertFalse(closed[0]);
        }
    }

    @Test
    public void maxFileSizeWithoutAFileStops() throws Exception {
        startRecording();
        // A max file size result with an empty file list has nothing to roll over to, so the
        // recording stops and no second file is created.
        List<RecordedFile> none = Collections.emptyList();
        new MaxFileSizeCallback(recorder).onSuccess(new RecordingResult(none));
        assertEquals(RecordingStates.IDLE, recorder.state);
        assertEquals(1, dir.list().length);
    }
}
