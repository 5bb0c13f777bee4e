package unnamed;

/** A handle on the memory monitor; the monitor builds one and keeps none. */
public final class MonitorHandle {
}
