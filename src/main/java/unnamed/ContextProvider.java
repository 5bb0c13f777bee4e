/*
 * Stores the application context taken from the given context and returns that same object from
 * every get, so the given context itself is not held.
 */
package unnamed;

import android.content.Context;

/** Hands on the application's context. */
public final class ContextProvider implements InstanceProvider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Context get() {
        return context;
    }
}
