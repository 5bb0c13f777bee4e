/*
 * Wraps RecordingFileManager.updateFile in a Runnable so it can be handed to an executor; it runs
 * on whatever thread executes it.
 */
package unnamed;

public final class UpdateRecordingFileTask implements Runnable {
    public final RecordingFileManager fileManager;

    public UpdateRecordingFileTask(RecordingFileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final void run() {
        fileManager.updateFile();
    }
}
