/*
 * A single shared default instance, passed as an extension's containing type.
 */
package unnamed;

/** The type that ConfigExtensions extends; the files give only its default instance. */
public final class ExtensionDefaults {
    public static final ExtensionDefaults DEFAULT_INSTANCE = new ExtensionDefaults();
}
