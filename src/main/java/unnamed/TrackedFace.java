/*
 * An immutable record that pairs a camera2 Face with a selection flag and a confidence value, each
 * read back through its own accessor; nothing here checks the confidence's range.
 */
package unnamed;

import android.hardware.camera2.params.Face;

/** A face that the face tracker follows, whether it is the selected one, and how sure it is. */
public final class TrackedFace {
    private final Face face;
    private final boolean selected;
    private final float confidence;

    public TrackedFace(Face face, boolean selected, float confidence) {
        this.face = face;
        this.selected = selected;
        this.confidence = confidence;
    }

    public Face face() {
        return face;
    }

    public boolean isSelected() {
        return selected;
    }

    public float confidence() {
        return confidence;
    }
}
