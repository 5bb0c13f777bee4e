/*
 * Builds a preview capture request on a Robolectric camera, sets the build manufacturer, runs
 * getXIA and then mem over a RequestBuilder, and checks which vendor keys end up in the built
 * request. tune opens camera "0" with a main-looper handler and idles the looper so onOpened has
 * stored the device before a request is created. The tests read the outcome of getXIA back through
 * sXIA.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class XiaomiCameraKeysTest {
    private static CaptureRequest tune(String manufacturer) throws Exception {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // A one-element array lets the anonymous callback hand the opened device back to this
        // method.
        CameraDevice[] device = new CameraDevice[1];
        manager.openCamera("0", new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice camera) {
                device[0] = camera;
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
            }

            @Override
            public void onError(CameraDevice camera, int error) {
            }
        }, new Handler(Looper.getMainLooper()));
        ShadowLooper.idleMainLooper();
        CaptureRequest.Builder builder = device[0].createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        // The manufacturer must be set before getXIA; the two tests differ only in its case, the
        // lowercase string giving sXIA 1 and the capitalized one 0.
        ShadowBuild.setManufacturer(manufacturer);
        XiaomiCameraKeys.getXIA();
        new XiaomiCameraKeys().mem(new RequestBuilder(builder));
        return builder.build();
    }

    @Test
    public void tuningGoesIntoRequests() throws Exception {
        // The stored value "2" reaches the request as SHARPNESS_RANGE 2.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("pref_midepurple_key", "2").apply();
        CaptureRequest request = tune("xiaomi");

        assertEquals(1, XiaomiCameraKeys.sXIA);
        assertEquals((Object) (byte) 1, request.get(XiaomiCameraKeys.DEPURPLE));
        assertEquals((Object) 2, request.get(XiaomiCameraKeys.SHARPNESS_RANGE));

        // req adds further keys to a request that is already built.
        new XiaomiCameraKeys().req(request);
        assertEquals((Object) (byte) 1, request.get(XiaomiCameraKeys.FS_MODE2));
        assertEquals((Object) 50, request.get(XiaomiCameraKeys.MFSR_FRAMES));
        assertEquals(false, request.get(XiaomiCameraKeys.MFNR_ENABLE));

        // An output configuration made from a size and the SurfaceTexture class has no surface
        // yet.
        assertNull(XiaomiCameraKeys.createOutputConfiguration(new Size(640, 480), SurfaceTexture.class).getSurface());
    }

    @Test
    public void otherMakersGetNoVendorKeys() throws Exception {
        CaptureRequest request = tune("Xiaomi");

        assertEquals(0, XiaomiCameraKeys.sXIA);
        assertNull(request.get(XiaomiCameraKeys.DEPURPLE));
        assertNull(request.get(XiaomiCameraKeys.MI_FUSION));
        // With sXIA at 0, DEPURPLE and MI_FUSION stay absent, while MANUAL_EXP is still written as
        // 1.
        assertEquals((Object) (byte) 1, request.get(XiaomiCameraKeys.MANUAL_EXP));
    }
}
