/*
 * Fixes three video resolutions, each holding one ImageSize built from its width and height.
 * Callers read that size, use its area as the cap for still sizes, and check whether it is the
 * 3840×2160 one.
 */
package unnamed;

/** The video resolutions. */
public enum VideoResolution {
    RES_720P(1280, 720),
    RES_1080P(1920, 1080),
    RES_2160P(3840, 2160);

    private final ImageSize size;

    VideoResolution(int width, int height) {
        this.size = new ImageSize(width, height);
    }

    public ImageSize getSize() {
        return size;
    }

    /** The largest still area beside this video where stills are capped: the frame's own area. */
    public long getMaxArea() {
        return size.getArea();
    }

    public boolean isUhd() {
        return this == RES_2160P;
    }
}
