/*
 * Produces the runnable that hides the debug overlay, built from the camera cache and the overlay
 * controller. Each call to get resolves all five providers in field order, so any side effects of
 * a provider happen even for values that are never passed on.
 */
package unnamed;

public final class DebugFactory implements InstanceFactory {
    public final InstanceProvider lifetimeProvider;
    public final InstanceProvider cacheProvider;
    public final InstanceProvider disposablesProvider;
    public final InstanceProvider controllerProvider;
    public final InstanceProvider callbackProvider;

    /**
     * The argument order is the same for create and the constructor: lifetime, cache, disposables,
     * controller, callback. Swapping two providers only shows up as a failed cast in get.
     */
    public DebugFactory(InstanceProvider lifetimeProvider, InstanceProvider cacheProvider, InstanceProvider disposablesProvider, InstanceProvider controllerProvider, InstanceProvider callbackProvider) {
        this.lifetimeProvider = lifetimeProvider;
        this.cacheProvider = cacheProvider;
        this.disposablesProvider = disposablesProvider;
        this.controllerProvider = controllerProvider;
        this.callbackProvider = callbackProvider;
    }

    public static DebugFactory create(InstanceProvider lifetimeProvider, InstanceProvider cacheProvider, InstanceProvider disposablesProvider, InstanceProvider controllerProvider, InstanceProvider callbackProvider) {
        return new DebugFactory(lifetimeProvider, cacheProvider, disposablesProvider, controllerProvider, callbackProvider);
    }

    @Override
    public final Object get() {
        // All dependencies are resolved, but only the cache and controller are used.
        ActivityLifetime lifetime = (ActivityLifetime) this.lifetimeProvider.get();
        // Each cast throws ClassCastException if its provider yields another type, even for values
        // that are not used afterwards.
        CameraCache cache = (CameraCache) this.cacheProvider.get();
        DisposableBag disposables = (DisposableBag) this.disposablesProvider.get();
        DebugOverlayController controller = (DebugOverlayController) this.controllerProvider.get();
        CaptureResultCallback callback = (CaptureResultCallback) this.callbackProvider.get();
        return DebugOverlayModule.createHideRunnable(cache, controller);
    }
}
