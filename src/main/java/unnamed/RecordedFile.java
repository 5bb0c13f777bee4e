/*
 * getSizeBytes reads the file's current length on each call, and gives 0 when the file does not
 * exist.
 */
package unnamed;

import java.io.File;

/** A file that a recording writes. */
public final class RecordedFile {
    public final File file;

    public RecordedFile(File file) {
        this.file = file;
    }

    public long getSizeBytes() {
        return file.length();
    }
}
