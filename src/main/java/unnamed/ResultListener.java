/*
 * Subclasses implement the single callback, because no default behaviour is given.
 */
package unnamed;

/** Receives each completed capture result of the camera pipeline. */
public abstract class ResultListener {
    public abstract void onCaptureCompleted(CaptureResultProxy result);
}
