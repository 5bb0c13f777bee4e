/*
 * Handles a change of the social share opt-in switch. It records that the toggle has been checked,
 * sets the switch's title and f from SocialShareSettings' on or off strings, and accepts the
 * change.
 */
package unnamed;

import android.preference.Preference;

import com.google.android.apps.camera.ui.preference.ManagedSwitchPreference;

/** The user's own choice of the social share opt-in: the switch's texts follow it. */
public final class SocialShareOptInListener implements Preference.OnPreferenceChangeListener {
    public final SocialShareSettings socialShare;
    public final ManagedSwitchPreference optInSwitch;

    public SocialShareOptInListener(SocialShareSettings socialShare, ManagedSwitchPreference optInSwitch) {
        this.socialShare = socialShare;
        this.optInSwitch = optInSwitch;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The switch hands over its new state as a Boolean, before the preference itself has been
        // stored.
        boolean optedIn = (Boolean) newValue;
        socialShare.settingsEditor.setValue(SettingsKeys.HAS_CHECKED_SOCIAL_SHARE_TOGGLE, true);
        optInSwitch.setTitle(socialShare.getOptInTitle(optedIn));
        optInSwitch.f = socialShare.getOptInSubtitle(optedIn);
        return true;
    }
}
