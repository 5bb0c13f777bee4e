/*
 * Keeps the single default key; keys compare by identity.
 */
package unnamed;

/** The camera cache's keys. */
public final class CacheKeys {
    public static final CacheKey DEFAULT = new CacheKey();

    private CacheKeys() {
    }
}
