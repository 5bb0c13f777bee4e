/*
 * When run, queues a file-update task for the recorder session's file manager on that manager's
 * executor; run() itself does no file work.
 */
package unnamed;

public final class CaptureTaskRunnable implements Runnable {
    public final VideoRecorder recorder;

    public CaptureTaskRunnable(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        RecordingFileManager fileManager = this.recorder.recordingSession.fileManager;
        fileManager.executor.execute(new UpdateRecordingFileTask(fileManager));
    }
}
