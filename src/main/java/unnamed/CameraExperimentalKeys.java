/*
 * Resolves camera2 metadata keys once, in the static initializer, and exposes them as constants. A
 * lens shading map result key is built by reflection, and the AF scene change key is taken from
 * the platform. Six flags read from ExperimentalFlags pick which experimental key class supplies
 * the hybrid AE request key. The flags are assigned before the selectors run because the selectors
 * take them as arguments. A failed reflective build, or a flag set with none enabled, leaves the
 * matching field null.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * CaptureResult.CONTROL_AF_SCENE_CHANGE, read in the static initializer, exists only from API
 * level 28 (P), so the whole class is gated at that level.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public final class CameraExperimentalKeys
{
    /**
     * May be null at run time, because keyConstructor returns null when the reflective build
     * fails.
     */
    public static final CaptureResult.Key<float[]> STATISTICS_LENS_SHADING_MAP;

    public static final boolean supported = true;

    public static final boolean enabled2016;
    public static final boolean enabled2017;
    public static final boolean enabled2018;
    public static final boolean enabled2019;
    public static final boolean enabled2020Midyear;
    public static final boolean enabled2020;

    public static final CaptureResult.Key afSceneChangeKey;

    /**
     * Null when none of the six flags is set; requestKey decides which flag wins when several are
     * set.
     */
    public static final CaptureRequest.Key hybridAeRequestKey;

    /**
     * Looks up CaptureResult.Key by name and calls its public (String, Class) constructor
     * reflectively, building a key for the given metadata name and value type. Any failure on the
     * way is printed and turned into a null return, so class initialization goes on. The failure
     * can be a missing class or constructor, refused access, or an exception thrown inside the
     * constructor.
     */
    @Nullable
    private static CaptureResult.Key<?> keyConstructor(String keyName, Class<?> cls)
    {
        try {
            Constructor<?> constructor = Class.forName("android.hardware.camera2.CaptureResult$Key").getConstructor(String.class, Class.class);
            return (CaptureResult.Key<?>)constructor.newInstance(keyName, cls);
        }
        catch (ClassNotFoundException | RuntimeException | NoSuchMethodException | IllegalAccessException
                | InstantiationException | InvocationTargetException arg) {
            arg.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the key from the first enabled flag in year order, so earlier years take precedence:
     * with is2018 and is2020 both true, the 2018 key is returned. The 2019 and later classes
     * supply REQUEST_HYBRID_AE_ENABLE, while the earlier ones supply
     * EXPERIMENTAL_CONTROL_HYBRID_AE. With all six false it returns null.
     */
    private static final CaptureRequest.Key<?> requestKey(boolean is2016, boolean is2017, boolean is2018, boolean is2019, boolean is2020Midyear, boolean is2020)
    {
        CaptureRequest.Key key;
        if (is2016) {
            key = com.google.android.camera.experimental2016.ExperimentalKeys.EXPERIMENTAL_CONTROL_HYBRID_AE;
        } else if (is2017) {
            key = com.google.android.camera.experimental2017.ExperimentalKeys.EXPERIMENTAL_CONTROL_HYBRID_AE;
        } else if (is2018) {
            key = com.google.android.camera.experimental2018.ExperimentalKeys.EXPERIMENTAL_CONTROL_HYBRID_AE;
        } else if (is2019) {
            key = com.google.android.camera.experimental2019.ExperimentalKeys.REQUEST_HYBRID_AE_ENABLE;
        } else if (is2020Midyear) {
            key = com.google.android.camera.experimental2020_midyear.ExperimentalKeys.REQUEST_HYBRID_AE_ENABLE;
        } else if (is2020) {
            key = com.google.android.camera.experimental2020.ExperimentalKeys.REQUEST_HYBRID_AE_ENABLE;
        } else {
            key = null;
        }

        return key;
    }

    /**
     * Mirrors requestKey for the result-side key, with the same first-match precedence and the
     * same null when no flag is set.
     */
    private static final CaptureResult.Key<?> afKey(boolean is2016, boolean is2017, boolean is2018, boolean is2019, boolean is2020Midyear, boolean is2020)
    {
        CaptureResult.Key<?> key;
        if (is2016) {
            key = com.google.android.camera.experimental2016.ExperimentalKeys.EXPERIMENTAL_DYNAMIC_HYBRID_AE;
        } else if (is2017) {
            key = com.google.android.camera.experimental2017.ExperimentalKeys.EXPERIMENTAL_DYNAMIC_HYBRID_AE;
        } else if (is2018) {
            key = com.google.android.camera.experimental2018.ExperimentalKeys.EXPERIMENTAL_DYNAMIC_HYBRID_AE;
        } else if (is2019) {
            key = com.google.android.camera.experimental2019.ExperimentalKeys.RESULT_HYBRID_AE_ENABLE;
        } else if (is2020Midyear) {
            key = com.google.android.camera.experimental2020_midyear.ExperimentalKeys.RESULT_HYBRID_AE_ENABLE;
        } else if (is2020) {
            key = com.google.android.camera.experimental2020.ExperimentalKeys.RESULT_HYBRID_AE_ENABLE;
        } else {
            key = null;
        }

        return key;
    }

    static
    {
        // The cast is unchecked; the key is built with float[].class so the declared type matches,
        // and a null from keyConstructor passes through unchanged.
        STATISTICS_LENS_SHADING_MAP = (CaptureResult.Key<float[]>) keyConstructor("android.statistics.lensShadingMap", float[].class);

        afSceneChangeKey = CaptureResult.CONTROL_AF_SCENE_CHANGE;

        // Indices 1 to 6 are read once, in order, into the six year fields; both selectors below
        // take these values.
        enabled2016 = ExperimentalFlags.isEnabled(1);
        enabled2017 = ExperimentalFlags.isEnabled(2);
        enabled2018 = ExperimentalFlags.isEnabled(3);
        enabled2019 = ExperimentalFlags.isEnabled(4);
        enabled2020Midyear = ExperimentalFlags.isEnabled(5);
        enabled2020 = ExperimentalFlags.isEnabled(6);

        hybridAeRequestKey = requestKey(enabled2016, enabled2017, enabled2018, enabled2019, enabled2020Midyear, enabled2020);

        // The matching result key is resolved as well, but not kept.
        afKey(enabled2016, enabled2017, enabled2018, enabled2019, enabled2020Midyear, enabled2020);
    }
}
