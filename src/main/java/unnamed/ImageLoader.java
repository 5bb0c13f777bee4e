/*
 * Entry point for image requests: with captures a context, and each asDrawable call starts a fresh
 * ImageRequest bound to it.
 */
package unnamed;

import android.content.Context;

/** Starts image requests whose results are drawn for a context's screen. */
public final class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest asDrawable() {
        return new ImageRequest(context);
    }
}
