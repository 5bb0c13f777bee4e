/*
 * Tracks a per-tooltip impression count and latest impression time in SharedPreferences, under
 * keys formed by prefixing the tooltip key. All methods synchronize on the instance, so the
 * read-increment-write in recordImpression does not interleave with other calls on the same
 * object.
 */
package unnamed;

import android.content.SharedPreferences;

public final class TooltipImpressions {
  public final SharedPreferences prefs;

  public TooltipImpressions(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  public static String impressionCountKey(String tooltipKey) {
    // An empty tooltip key yields the bare prefix.
    return tooltipKey.length() == 0 ? new String("tooltip_impression_count_for_")
        : "tooltip_impression_count_for_".concat(tooltipKey);
  }

  public synchronized int getImpressionCount(String tooltipKey) {
    return prefs.getInt(impressionCountKey(tooltipKey), 0);
  }

  public synchronized void setImpressionCount(String tooltipKey, int impressionCount) {
    prefs
        .edit()
        .putInt(impressionCountKey(tooltipKey), impressionCount)
        .apply();
  }

  public synchronized void recordImpression(String tooltipKey) {
    String key = impressionCountKey(tooltipKey);
    // Example: a stored count of 2 becomes 3, and an absent one becomes 1.
    int currentCount = prefs.getInt(key, 0);
    String timestampKey = tooltipKey.length() != 0
        ? "tooltip_latest_impression_timestamp_for_".concat(tooltipKey)
        : new String("tooltip_latest_impression_timestamp_for_");
    // Count and timestamp go in one edit, so apply() commits them together.
    prefs
        .edit()
        .putInt(key, currentCount + 1)
        .putLong(timestampKey, System.currentTimeMillis())
        .apply();
  }
}
