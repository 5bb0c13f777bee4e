/*
 * Turns a package name into that app's switch key; for package pkg the key is
 * pref_social_share_app_pkg.
 */
package unnamed;

/** An app that photos can be shared to, and the setting that turns it on. */
public final class ShareTarget {
    public final String packageName;

    public ShareTarget(String packageName) {
        this.packageName = packageName;
    }

    public String getKey() {
        return "pref_social_share_app_" + packageName;
    }
}
