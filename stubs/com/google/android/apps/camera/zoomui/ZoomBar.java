// Stand-in for the host camera app's zoom bar: the seek bar with its tickmarks, and the zoom state
// that it was last given to draw.
package com.google.android.apps.camera.zoomui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class ZoomBar extends FrameLayout {
    public final SeekBar seekBar;
    public boolean tickmarksVisible;
    public int tickmark;
    public float zoom;
    public float minZoom;
    public float maxZoom;

    public ZoomBar(Context context) {
        super(context);
        seekBar = new SeekBar(context);
        addView(seekBar);
    }

    public void setTickmarksVisible(boolean visible) {
        tickmarksVisible = visible;
    }

    public void setZoomState(int tickmark, float zoom, float minZoom, float maxZoom) {
        this.tickmark = tickmark;
        this.zoom = zoom;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }
}
