/*
 * One shared, stateless default instance returned by defaults; the private constructor allows no
 * other.
 */
package unnamed;

/** How a request's image is drawn; the defaults draw it whole at the requested size. */
public final class ImageOptions {
    private static final ImageOptions DEFAULTS = new ImageOptions();

    private ImageOptions() {
    }

    public static ImageOptions defaults() {
        return DEFAULTS;
    }
}
