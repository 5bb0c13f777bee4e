/*
 * One kind only, MESSAGE, for an extension that holds a message.
 */
package unnamed;

/** The kind of an extension field. */
public enum FieldType {
    MESSAGE
}
