/*
 * Sets up the app at process start, building the component once.
 */
package unnamed;

import android.app.Application;

/** The app: it builds the app's component once, at its start. */
public final class CameraApplication extends Application implements AppComponentProvider {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppComponent returns null until this line has run.
        appComponent = new AppComponent(this);
        PrimesFacade.initialize();
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
