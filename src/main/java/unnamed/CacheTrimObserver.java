/*
 * Declares the callback to run when cached memory should be released.
 */
package unnamed;

/** Told when memory runs low and the caches are to be trimmed. */
public interface CacheTrimObserver {
    void onTrimCache();
}
