// Stand-in for the device's experimental camera keys of generation 2017 (a library that the
// device ships): the hybrid AE keys that CameraExperimentalKeys picks from.
package com.google.android.camera.experimental2017;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

public final class ExperimentalKeys {
    public static final CaptureRequest.Key<Integer> EXPERIMENTAL_CONTROL_HYBRID_AE =
            new CaptureRequest.Key<>("experimental2017.control.hybridAe", Integer.class);
    public static final CaptureResult.Key<Integer> EXPERIMENTAL_DYNAMIC_HYBRID_AE =
            new CaptureResult.Key<>("experimental2017.dynamic.hybridAe", Integer.class);

    private ExperimentalKeys() {
    }
}
