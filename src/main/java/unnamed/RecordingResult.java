package unnamed;

import java.util.List;

/** The files of a recording, in the order that it wrote them. */
public final class RecordingResult {
    public final List<RecordedFile> files;

    public RecordingResult(List<RecordedFile> files) {
        this.files = files;
    }
}
