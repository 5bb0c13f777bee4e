/*
 * Immutable pixel size that compares by value.
 */
package unnamed;

/** A width and height in pixels. */
public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public long getArea() {
        // Widening to long first keeps large areas, such as 50000x50000, from overflowing int.
        return (long) width * height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageSize && ((ImageSize) other).width == width && ((ImageSize) other).height == height;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since equal sizes hash alike; for example, 4x3 hashes to 127.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
