/*
 * Works with a MediaRecorder to spread one recording over several files. startFiles creates the
 * first file and sets it as the output. rollover creates the next file and hands it over in
 * advance, and updateFile adds it to files once the recorder has moved on. files is a
 * copy-on-write list, so it can be read while another thread appends. nextFile holds the pending
 * file between rollover and updateFile.
 */
package unnamed;

import android.media.MediaRecorder;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/** Makes the files that a recording writes, one after another, in the video folder. */
public final class RecordingFileManager {
    private static final String TAG = Logger.createTag("RecordingFileManager");
    public final File directory;
    public final Executor executor;
    public final MediaRecorder mediaRecorder;
    public final List<RecordedFile> files = new CopyOnWriteArrayList<>();
    private RecordedFile nextFile;

    public RecordingFileManager(File directory, Executor executor, MediaRecorder mediaRecorder) {
        this.directory = directory;
        this.executor = executor;
        this.mediaRecorder = mediaRecorder;
    }

    /** Starts a new recording's files with the one that the recorder writes first. */
    public void startFiles() throws IOException {
        // Clearing first gives the new first file index 0, both in its name and in files.
        files.clear();
        nextFile = null;
        RecordedFile file = newFile();
        files.add(file);
        mediaRecorder.setOutputFile(file.file.getPath());
    }

    /** Hands the recorder the file to go on in once the current one is full. */
    public void rollover() {
        try {
            // The file is created on disk before it is handed over. When creating it fails, the
            // error is logged and nextFile keeps its previous value.
            nextFile = newFile();
            mediaRecorder.setNextOutputFile(nextFile.file);
        } catch (IOException e) {
            Logger.error(TAG, "Failed to hand on the next recording file", e);
        }
    }

    /** The recorder has gone on in the next file: it joins the recording's files. */
    public void updateFile() {
        // With no file pending nothing is added, so a repeated call does not add a file twice.
        if (nextFile != null) {
            files.add(nextFile);
            nextFile = null;
        }
    }

    public void deleteFiles() {
        for (RecordedFile file : files) {
            file.file.delete();
        }
        files.clear();
    }

    private RecordedFile newFile() throws IOException {
        // Creates the folder if it is missing; if that fails, createNewFile then fails with an
        // IOException.
        directory.mkdirs();
        // Example: in a recording begun at time t, the third file is named VID_<t>_2.mp4, because
        // files holds two entries at that point.
        File file = new File(directory, "VID_" + System.currentTimeMillis() + "_" + files.size() + ".mp4");
        // createNewFile returns false when the name is already taken, and that becomes an
        // IOException.
        if (!file.createNewFile()) {
            throw new IOException("Cannot create " + file);
        }
        return new RecordedFile(file);
    }
}
