// Stand-in for the host camera app's settings screen: it shows the project's SettingsFragment,
// hands it the intent's extras as arguments, and has the hook that the host runs on a built tree.
package com.google.android.apps.camera.legacy.app.settings;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceScreen;

import unnamed.SettingsFragment;

public class CameraSettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence title = getIntent().getCharSequenceExtra("pref_screen_title");
        if (title != null) {
            setTitle(title);
        }
        if (savedInstanceState == null) {
            SettingsFragment fragment = new SettingsFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /** The host styles a built settings tree from its config here; the stand-in leaves it as built. */
    public static void n(Bundle settingsConfig, PreferenceScreen screen) {
    }
}
