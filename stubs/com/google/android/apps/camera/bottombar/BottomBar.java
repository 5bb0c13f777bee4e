// Stand-in for the host camera app's bottom bar: only the fields that XmlConfig reads, and the
// gesture detector around XmlConfig that the bar feeds its touches to.
package com.google.android.apps.camera.bottombar;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BottomBar extends FrameLayout {
    public final Context appContext;
    public boolean isDoubleClick;
    public long lastTouchUpTime;
    public final XmlConfig xmlConfig = new XmlConfig(this, null);
    private final GestureDetector gestureDetector;

    public BottomBar(Context context) {
        super(context);
        appContext = context;
        gestureDetector = new GestureDetector(context, xmlConfig);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
