/*
 * Any change to an app's share switch, on or off, sets HAS_CHECKED_SOCIAL_APP_TOGGLE to true
 * through the page's settings editor, and lets the switch keep its new value.
 */
package unnamed;

import android.preference.Preference;

/** Notes that the user has turned a share app on or off. */
public final class SocialShareAppListener implements Preference.OnPreferenceChangeListener {
    public final SocialShareSettings socialShare;

    public SocialShareAppListener(SocialShareSettings socialShare) {
        this.socialShare = socialShare;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        socialShare.settingsEditor.setValue(SettingsKeys.HAS_CHECKED_SOCIAL_APP_TOGGLE, true);
        return true;
    }
}
