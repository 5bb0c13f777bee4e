/*
 * Runs one recording at a time through a small state machine guarded by lock. startRecording moves
 * IDLE to STARTING_RECORDING and submits the session's start to the executor. stopRecording either
 * stops a running recording or marks a stop for when the start completes. onStopped returns
 * RECORDING to IDLE, and close moves to CLOSED. Work on the session is posted to the executor, not
 * run on the caller's thread.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.preference.PreferenceManager;
import com.google.common.util.concurrent.Futures;
import java.io.File;
import java.util.concurrent.Executor;

/**
 * Records video for the host's video mode. It hands its callbacks to the start and max-file-size
 * results and to the storage monitor, and its tasks to its executor, where the session runs.
 */
public final class VideoRecorder implements SafeCloseable {
    public static final String TAG = Logger.createTag("VideoRecorder");
    /**
     * The public entry points that change state or stopPending take this lock.
     */
    public final Object lock = new Object();
    public int state = RecordingStates.IDLE;
    public final RecordingEventLogger eventLogger = new RecordingEventLogger();
    public final RecordingUiController uiController = new RecordingUiController();
    public final InstanceProvider storageStatsLoggerProvider = StorageStatsLogger::new;
    public final InstanceProvider storageWarningProvider = StorageWarningMonitor::new;
    public final Executor executor;
    public final FeatureFlags featureFlags;
    public final RecordingSession recordingSession;
    /** The recording that is starting or going on; closing it discards its files. */
    public SafeCloseable activeRecording;
    private boolean stopPending;

    public VideoRecorder(Context context, File videoDir, Executor executor, StorageMonitor storageMonitor) {
        this.executor = executor;
        // The flags are read from the app's default SharedPreferences.
        this.featureFlags = new FeatureFlags(PreferenceManager.getDefaultSharedPreferences(context));
        MediaRecorder mediaRecorder = new MediaRecorder(context);
        // The info listener is set before the session takes the MediaRecorder, so file size and
        // next-file events reach onInfo from the first recording on.
        mediaRecorder.setOnInfoListener(this::onInfo);
        this.recordingSession = new RecordingSession(mediaRecorder,
                new RecordingFileManager(videoDir, executor, mediaRecorder), this::onStopped);
        // The listener holds this recorder, so each status the monitor fetches from now on reaches
        // it.
        storageMonitor.addListener(new StorageStatusListener(this));
    }

    /** The host's shutter press: starts a recording when the recorder is idle. */
    public void startRecording() {
        synchronized (lock) {
            // A press while starting, recording or after close is ignored, so a double tap cannot
            // start two recordings.
            if (state != RecordingStates.IDLE) {
                return;
            }
            setState(RecordingStates.STARTING_RECORDING);
            updateRecordingUi(true);
            activeRecording = recordingSession.fileManager::deleteFiles;
            executor.execute(new EventRunnable(this, FunnelEvent.START_REQUESTED));
            // The start runs on the executor, and StartRecordingCallback handles its result there
            // too.
            Futures.addCallback(Futures.submit(recordingSession::start, executor),
                    new StartRecordingCallback(this), executor);
        }
    }

    /** The host's shutter press while recording, or while the recording starts. */
    public void stopRecording() {
        synchronized (lock) {
            // While recording, this stops at once; while starting, it only marks a pending stop;
            // when idle or closed, it does nothing.
            requestStop(state != RecordingStates.RECORDING);
        }
    }

    /** Stops the recording now, or, {@code whenStarted}, once a starting recording has started. */
    public void requestStop(boolean whenStarted) {
        synchronized (lock) {
            // Other combinations, such as an immediate stop during STARTING_RECORDING, are
            // ignored.
            if (!whenStarted && state == RecordingStates.RECORDING) {
                stopPendingRecording();
            } else if (whenStarted && state == RecordingStates.STARTING_RECORDING) {
                stopPending = true;
            }
        }
    }

    public boolean isStopPending() {
        return stopPending;
    }

    /** Stops the recording on the executor; the shutter waits until the UI is back. */
    public void stopPendingRecording() {
        // The state is not changed here; it returns to IDLE only in onStopped. The STOP_REQUESTED
        // event is posted before the stop task.
        stopPending = false;
        uiController.shutterEnabled.set(false);
        executor.execute(new EventRunnable(this, FunnelEvent.STOP_REQUESTED));
        executor.execute(new ResumeRecordingTask(this, false));
    }

    /** The host leaves video mode: the MediaRecorder is released and no recording starts again. */
    @Override
    public void close() {
        synchronized (lock) {
            // Nothing in this class leaves CLOSED: startRecording needs IDLE and onStopped only
            // changes RECORDING, so no later recording can start.
            setState(RecordingStates.CLOSED);
            executor.execute(new StopRecordingTask(this));
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Clears what a failed start left, so that the next recording can start. */
    public void resetState() {
        synchronized (lock) {
            stopPending = false;
            uiController.shutterEnabled.set(true);
            updateRecordingUi(false);
        }
    }

    public void updateRecordingUi(boolean recording) {
        uiController.recording.set(recording);
    }

    private void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING) {
            // The current files go into an already finished future so that MaxFileSizeCallback
            // runs on the executor; other info codes are ignored.
            Futures.addCallback(Futures.immediateFuture(new RecordingResult(recordingSession.fileManager.files)),
                    new MaxFileSizeCallback(this), executor);
        } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_NEXT_OUTPUT_FILE_STARTED) {
            executor.execute(new CaptureTaskRunnable(this));
        }
    }

    private void onStopped() {
        synchronized (lock) {
            // A stop that arrives during start or after close keeps that state. activeRecording is
            // cleared either way, so the finished files are no longer tied to deletion.
            if (state == RecordingStates.RECORDING) {
                setState(RecordingStates.IDLE);
            }
            activeRecording = null;
            updateRecordingUi(false);
        }
    }
}
