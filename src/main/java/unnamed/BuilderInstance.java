/*
 * Base of config builders; it only keeps the default instance it was given.
 */
package unnamed;

/** A builder over a config message type's default instance. */
public class BuilderInstance {
    public final GeneratedBase defaultInstance;

    public BuilderInstance(GeneratedBase defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
