/*
 * Finds the activities that accept ACTION_SEND for a MIME type and filters them by each app's
 * switch, which is stored as text under ShareTarget's key. prepareTargets fills a map keyed by
 * package, which getTargetsByPackage hands out. saveTargets records in the settings that the apps
 * have been set.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.Preference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's apps that take a shared photo or video, each with its own switch: on by default,
 * and followed by the social share opt-in.
 */
public final class ShareTargets {
    private final PackageManager packageManager;
    private final SharedPreferences prefs;
    private final SettingsService settings;
    private final Map<String, ShareTarget> targetsByPackage = new HashMap<>();

    public ShareTargets(PackageManager packageManager, SharedPreferences prefs, SettingsService settings) {
        this.packageManager = packageManager;
        this.prefs = prefs;
        this.settings = settings;
    }

    public List<ResolveInfo> queryTargets(String mimeType) {
        // Asks the package manager again on every call, with no flags, so hasTargets and
        // queryEnabledTargets see the apps installed at that moment.
        return packageManager.queryIntentActivities(new Intent(Intent.ACTION_SEND).setType(mimeType), 0);
    }

    public boolean hasTargets(String mimeType) {
        return !queryTargets(mimeType).isEmpty();
    }

    /** The targets whose switch is on; a switch keeps its state as text, as the typed settings do. */
    public List<ResolveInfo> queryEnabledTargets(String mimeType) {
        List<ResolveInfo> enabled = new ArrayList<>();
        for (ResolveInfo info : queryTargets(mimeType)) {
            String key = new ShareTarget(info.activityInfo.packageName).getKey();
            // A missing switch reads as the text of getDefault, which is always true. Any stored
            // text other than true, in any case, parses as false. So an app whose key holds false
            // is left out, and an app never switched is kept.
            if (Boolean.parseBoolean(prefs.getString(key, String.valueOf(getDefault(key))))) {
                enabled.add(info);
            }
        }
        return enabled;
    }

    public void prepareTargets(List<ResolveInfo> targets) {
        // The map is rebuilt from scratch each time, and two entries for one package leave a
        // single target.
        targetsByPackage.clear();
        for (ResolveInfo info : targets) {
            targetsByPackage.put(info.activityInfo.packageName, new ShareTarget(info.activityInfo.packageName));
        }
    }

    public void saveTargets(List<ResolveInfo> targets) {
        settings.setValue(SettingsKeys.HAS_SET_SOCIAL_SHARE_APPS, true);
    }

    public Map<String, ShareTarget> getTargetsByPackage() {
        // The live map is returned, so the next prepareTargets changes what a caller already
        // holds.
        return targetsByPackage;
    }

    public Boolean getDefault(String key) {
        return Boolean.TRUE;
    }

    /** An app's switch is greyed out while social share is off. */
    public void track(Preference appSwitch) {
        appSwitch.setDependency(SettingsKeys.SOCIAL_SHARE_OPT_IN.key);
    }
}
