/*
 * Each method reads a setting through PreferenceUtils on every call, so the answers follow later
 * changes. The exception is ultrawideEnabled, which is read once when the object is built. A lens
 * counts as found when its stored id is non-empty.
 */
package unnamed;

/** The lenses that camera discovery found and the AUX menu shows, as the zoom tables need them. */
public final class LensState {
    /** The back AUX slots include the ultrawide one (slot 2). */
    public final boolean ultrawideEnabled = PreferenceUtils.readInt("pref_zoomui_aux_key") > 2;

    public boolean hasSingleFrontCamera() {
        // A count that was never stored also counts as a single front camera, because readInt
        // gives 0 for a missing key.
        return PreferenceUtils.readInt("pref_getNumberOfFrontCameras_key") <= 1;
    }

    /** Discovery classified a back lens as the wide one. */
    public boolean hasUltrawide() {
        return found("pref_aux_back_wide_key");
    }

    /** The back camera has a third lens besides main and tele. */
    public boolean isUltrawideSupported() {
        // Example: a stored count of 3 gives true, and 2 gives false.
        return PreferenceUtils.readInt("pref_getNumberOfBackCameras_key") > 2;
    }

    public boolean hasTelePortrait() {
        return found("pref_aux_back_tele_key");
    }

    private static boolean found(String key) {
        String id = PreferenceUtils.readString(key);
        return id != null && !id.isEmpty();
    }
}
