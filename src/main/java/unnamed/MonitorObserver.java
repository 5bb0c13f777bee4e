package unnamed;

/** An observer that the host's memory monitoring holds. */
public interface MonitorObserver {
}
