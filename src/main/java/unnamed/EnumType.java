/*
 * Holds only a shared verifier object that a message schema refers to.
 */
package unnamed;

/** An enum of VersionedMessage; the files give only the verifier that its schema lists. */
public final class EnumType {
    public static final Object verifier = new Object();
}
