/*
 * Keeps the resource id, the count and the arguments so the text can be built later against the
 * Resources passed in. resolve hands them to getQuantityString, which picks the plural form from
 * quantity and formats it with args.
 */
package unnamed;

import android.content.res.Resources;

/** A plural text resource with its count and format arguments, resolved when shown. */
public final class PluralText {
    private final int id;
    private final int quantity;
    private final Object[] args;

    private PluralText(int id, int quantity, Object[] args) {
        this.id = id;
        this.quantity = quantity;
        this.args = args;
    }

    public static PluralText of(int id, int quantity, Object... args) {
        return new PluralText(id, quantity, args);
    }

    public String resolve(Resources resources) {
        return resources.getQuantityString(id, quantity, args);
    }
}
