/*
 * Two steps: a start request and a stop request.
 */
package unnamed;

/** The steps of a recording that the funnel counts. */
public enum FunnelEvent {
    START_REQUESTED,
    STOP_REQUESTED
}
