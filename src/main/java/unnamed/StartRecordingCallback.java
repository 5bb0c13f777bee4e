package unnamed;

public final class StartRecordingCallback implements ResultCallback {
    public final VideoRecorder recorder;

    public StartRecordingCallback(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onSuccess(Object result) {
        synchronized (this.recorder.lock) {
            VideoRecorder recorder = this.recorder;
            // If the state is already CLOSED, the start is not logged and the state is left as it
            // is.
            if (recorder.state == RecordingStates.CLOSED) {
                Logger.info(VideoRecorder.TAG);
                return;
            }
            recorder.eventLogger.logEvent(RecordingEvent.RECORD_STARTED);
            // A stop requested while starting runs only after the state becomes RECORDING.
            recorder.setState(RecordingStates.RECORDING);
            if (recorder.isStopPending()) {
                recorder.stopPendingRecording();
            }
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        VideoRecorder recorder = this.recorder;
        synchronized (recorder.lock) {
            Logger.error(VideoRecorder.TAG, "Failed to startRecording: ", th);
            // In any state other than IDLE or CLOSED, the failure closes the active recording,
            // schedules a restart and sets the state to IDLE. In those two it only logs the state.
            if (recorder.state != RecordingStates.IDLE) {
                if (recorder.state != RecordingStates.CLOSED) {
                    if (recorder.activeRecording != null) {
                        recorder.activeRecording.close();
                        recorder.activeRecording = null;
                    }
                    recorder.executor.execute(new RestartRecordingTask(recorder));
                    recorder.setState(RecordingStates.IDLE);
                    return;
                }
            }
            String tag = VideoRecorder.TAG;
            String stateName = RecordingStates.name(recorder.state);
            new StringBuilder(stateName.length() + 46).append("state is updated to ").append(stateName).append(" during STARTING_RECORDING").toString();
            Logger.info(tag);
        }
    }
}
