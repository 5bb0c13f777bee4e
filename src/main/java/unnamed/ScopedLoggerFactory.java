/*
 * Each call makes a new logger whose tag has been cut by Logger.createTag.
 */
package unnamed;

/** Makes a logger for each named part. */
public final class ScopedLoggerFactory {
    public ScopedLogger create(String scope) {
        return new ScopedLogger(Logger.createTag(scope));
    }
}
