/*
 * Callback that receives one FunnelEvent per call, either a start or a stop request.
 */
package unnamed;

/** Takes the recording funnel's events. */
public interface FunnelEventListener {
    void onFunnelEvent(FunnelEvent event);
}
