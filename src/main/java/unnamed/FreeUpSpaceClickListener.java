/*
 * On click, starts the system storage management activity from the held activity. It returns true
 * so the click counts as handled, and waits for no result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.storage.StorageManager;
import android.preference.Preference;

/** Opens the system's page for freeing up space. */
public final class FreeUpSpaceClickListener implements Preference.OnPreferenceClickListener {
    public final Activity activity;

    public FreeUpSpaceClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(StorageManager.ACTION_MANAGE_STORAGE));
        return true;
    }
}
