// Replacement for a library's fast-out-slow-in interpolator: the cubic Bezier curve from (0, 0)
// through (0.4, 0) and (0.2, 1) to (1, 1).
package unnamed;

import android.view.animation.PathInterpolator;

public class aaq extends PathInterpolator {
    public aaq() {
        super(0.4f, 0.0f, 0.2f, 1.0f);
    }
}
