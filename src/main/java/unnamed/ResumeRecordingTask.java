/*
 * Re-enables the shutter and switches the recording UI off before stopping the session's
 * recording. The isNewClip flag is passed through to stopRecording unchanged.
 */
package unnamed;

public final class ResumeRecordingTask implements Runnable {
    public final VideoRecorder recorder;
    public final boolean isNewClip;

    public ResumeRecordingTask(VideoRecorder recorder, boolean isNewClip) {
        this.recorder = recorder;
        this.isNewClip = isNewClip;
    }

    @Override
    public final void run() {
        VideoRecorder recorder = this.recorder;
        boolean isNewClip = this.isNewClip;
        recorder.uiController.shutterEnabled.set(true);
        recorder.updateRecordingUi(false);
        recorder.recordingSession.stopRecording(isNewClip);
    }
}
