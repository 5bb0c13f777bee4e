// Stand-in for the host camera app's processing service: only the two flags that the settings
// screen reads and sets. x: the service runs and handles the hotkeys; y: settings changed while it
// did not, so it reads them again when it starts.
package com.google.android.apps.camera.processing;

public class ProcessingService {
    public static boolean x = true;
    public static boolean y;
}
