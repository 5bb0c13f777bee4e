// Stand-in for the host camera app's storage status row: it shows the free space.
package com.google.android.apps.camera.ui.preference;

import android.content.Context;
import android.preference.Preference;
import android.text.format.Formatter;
import android.util.AttributeSet;

public class StorageStatusPreference extends Preference {
    public StorageStatusPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(long availableBytes) {
        setSummary(Formatter.formatShortFileSize(getContext(), availableBytes) + " free");
    }
}
