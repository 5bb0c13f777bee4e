/*
 * get returns the object typed as Object, so callers cast it.
 */
package unnamed;

/** Hands one object to another: each provider and factory of the project is one. */
public interface InstanceProvider {
    Object get();
}
