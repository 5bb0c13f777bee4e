/*
 * Specializes the base builder to the DefaultConfig default instance.
 */
package unnamed;

/** The builder of DefaultConfig. */
public final class ConfigBuilder extends BuilderInstance {
    public ConfigBuilder(DefaultConfig defaultInstance) {
        super(defaultInstance);
    }
}
