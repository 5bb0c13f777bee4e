package unnamed;

/** The element type of the minimum frame duration key in XiaomiCameraKeys. */
public final class StreamConfigurationDuration {
}
