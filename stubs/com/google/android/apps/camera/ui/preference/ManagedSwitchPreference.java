// Stand-in for the host camera app's switch row. Like the typed settings, it keeps its state as
// the text "true" or "false". c: the change listener, asked before the switch changes; d, e: thumb
// and track colours; f: a subtitle shown in place of the summary; g: the title colour (0 keeps the
// theme's); j, l: an info link's text and what a click on it runs.
package com.google.android.apps.camera.ui.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

public class ManagedSwitchPreference extends SwitchPreference {
    public Preference.OnPreferenceChangeListener c;
    public ColorStateList d;
    public ColorStateList e;
    public CharSequence f;
    public int g;
    public CharSequence j;
    public Runnable l;

    public ManagedSwitchPreference(Context context) {
        super(context);
    }

    public ManagedSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A "learn more" link under the switch. */
    public void b(CharSequence text, Runnable action) {
        j = text;
        l = action;
        notifyChanged();
    }

    @Override
    protected boolean callChangeListener(Object newValue) {
        return (c == null || c.onPreferenceChange(this, newValue)) && super.callChangeListener(newValue);
    }

    @Override
    protected boolean persistBoolean(boolean value) {
        return persistString(String.valueOf(value));
    }

    @Override
    protected boolean getPersistedBoolean(boolean defaultReturnValue) {
        String value = getPersistedString(null);
        return value == null ? defaultReturnValue : Boolean.parseBoolean(value);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView title = view.findViewById(android.R.id.title);
        if (title != null && g != 0) {
            title.setTextColor(g);
        }
        TextView summary = view.findViewById(android.R.id.summary);
        CharSequence text = f != null ? f : getSummary();
        if (summary != null && (text != null || j != null)) {
            summary.setText(j == null ? text : text == null ? j : TextUtils.concat(text, " ", j));
            summary.setVisibility(View.VISIBLE);
            summary.setOnClickListener(l == null ? null : v -> l.run());
        }
        Switch widget = findSwitch(view);
        if (widget != null) {
            widget.setThumbTintList(d);
            widget.setTrackTintList(e);
        }
    }

    private static Switch findSwitch(View view) {
        if (view instanceof Switch) {
            return (Switch) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Switch found = findSwitch(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
