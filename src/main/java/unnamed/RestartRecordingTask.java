/*
 * Resets the recorder's state, then releases the session recorder with true;
 * StartRecordingCallback queues this task after a failed start.
 */
package unnamed;

public final class RestartRecordingTask implements Runnable {
    public final VideoRecorder recorder;

    public RestartRecordingTask(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        VideoRecorder recorder = this.recorder;
        recorder.resetState();
        recorder.recordingSession.releaseRecorder(true);
    }
}
