/*
 * Each call to get builds a new factory, and nothing is kept between calls.
 */
package unnamed;

public final class ScopedLoggerFactoryProvider implements ProviderFactory {
    @Override
    public ScopedLoggerFactory get() {
        return new ScopedLoggerFactory();
    }
}
