/*
 * The states are plain int constants rather than an enum. name turns a state into text for logs,
 * and any other number, such as 3, becomes UNKNOWN(3).
 */
package unnamed;

/** The video recorder's states, by the numbers that its callbacks test. */
public final class RecordingStates {
    public static final int IDLE = 1;
    public static final int CLOSED = 2;
    public static final int STARTING_RECORDING = 4;
    public static final int RECORDING = 5;

    private RecordingStates() {
    }

    public static String name(int state) {
        switch (state) {
            case IDLE:
                return "IDLE";
            case CLOSED:
                return "CLOSED";
            case STARTING_RECORDING:
                return "STARTING_RECORDING";
            case RECORDING:
                return "RECORDING";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }
}
