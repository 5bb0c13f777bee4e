/*
 * A ContextWrapper that adds only resources(), an alias for getResources on the wrapped context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/** A context that parts of the settings screen read their texts, colours and sizes from. */
public final class ResourceContext extends ContextWrapper {
    public ResourceContext(Context base) {
        super(base);
    }

    public Resources resources() {
        return getResources();
    }
}
