package unnamed;

/** A preference whose changes the settings component listens to. */
public interface ListenablePreference {
    void setListener(ComponentListener listener);
}
