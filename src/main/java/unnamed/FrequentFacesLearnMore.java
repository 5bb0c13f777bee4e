/*
 * When run, reads the link string resource, parses it as a URI and starts a view intent for it
 * from the held activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the page that tells more about frequent faces. */
public final class FrequentFacesLearnMore implements Runnable {
    public final Activity activity;

    public FrequentFacesLearnMore(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.frequent_faces_learn_more_link))));
    }
}
