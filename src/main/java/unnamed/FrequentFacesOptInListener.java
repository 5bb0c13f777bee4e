/*
 * Copies the switch's new boolean into the opt-in property. It returns true so the switch also
 * keeps its new state; newValue must be a Boolean.
 */
package unnamed;

import android.preference.Preference;

/** Sets the frequent faces opt-in from its switch. */
public final class FrequentFacesOptInListener implements Preference.OnPreferenceChangeListener {
    public final FrequentFacesSettings frequentFaces;

    public FrequentFacesOptInListener(FrequentFacesSettings frequentFaces) {
        this.frequentFaces = frequentFaces;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        frequentFaces.optIn.update((Boolean) newValue);
        return true;
    }
}
