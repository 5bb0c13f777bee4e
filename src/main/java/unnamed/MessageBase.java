package unnamed;

/** The base of the config messages that keep their own initialized state (VersionedMessage). */
public abstract class MessageBase extends GeneratedBase {
}
