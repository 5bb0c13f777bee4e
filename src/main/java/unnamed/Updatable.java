/*
 * A one-method callback that SimpleProperty calls with each new value.
 */
package unnamed;

/** Takes each new value of something it follows. */
public interface Updatable<T> {
    void update(T value);
}
