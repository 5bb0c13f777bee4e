/*
 * Reduces an image size to lowest terms with Euclid's gcd, so sizes of the same shape compare
 * equal.
 */
package unnamed;

/** A size's width to height, in lowest terms. */
public final class AspectRatio {
    private final int width;
    private final int height;

    private AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AspectRatio of(ImageSize size) {
        int divisor = gcd(size.width, size.height);
        // For 1920x1080 the gcd is 120, giving 16:9; a 0x0 size gives a gcd of 0, and the division
        // throws ArithmeticException.
        return new AspectRatio(size.width / divisor, size.height / divisor);
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AspectRatio && ((AspectRatio) other).width == width && ((AspectRatio) other).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
