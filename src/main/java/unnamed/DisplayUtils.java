/*
 * Static helper that asks the DisplayManager system service for the default display and returns
 * its rotation constant, the form that DisplayOrientation.of takes.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/** Reads the display's state. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The default display's Surface.ROTATION_* value. */
    public static int getDisplayRotation(Context context) {
        DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return manager.getDisplay(Display.DEFAULT_DISPLAY).getRotation();
    }
}
