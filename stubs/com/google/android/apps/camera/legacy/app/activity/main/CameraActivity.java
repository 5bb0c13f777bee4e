// Stand-in for the host camera app's camera screen: it holds the bottom bar and makes the calls
// that the host makes at its start.
package com.google.android.apps.camera.legacy.app.activity.main;

import android.app.Activity;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.apps.camera.bottombar.BottomBar;
import com.google.android.apps.camera.debugui.DebugCanvasView;

import unnamed.ActiveCameraTracker;
import unnamed.ActivityLifetime;
import unnamed.CacheTrimObserver;
import unnamed.CameraCache;
import unnamed.CameraDeviceId;
import unnamed.CaptureResultCallbackFactory;
import unnamed.DebugFactory;
import unnamed.DebugOverlayController;
import unnamed.DisposableBag;
import unnamed.MemoryMonitorFactory;
import unnamed.ResultListener;

import unnamed.CameraIdManager;

public class CameraActivity extends Activity {
    public BottomBar bottomBar;
    public DebugCanvasView debugView;
    /** Where the camera pipeline hands each completed capture result. */
    public ResultListener resultListener;
    private CacheTrimObserver memoryMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        memoryMonitor.onTrimCache();
    }
}
