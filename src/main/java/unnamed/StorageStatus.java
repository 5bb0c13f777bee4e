/*
 * An immutable pair of byte counts, with one check on them.
 */
package unnamed;

/** The free bytes of a storage volume, and the bytes that recording must leave free on it. */
public final class StorageStatus {
    public final long availableBytes;
    public final long reservedBytes;

    public StorageStatus(long availableBytes, long reservedBytes) {
        this.availableBytes = availableBytes;
        this.reservedBytes = reservedBytes;
    }

    public boolean hasSufficientSpace() {
        // The check is strictly greater: 100 available against 100 reserved is not enough.
        return availableBytes > reservedBytes;
    }
}
