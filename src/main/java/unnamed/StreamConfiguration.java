package unnamed;

/** The element type of the stream configuration keys in XiaomiCameraKeys. */
public final class StreamConfiguration {
}
