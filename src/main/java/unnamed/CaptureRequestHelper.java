/*
 * Sets a key on a finished CaptureRequest by reading its private mLogicalCameraSettings field
 * through reflection and calling set on the object that field holds.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import java.lang.reflect.Field;

/** Writes values into a request that is already built, through its settings. */
public final class CaptureRequestHelper {
    private CaptureRequest request;

    public void setreq(CaptureRequest request) {
        this.request = request;
    }

    /** A failure is printed and the request stays as it was. */
    public static <T> void set(CaptureRequest request, CaptureRequest.Key<T> key, T value) {
        try {
            // The field name is an internal platform detail; when a platform lacks it, the lookup
            // throws NoSuchFieldException, which the catch below takes.
            Field field = CaptureRequest.class.getDeclaredField("mLogicalCameraSettings");
            field.setAccessible(true);
            Object settings = field.get(request);
            settings.getClass().getMethod("set", CaptureRequest.Key.class, Object.class).invoke(settings, key, value);
        } catch (ReflectiveOperationException e) {
            // Only the printed stack trace records the failure; the caller gets no signal.
            e.printStackTrace();
        }
    }
}
