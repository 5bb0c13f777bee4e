/*
 * Each get call builds a new VideoSizeSelector over the default SharedPreferences of the object
 * the provider returns. That object must be a Context, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** Builds the video size selector over the app's settings. */
public final class VideoSizeSelectorFactory implements InstanceFactory {
    private final InstanceProvider contextProvider;

    public VideoSizeSelectorFactory(InstanceProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public VideoSizeSelector get() {
        return new VideoSizeSelector(PreferenceManager.getDefaultSharedPreferences((Context) contextProvider.get()));
    }
}
