/*
 * Reacts to storage changes for the recorder. Under the recorder lock it logs the remaining bytes
 * and asks the recorder to stop when space is insufficient. With enough space and the
 * storage-stats experiment enabled, it forwards the status to the stats logger and warning monitor
 * outside the lock.
 */
package unnamed;

public final class StorageStatusListener implements StorageListener {
    public final VideoRecorder recorder;

    public StorageStatusListener(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onStorageChanged(StorageStatus status) {
        VideoRecorder recorder = this.recorder;
        // Computed once before the lock so that both the stop branch and the forwarding branch act
        // on the same answer.
        boolean hasSpace = status.hasSufficientSpace();
        synchronized (recorder.lock) {
            // Example: 5,000,000 available and 1,000,000 reserved bytes gives 4,000,000 remaining.
            long remainingBytes = status.availableBytes - status.reservedBytes;
            StringBuilder sb = new StringBuilder(44);
            sb.append("storageBytesRemaining = ");
            sb.append(remainingBytes);
            Logger.debug(VideoRecorder.TAG);
            if (!hasSpace) {
                long availableBytes = status.availableBytes;
                StringBuilder warning = new StringBuilder(75);
                warning.append("Stopping recording due to low storage. Remaining bytes=");
                warning.append(availableBytes);
                Logger.warn(VideoRecorder.TAG, warning.toString());
                // Passes true unless the state is RECORDING.
                recorder.requestStop(recorder.state != RecordingStates.RECORDING);
            }
        }
        // On low storage, nothing is forwarded to the stats logger or warning monitor; the stop
        // request is the only action.
        if (hasSpace && recorder.featureFlags.isEnabled(Experiments.STORAGE_STATS_LOGGING)) {
            ((StorageStatsLogger) recorder.storageStatsLoggerProvider.get()).onStorageStatus(status);
            ((StorageWarningMonitor) recorder.storageWarningProvider.get()).onStorageStatus(status);
        }
    }
}
