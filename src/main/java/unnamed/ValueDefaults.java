/*
 * Only holds EMPTY, a shared instance with no state.
 */
package unnamed;

/** The empty ValueSetting. */
public final class ValueDefaults implements ValueSetting {
    public static final ValueDefaults EMPTY = new ValueDefaults();
}
