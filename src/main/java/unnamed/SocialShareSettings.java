/*
 * Holds what the social share page needs: string lookups for the opt-in's texts, the settings it
 * reads and writes, and the ShareTargets that finds apps. combineTargets merges the image and
 * video targets. filterTargets then reduces them to one entry per other app, in the order they
 * were found.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The social share page: the opt-in and a switch for each app that photos can be shared to. */
public final class SocialShareSettings {
    public static final String TAG = Logger.createTag("SocialShareSettings");
    public final ResourceContext context;
    public final PackageManager packageManager;
    public final SettingsAccessor settings;
    public final SettingsService settingsEditor;
    public final FeatureFlags experiments;
    public final ShareTargets shareTargets;
    /** The share targets also give each app's default and follow its switch. */
    public final ShareTargets appDefaults;
    public final ShareTargets switchTracker;
    public final Map<String, Object> initialValues = new HashMap<>();
    public PreferenceScreen screen;
    public List<ResolveInfo> targets;

    public SocialShareSettings(ResourceContext context, SettingsManager settings, FeatureFlags experiments,
            ShareTargets shareTargets) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        // The accessor is built from the same SettingsManager that settingsEditor holds.
        this.settings = new SettingsAccessorProvider(() -> settings).get();
        this.settingsEditor = settings;
        this.experiments = experiments;
        this.shareTargets = shareTargets;
        this.appDefaults = shareTargets;
        this.switchTracker = shareTargets;
    }

    public String getOptInTitle(boolean optedIn) {
        return context.resources().getString(optedIn ? R.string.setting_on_text : R.string.setting_off_text);
    }

    public String getOptInSubtitle(boolean optedIn) {
        return context.resources().getString(optedIn ? R.string.social_share_subtitle_on : R.string.social_share_subtitle_off);
    }

    /** One target for each app, this app left out. */
    public List<ResolveInfo> filterTargets(List<ResolveInfo> found) {
        Map<String, ResolveInfo> byPackage = new LinkedHashMap<>();
        for (ResolveInfo info : found) {
            if (!info.activityInfo.packageName.equals(context.getPackageName())) {
                // putIfAbsent keeps the first entry for each package, and the LinkedHashMap keeps
                // first-seen order. For example, images [A, B, own app] and videos [B, C] give [A,
                // B, C], with B's image entry.
                byPackage.putIfAbsent(info.activityInfo.packageName, info);
            }
        }
        return new ArrayList<>(byPackage.values());
    }

    public List<ResolveInfo> combineTargets(List<ResolveInfo> images, List<ResolveInfo> videos) {
        List<ResolveInfo> all = new ArrayList<>(images);
        all.addAll(videos);
        return filterTargets(all);
    }

    /** The device's targets have been checked: the opt-in is no longer reset from them. */
    public void finishSetup() {
        settingsEditor.setValue(SettingsKeys.HAS_CHECKED_SOCIAL_SHARE, true);
    }
}
