/*
 * A single check, called before use, that the memory monitor was inflated.
 */
package unnamed;

/** Checks that the memory monitor was inflated before it is used. */
public interface InflationObserver {
    void requireInflated();
}
