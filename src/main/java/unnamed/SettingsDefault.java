/*
 * Only holds EMPTY, a shared instance with no state.
 */
package unnamed;

/** The type of two DefaultConfig fields; the files give only its empty value. */
public final class SettingsDefault {
    public static final SettingsDefault EMPTY = new SettingsDefault();
}
