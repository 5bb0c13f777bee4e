/*
 * Builds a new capture-result callback on each get, resolving the overlay controller from the
 * provider at that moment rather than at construction.
 */
package unnamed;

public final class CaptureResultCallbackFactory implements InstanceFactory {
    public final InstanceProvider ownerProvider;

    public CaptureResultCallbackFactory(InstanceProvider provider) {
        this.ownerProvider = provider;
    }

    public static CaptureResultCallbackFactory create(InstanceProvider provider) {
        return new CaptureResultCallbackFactory(provider);
    }

    @Override
    public final Object get() {
        return new CaptureResultCallback((DebugOverlayController) this.ownerProvider.get());
    }
}
