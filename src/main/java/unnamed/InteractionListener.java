/*
 * A one-method callback with no argument, so the listener is not told which control was used.
 */
package unnamed;

/** Hears that the user works a control of the camera screen. */
public interface InteractionListener {
    void onInteraction();
}
