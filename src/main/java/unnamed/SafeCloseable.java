/*
 * Narrows close so it throws no checked exception, and try-with-resources on it needs no catch.
 */
package unnamed;

/** Something to close that throws no checked exception. */
public interface SafeCloseable extends AutoCloseable {
    @Override
    void close();
}
