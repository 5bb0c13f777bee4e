/*
 * A single kind of tooltip, SUGGESTION, stored in TooltipBuilder.type.
 */
package unnamed;

/** What a tooltip is for. */
public enum TooltipType {
    SUGGESTION;
}
