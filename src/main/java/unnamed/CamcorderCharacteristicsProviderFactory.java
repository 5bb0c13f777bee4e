/*
 * Creates a new provider on each get, fetching the camera manager from the context that the
 * injected provider supplies.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;

/** Builds the characteristics provider over the system's camera manager. */
public final class CamcorderCharacteristicsProviderFactory implements InstanceFactory {
    private final InstanceProvider contextProvider;

    public CamcorderCharacteristicsProviderFactory(InstanceProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CamcorderCharacteristicsProvider get() {
        // The cast expects the provider to yield a Context; any other object throws
        // ClassCastException here.
        return new CamcorderCharacteristicsProvider(((Context) contextProvider.get()).getSystemService(CameraManager.class));
    }
}
