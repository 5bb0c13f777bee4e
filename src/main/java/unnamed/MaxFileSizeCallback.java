/*
 * Handles the max-file-size result. It reads the first recorded file's size; at 3,700,000,000
 * bytes or more it queues a rollover task on the file manager's executor instead of stopping.
 * Otherwise recording stops with stopRecording(false). Failures are ignored.
 */
package unnamed;

public final class MaxFileSizeCallback implements ResultCallback {
    public final VideoRecorder recorder;

    public MaxFileSizeCallback(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onSuccess(Object value) {
        RecordingResult result = (RecordingResult) value;
        RecordedFile file = null;
        // Only the first file is examined; an empty file list takes the stop path.
        if (!result.files.isEmpty()) {
            file = result.files.get(0);
        }
        if (file != null) {
            long fileSize = file.getSizeBytes();
            StringBuilder sb = new StringBuilder(58);
            sb.append("Video file size onMaxFileSizeReached: ");
            sb.append(fileSize);
            Logger.info(VideoRecorder.TAG, sb.toString());
            if (fileSize >= 3700000000L) {
                RecordingFileManager fileManager = this.recorder.recordingSession.fileManager;
                fileManager.executor.execute(new RolloverRecordingFileTask(fileManager));
                return;
            }
        }
        this.recorder.recordingSession.stopRecording(false);
    }

    @Override
    public final void onFailure(Throwable th) {
    }
}
