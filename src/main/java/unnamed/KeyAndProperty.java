/*
 * Holds one settings key together with the property that carries its value, so a single map entry
 * gives both the key's parsing and default logic and the live property. Equality and hashing use
 * both fields.
 */
package unnamed;

/** Pairs a settings key with the property that holds its value. */
public final class KeyAndProperty {
    public SettingsKey settingsKey;
    public Property property;

    /**
     * Leaves both fields null; equals and hashCode dereference them, so both must be set before
     * those are called.
     */
    public KeyAndProperty() {}

    public KeyAndProperty(SettingsKey settingsKey, Property property) {
        // Only the key is checked here; a null property is accepted.
        if (settingsKey == null) {
            throw new NullPointerException("Null settingsKey");
        }
        this.settingsKey = settingsKey;
        this.property = property;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof KeyAndProperty) {
                KeyAndProperty other = (KeyAndProperty) o;
                if (settingsKey.equals(other.settingsKey) && property.equals(other.property)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The multiply may overflow and wrap around, which still yields a usable hash.
        return (settingsKey.hashCode() ^ 1000003) * 1000003 ^ property.hashCode();
    }

    @Override
    public final String toString() {
        String keyText = String.valueOf(settingsKey);
        String propertyText = String.valueOf(property);
        // The 39 sizes the builder for the fixed text: 27 characters of prefix, 11 of separator
        // and 1 closing brace.
        return new StringBuilder(keyText.length() + 39 + propertyText.length())
                .append("KeyAndProperty{settingsKey=").append(keyText)
                .append(", property=").append(propertyText).append("}").toString();
    }
}
