package unnamed;

/**
 * Every get resolves all five providers in this order and returns the runnable built from the
 * cache and controller.
 */
public final class DebugFactory implements InstanceFactory {
    public final InstanceProvider lifetimeProvider;
    public final InstanceProvider cacheProvider;
    public final InstanceProvider disposablesProvider;
    public final InstanceProvider controllerProvider;
    public final InstanceProvider callbackProvider;

    public DebugFactory(InstanceProvider provider, InstanceProvider provider2, InstanceProvider provider3, InstanceProvider provider4, InstanceProvider provider5) {
        this.lifetimeProvider = provider;
        this.cacheProvider = provider2;
        this.disposablesProvider = provider3;
        this.controllerProvider = provider4;
        this.callbackProvider = provider5;
    }

    public static DebugFactory create(InstanceProvider provider, InstanceProvider provider2, InstanceProvider provider3, InstanceProvider provider4, InstanceProvider provider5) {
        return new DebugFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public final Object get() {
        // All dependencies are resolved, but only the cache and controller are used.
        ActivityLifetime lifetime = (ActivityLifetime) this.lifetimeProvider.get();
        CameraCache cache = (CameraCache) this.cacheProvider.get();
        DisposableBag disposables = (DisposableBag) this.disposablesProvider.get();
        DebugOverlayController controller = (DebugOverlayController) this.controllerProvider.get();
        CaptureResultCallback callback = (CaptureResultCallback) this.callbackProvider.get();
        return DebugOverlayModule.createHideRunnable(cache, controller);
    }
}
