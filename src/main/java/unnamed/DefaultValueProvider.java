/*
 * Given the DefaultsContext, returns the value that a setting uses when nothing is stored for it.
 */
package unnamed;

/** Gives a setting's value when nothing is stored for it. */
public interface DefaultValueProvider<T> {
    T getDefault(DefaultsContext context);
}
