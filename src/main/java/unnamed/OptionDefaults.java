/*
 * A stateless instance shared through EMPTY, with no members of its own.
 */
package unnamed;

/** The empty OptionSetting. */
public final class OptionDefaults implements OptionSetting {
    public static final OptionDefaults EMPTY = new OptionDefaults();
}
