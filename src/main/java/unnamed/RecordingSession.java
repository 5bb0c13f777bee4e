/*
 * Drives one MediaRecorder through a recording. start configures it, has the file manager create
 * the first file, caps the file size and starts recording. stopRecording stops it once and runs
 * the stop callback, and releaseRecorder either resets it or frees it. These methods synchronize
 * on the session, so they never interleave. Funnel events are passed on to eventCounter.
 */
package unnamed;

import android.media.MediaRecorder;
import java.io.IOException;

/** The recorder's MediaRecorder, recording from the camera's surface into the file manager's files. */
public final class RecordingSession implements FunnelEventListener {
    /** The largest file that FAT32 storage holds. */
    private static final long MAX_FILE_SIZE_BYTES = 4294967295L;
    public final MediaRecorder mediaRecorder;
    public final RecordingFileManager fileManager;
    public final EventCounter eventCounter = new EventCounter();
    private final Runnable onStopped;
    private boolean recording;

    public RecordingSession(MediaRecorder mediaRecorder, RecordingFileManager fileManager, Runnable onStopped) {
        this.mediaRecorder = mediaRecorder;
        this.fileManager = fileManager;
        this.onStopped = onStopped;
    }

    /** Starts recording into a new file, no larger than the space left, and gives that file. */
    public synchronized RecordedFile start() throws IOException {
        // Source, format and encoder must be set in this order before prepare, as MediaRecorder
        // requires.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        fileManager.startFiles();
        // Example: with 2 GB free the cap is 2 GB, and with 10 GB free it is the FAT32 limit.
        mediaRecorder.setMaxFileSize(Math.min(MAX_FILE_SIZE_BYTES, fileManager.directory.getUsableSpace()));
        mediaRecorder.prepare();
        mediaRecorder.start();
        recording = true;
        // startFiles has just left exactly one file in the list, the one set as the output.
        return fileManager.files.get(0);
    }

    /** Ends the recording and tells the recorder that it has stopped. */
    public synchronized void stopRecording(boolean isNewClip) {
        // The flag turns a second stop into a no-op, so onStopped runs once per recording.
        if (recording) {
            recording = false;
            mediaRecorder.stop();
            onStopped.run();
        }
    }

    /** Resets the MediaRecorder for the next recording, or releases it for good. */
    public synchronized void releaseRecorder(boolean reuse) {
        // Cleared first, so a later stopRecording does not call stop on a recorder that has been
        // reset or released.
        recording = false;
        if (reuse) {
            mediaRecorder.reset();
        } else {
            mediaRecorder.release();
        }
    }

    @Override
    public void onFunnelEvent(FunnelEvent event) {
        eventCounter.onFunnelEvent(event);
    }
}
