/*
 * Identity mapping, so an option at index 2 is stored as 2.
 */
package unnamed;

/** Maps an option's index to the value that an int setting stores for it. */
public final class IntValueMapper {
    private IntValueMapper() {
    }

    public static int map(int index) {
        return index;
    }
}
