/*
 * Returns the stored value for any context and ignores the context; getDefault is final, so
 * subclasses can't change this.
 */
package unnamed;

/** A default that is the same value in every context. */
public class ConstantDefaultProvider<T> implements DefaultValueProvider<T> {
    private final T value;

    public ConstantDefaultProvider(T value) {
        this.value = value;
    }

    @Override
    public final T getDefault(DefaultsContext context) {
        return value;
    }
}
