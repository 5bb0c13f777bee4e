/*
 * The class holds one shared instance in INSTANCE and has no state or behaviour of its own.
 */
package unnamed;

/** An enum verifier that DefaultConfig's schema lists; the files give only its instance. */
public final class LensKeyAux {
    public static final LensKeyAux INSTANCE = new LensKeyAux();
}
