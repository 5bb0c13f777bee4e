/*
 * Wraps RecordingFileManager.rollover in a Runnable, so the next file can be made on an executor.
 */
package unnamed;

public final class RolloverRecordingFileTask implements Runnable {
    public final RecordingFileManager fileManager;

    public RolloverRecordingFileTask(RecordingFileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final void run() {
        fileManager.rollover();
    }
}
