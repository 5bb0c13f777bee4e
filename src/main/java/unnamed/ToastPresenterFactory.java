/*
 * Builds a new toast presenter on each get from the current context and executor providers.
 */
package unnamed;

import android.content.Context;

public final class ToastPresenterFactory implements InstanceFactory {
    public final InstanceProvider contextProvider;
    public final InstanceProvider executorProvider;

    public ToastPresenterFactory(InstanceProvider contextProvider, InstanceProvider executorProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final ToastPresenter get() {
        // The context provider must be a ContextProvider, or this cast fails.
        Context context = ((ContextProvider) this.contextProvider).get();
        // Both values are resolved again on every call, so separate presenters share whatever
        // instances the providers hand out.
        return new ToastPresenter(context, (MainThreadExecutor) this.executorProvider.get());
    }
}
