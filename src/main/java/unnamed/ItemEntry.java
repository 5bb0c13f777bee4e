/*
 * Immutable value holder: the constructor stores all five values once, and the getters return them
 * unchanged. The constructor checks none of its arguments, so any field may be null. This includes
 * intent for an item that opens no page, so callers must test it before starting it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/** An item of a settings category: its row's texts and icon, and the page it opens, if any. */
public final class ItemEntry {
    private final String title;
    private final String key;
    private final String summary;
    private final Drawable icon;
    private final Intent intent;

    public ItemEntry(String title, String key, String summary, Drawable icon, Intent intent) {
        this.title = title;
        this.key = key;
        this.summary = summary;
        this.icon = icon;
        this.intent = intent;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getSummary() {
        return summary;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Intent getIntent() {
        return intent;
    }
}
