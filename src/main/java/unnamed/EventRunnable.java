/*
 * Holds one funnel event and forwards it to the recorder's recording session when run, so the
 * event can be delivered on an executor.
 */
package unnamed;

public final class EventRunnable implements Runnable {
    public final VideoRecorder recorder;
    public final FunnelEvent eventFunnelType;

    public EventRunnable(VideoRecorder recorder, FunnelEvent eventFunnelType) {
        this.recorder = recorder;
        this.eventFunnelType = eventFunnelType;
    }

    @Override
    public final void run() {
        this.recorder.recordingSession.onFunnelEvent(this.eventFunnelType);
    }
}
