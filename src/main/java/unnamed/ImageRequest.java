/*
 * Fluent builder: load sets the drawable, override sets the target size, then into draws at once
 * on the calling thread into a new ARGB bitmap and hands the target a BitmapDrawable. load must be
 * called before into.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** An image to draw at a given size and hand to a target. */
public final class ImageRequest {
    private final Context context;
    private Drawable source;
    private int width;
    private int height;

    ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest load(Drawable source) {
        this.source = source;
        return this;
    }

    /** The defaults are the only options: the image is drawn whole at the requested size. */
    public ImageRequest options(ImageOptions options) {
        return this;
    }

    public ImageRequest override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(PreferenceIconTarget target) {
        // A size that is unset or not positive falls back to the drawable's intrinsic size, at
        // least 1. A drawable with no intrinsic size reports -1, and createBitmap rejects zero.
        // For example, a 24x24 drawable with no override gives a 24x24 bitmap.
        int w = width > 0 ? width : Math.max(1, source.getIntrinsicWidth());
        int h = height > 0 ? height : Math.max(1, source.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // setBounds changes the source drawable's bounds, and they stay set after the call.
        source.setBounds(0, 0, w, h);
        source.draw(new Canvas(bitmap));
        target.onImageReady(new BitmapDrawable(context.getResources(), bitmap));
    }
}
