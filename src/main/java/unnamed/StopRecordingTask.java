/*
 * Releases the session's recorder with false, while RestartRecordingTask passes true.
 */
package unnamed;

public final class StopRecordingTask implements Runnable {
    public final VideoRecorder recorder;

    public StopRecordingTask(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        this.recorder.recordingSession.releaseRecorder(false);
    }
}
