// Stand-in for the host camera app's hotkey row: it stores the code of the key bound to it as
// text, "-1" when unbound, and shows the key's name.
package com.google.android.apps.camera.ui.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class KeyListenerPreference extends Preference {
    public KeyListenerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the key with this code; the host calls it with the key pressed while the row listens. */
    public void a(String value) {
        persistString(value);
        setSummary(value.equals("-1") ? null : KeyEvent.keyCodeToString(Integer.parseInt(value)));
    }
}
