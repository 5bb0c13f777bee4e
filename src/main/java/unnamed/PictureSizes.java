/*
 * Plain holder of two raw lists, stored as given without copying, so later changes to those lists
 * show through.
 */
package unnamed;

import java.util.List;

/** The picture sizes that the back and the front cameras offer. */
public final class PictureSizes {
    public final List backSizes;
    public final List frontSizes;

    public PictureSizes(List backSizes, List frontSizes) {
        this.backSizes = backSizes;
        this.frontSizes = frontSizes;
    }
}
