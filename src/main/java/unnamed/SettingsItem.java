/*
 * A preference row that carries two indexes, fixed at construction, and passes a listener on to
 * Android's click handling.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;

/**
 * An item row of a component's category, knowing its place among the category's items. Its
 * clicks go to the listener that the component gives it.
 */
public final class SettingsItem extends Preference implements ListenablePreference {
    public final int position;
    public final int lastPosition;

    public SettingsItem(Context context, int position, int lastPosition) {
        super(context);
        this.position = position;
        this.lastPosition = lastPosition;
    }

    @Override
    public void setListener(ComponentListener listener) {
        // The ComponentListener becomes the row's click listener, so a later call replaces the
        // earlier listener instead of adding a second one.
        setOnPreferenceClickListener(listener);
    }
}
