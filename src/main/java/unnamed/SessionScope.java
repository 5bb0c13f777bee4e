/*
 * Each scope is an EnumMap key in SessionRegistry, with one bag per scope.
 */
package unnamed;

/** How long what is registered with a scope lives. */
public enum SessionScope {
    CAPTURE_SESSION,
}
