/*
 * Keeps the last tooltip it showed and closes it before showing another.
 */
package unnamed;

/** Shows one tooltip at a time: a new one closes the one before. */
public final class TooltipManager {
    private Tooltip current;

    public void show(Tooltip tooltip) {
        if (current != null) {
            current.close();
        }
        current = tooltip;
        tooltip.show();
    }
}
