/*
 * Adds no behaviour and passes the default instance straight to BuilderInstance.
 */
package unnamed;

/** The builder of a MessageBase type. */
public final class MessageBuilderInstance extends BuilderInstance {
    public MessageBuilderInstance(MessageBase defaultInstance) {
        super(defaultInstance);
    }
}
