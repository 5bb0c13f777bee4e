/*
 * Carries one activity into SettingsComponent, which reads the extras of its launch intent.
 */
package unnamed;

import android.app.Activity;

/** What a settings page hands its component: the activity that shows it. */
public final class SettingsModule {
    public final Activity activity;

    public SettingsModule(Activity activity) {
        this.activity = activity;
    }
}
