/*
 * Settings key stored under pref_last_hats_toast_timestamp whose text is parsed with
 * Long.parseLong, so non-numeric text throws NumberFormatException.
 */
package unnamed;

public final class LastHatsToastTimestampKey extends SettingsKey<Long> {
  public LastHatsToastTimestampKey(Long defaultValue) {
    super("pref_last_hats_toast_timestamp", defaultValue);
  }

  @Override
  public final Long parse(String value) {
    return Long.parseLong(value);
  }
}
