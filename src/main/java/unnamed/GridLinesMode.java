/*
 * A single mode, OFF, which stores 0 in the setting.
 */
package unnamed;

/** The grid lines shown over the viewfinder, with the value that the setting stores. */
public enum GridLinesMode {
    OFF(0);

    public final int value;

    GridLinesMode(int value) {
        this.value = value;
    }
}
