// Stand-in for the host camera app's camera screen: it holds the bottom bar and the zoom UI with its
// controller, makes the calls that the host makes at its start, and takes the zoom that the zoom
// bar selects. Its zoom range is a fixed one, and it keeps a line for each zoom event it hears.
package com.google.android.apps.camera.legacy.app.activity.main;

import android.app.Activity;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.apps.camera.bottombar.BottomBar;
import com.google.android.apps.camera.debugui.DebugCanvasView;
import com.google.android.apps.camera.zoomui.ZoomUi;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActiveCameraTracker;
import unnamed.ActivityLifetime;
import unnamed.CacheTrimObserver;
import unnamed.CameraCache;
import unnamed.CameraDeviceId;
import unnamed.CameraMode;
import unnamed.CameraSettings;
import unnamed.CaptureResultCallbackFactory;
import unnamed.DebugFactory;
import unnamed.DebugOverlayController;
import unnamed.DisposableBag;
import unnamed.InteractionListener;
import unnamed.MemoryMonitorFactory;
import unnamed.PreferenceUtils;
import unnamed.ResultListener;
import unnamed.SimpleProperty;
import unnamed.ZoomListener;
import unnamed.ZoomUiController;

import unnamed.CameraIdManager;

public class CameraActivity extends Activity implements ZoomListener, InteractionListener {
    private static CameraActivity current;
    public BottomBar bottomBar;
    public DebugCanvasView debugView;
    /** Where the camera pipeline hands each completed capture result. */
    public ResultListener resultListener;
    private CacheTrimObserver memoryMonitor;
    public ZoomUi zoomUi;
    public ZoomUiController zoomUiController;
    public final SimpleProperty<CameraMode> mode = new SimpleProperty<>(CameraMode.PHOTO);
    public final List<String> zoomEvents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        new CameraIdManager(getSystemService(CameraManager.class));
        bottomBar = new BottomBar(this);
        setContentView(bottomBar);
        bottomBar.xmlConfig.warnAndPromptFornickname(this);

        CameraCache cache = new CameraCache();
        DebugOverlayController overlay = new DebugOverlayController();
        debugView = new DebugCanvasView(this, null);
        addContentView(debugView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.view = debugView;
        CaptureResultCallbackFactory callbacks = CaptureResultCallbackFactory.create(() -> overlay);
        resultListener = (ResultListener) callbacks.get();
        ((Runnable) DebugFactory.create(ActivityLifetime::new, () -> cache, DisposableBag::new,
                () -> overlay, callbacks).get()).run();
        memoryMonitor = (CacheTrimObserver) new MemoryMonitorFactory(() -> cache).get();
        ActiveCameraTracker.getInstance().setActiveCamera(new CameraDeviceId("0"));
        startZoomUi();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        memoryMonitor.onTrimCache();
    }

    private void startZoomUi() {
        zoomUi = new ZoomUi(this);
        addContentView(zoomUi, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The AUX menu's back slots: with more than one, the seek bar picks a lens slot.
        int slots = PreferenceUtils.readInt(CameraSettings.cameraIndex == 0
                ? "pref_zoomui_aux_key" : "pref_zoomui_aux_front_key");
        zoomUi.setLensToggleMode(slots > 1, slots);
        zoomUiController = new ZoomUiController(zoomUi, findViewById(android.R.id.content), mode,
                true, this, this);
        zoomUiController.minZoom.update(1.0f);
        zoomUiController.maxZoom.update(8.0f);
        zoomUiController.show();
    }

    /** The camera reopens, so that a new aux lens takes effect. */
    public static void reinit() {
        current.recreate();
    }

    @Override
    public void onZoomSelected(float zoom, int source) {
        zoomEvents.add("selected " + zoom + " by " + source);
        zoomUiController.zoomRatio.update(zoom);
    }

    @Override
    public void onZoomStarted() {
        zoomEvents.add("started");
    }

    @Override
    public void onZoomStopped() {
        zoomEvents.add("stopped");
    }

    @Override
    public void onZoomAnimated(int source, float from, float to) {
        zoomEvents.add("animated to " + to);
    }

    @Override
    public void onLensSwipe(boolean forward) {
        zoomEvents.add("lens swipe " + (forward ? "forward" : "back"));
    }

    @Override
    public void onLensSelectorShown() {
        zoomEvents.add("lens selector");
    }

    @Override
    public void onInteraction() {
        zoomEvents.add("interaction");
    }
}
