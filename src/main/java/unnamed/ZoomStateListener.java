/*
 * A single callback that receives the zoom UI's new state as an int.
 */
package unnamed;

/** Hears the zoom UI's state changes. */
public interface ZoomStateListener {
    void onStateChanged(int state);
}
