/*
 * Creates a new memory monitor on each get, bound to the cache the provider returns at that time.
 */
package unnamed;

public final class MemoryMonitorFactory implements InstanceFactory {
    public final InstanceProvider cacheProvider;

    public MemoryMonitorFactory(InstanceProvider provider) {
        this.cacheProvider = provider;
    }

    @Override
    public final Object get() {
        return new MemoryMonitor((CameraCache) this.cacheProvider.get());
    }
}
