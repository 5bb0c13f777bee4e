package unnamed;

/** A key of the camera cache; each key is its own. */
public final class CacheKey {
}
