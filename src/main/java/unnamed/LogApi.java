/*
 * Immutable: atWarning and withInjectedLogSite each return a new LogApi with one part changed. log
 * then writes the site prefix followed by the message at the chosen level.
 */
package unnamed;

import android.util.Log;

/** A log call built step by step: its level, then the place it tells of, then the message. */
public final class LogApi {
    private final String tag;
    private final int level;
    private final String site;

    public LogApi(String tag) {
        // The default is info level with no site prefix.
        this(tag, Log.INFO, "");
    }

    private LogApi(String tag, int level, String site) {
        this.tag = tag;
        this.level = level;
        this.site = site;
    }

    public LogApi atWarning() {
        return new LogApi(tag, Log.WARN, site);
    }

    public LogApi withInjectedLogSite(String className, String methodName, int line, String fileName) {
        // Example: ("Foo", "bar", 12, "Foo.java") gives the prefix "Foo.bar(Foo.java:12) ".
        return new LogApi(tag, level, className + "." + methodName + "(" + fileName + ":" + line + ") ");
    }

    public void log(String message) {
        Log.println(level, tag, site + message);
    }
}
