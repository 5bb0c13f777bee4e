/*
 * Five zoom tick mark positions, from MIN through three tick marks to MAX.
 */
package unnamed;

public enum ZoomTickmark {
    MIN,
    FIRST_TICKMARK,
    SECOND_TICKMARK,
    THIRD_TICKMARK,
    MAX;
}
