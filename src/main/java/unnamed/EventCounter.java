/*
 * Counts funnel events per event type in an enum-keyed map; the lock serialises each
 * read-and-increment, so concurrent reports are not lost.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public final class EventCounter implements FunnelEventListener {
    public final Map<FunnelEvent, Integer> counts = new EnumMap<>(FunnelEvent.class);
    public final Object lock = new Object();

    @Override
    public final void onFunnelEvent(FunnelEvent event) {
        synchronized (this.lock) {
            Integer num = this.counts.get(event);
            // The first event of a type counts from 0, so the stored value becomes 1.
            if (num == null) {
                num = Integer.valueOf(0);
            }
            this.counts.put(event, Integer.valueOf(num.intValue() + 1));
        }
    }
}
