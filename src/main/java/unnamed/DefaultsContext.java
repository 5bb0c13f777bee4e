/*
 * Wraps a Context so that default providers receive it through one parameter type.
 */
package unnamed;

import android.content.Context;

/** What a setting's default is worked out in: the application's context. */
public final class DefaultsContext {
    public final Context context;

    public DefaultsContext(Context context) {
        this.context = context;
    }
}
