// Stand-in for the device's experimental camera keys of generation 2019 (a library that the
// device ships): the hybrid AE keys that CameraExperimentalKeys picks from.
package com.google.android.camera.experimental2019;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

public final class ExperimentalKeys {
    public static final CaptureRequest.Key<Integer> REQUEST_HYBRID_AE_ENABLE =
            new CaptureRequest.Key<>("experimental2019.request.hybridAeEnable", Integer.class);
    public static final CaptureResult.Key<Integer> RESULT_HYBRID_AE_ENABLE =
            new CaptureResult.Key<>("experimental2019.result.hybridAeEnable", Integer.class);

    private ExperimentalKeys() {
    }
}
