/*
 * Exposes the app-wide component to code that holds the application.
 */
package unnamed;

/** What the application is to the code that it hosts: the holder of the app's component. */
public interface AppComponentProvider {
    AppComponent getAppComponent();
}
