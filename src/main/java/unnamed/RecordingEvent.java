/*
 * Each constant's name is the text that RecordingEventLogger writes to the log.
 */
package unnamed;

/** The usage events that the video recorder logs. */
public enum RecordingEvent {
    RECORD_STARTED
}
