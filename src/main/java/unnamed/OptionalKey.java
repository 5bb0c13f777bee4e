/*
 * verifier is a bare Object instance with no behaviour of its own.
 */
package unnamed;

/** An enum of NestedConfigMessage; the files give only the verifier that its schema lists. */
public final class OptionalKey {
    public static final Object verifier = new Object();
}
