// Stand-in for the host camera app's camera screen: it holds the bottom bar and makes the calls
// that the host makes at its start.
package com.google.android.apps.camera.legacy.app.activity.main;

import android.app.Activity;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;

import com.google.android.apps.camera.bottombar.BottomBar;

import unnamed.CameraIdManager;

public class CameraActivity extends Activity {
    public BottomBar bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CameraIdManager(getSystemService(CameraManager.class));
        bottomBar = new BottomBar(this);
        setContentView(bottomBar);
        bottomBar.xmlConfig.warnAndPromptFornickname(this);
    }
}
