package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.storage.StorageManager;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Size;
import android.widget.ListAdapter;

import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;
import com.google.android.apps.camera.processing.ProcessingService;
import com.google.android.apps.camera.ui.preference.KeyListenerPreference;
import com.google.android.apps.camera.ui.preference.ManagedSwitchPreference;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private static final String[] LOCATION = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
    private static final String NONE = null;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final AppComponent component = ((AppComponentProvider) app).getAppComponent();

    @After
    public void tearDown() {
        ProcessingService.x = true;
    }

    private SettingsFragment open(Intent intent) {
        Activity activity = Robolectric.buildActivity(CameraSettingsActivity.class, intent).setup().get();
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private SettingsFragment open(String page) {
        return open(new Intent(app, CameraSettingsActivity.class).putExtra("pref_screen_extra", page));
    }

    private static void click(SettingsFragment fragment, String key) {
        click(fragment, fragment.findPreference(key));
    }

    /** Clicks a row of the page as its list does. */
    private static void click(SettingsFragment fragment, Preference row) {
        var screen = fragment.getPreferenceScreen();
        ListAdapter adapter = screen.getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == row) {
                screen.onItemClick(null, null, i, 0);
                idleMainLooper();
                return;
            }
        }
        throw new AssertionError(row + " not on the page");
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private String stored(String key) {
        return prefs.getString(key, null);
    }

    @Test
    public void openShowsTheTreeWithTheComponentsParts() {
        var page = new Intent("open.item");
        component.categories.add(new CategoryEntry("Extras", "cat_extras", -1, List.of(
                new ItemEntry("One", "item_one", "first", null, null),
                new ItemEntry("Two", "item_two", null, null, page))));
        component.hiddenKeys.add("pref_dnd_access_needed");
        var extra = new Preference(app);
        extra.setKey("extra_row");
        component.extraPreferences.put("pref_category_general", extra);
        component.listenerPreferenceKeys.add("item_one");
        var fragment = open(NONE);

        assertEquals(page, ((PreferenceGroup) fragment.findPreference("cat_extras")).getPreference(1).getIntent());
        assertEquals(R.layout.custom_list_style, fragment.findPreference("pref_category_general").getLayoutResource());
        assertTrue(fragment.findPreference("item_one").getOnPreferenceClickListener() instanceof ComponentListener);
        assertEquals("pref_category_general", fragment.findPreference("extra_row").getParent().getKey());
        assertNull(fragment.findPreference("pref_dnd_access_needed"));
        assertEquals("Not available, Settings", fragment.findPreference("pref_category_gestures").getSummary());
        assertEquals("Free up space, Storage saver", fragment.findPreference("pref_category_storage").getSummary());
        assertEquals(app.getPackageName(), fragment.findPreference("pref_category_about_info").getTitle());
        assertEquals(1, ((PreferenceGroup) fragment.findPreference("pref_category_resolution_camera")).getPreferenceCount());

        var grid = (ListPreference) fragment.findPreference("pref_camera_grid_lines_mode");
        assertEquals("Off", grid.getSummary());
        click(fragment, grid);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        idleMainLooper();
        assertEquals("3 x 3", grid.getSummary());
        assertEquals("1", stored("pref_camera_grid_lines_mode"));
    }

    @Test
    public void nestedPagesOpenInTheirOwnActivity() {
        click(open(NONE), "pref_category_gestures");
        var intent = started();
        assertEquals(CameraSettingsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pref_category_gestures", open(intent).getPreferenceScreen().getKey());

        var first = open(new Intent(app, CameraSettingsActivity.class)
                .putExtra("pref_open_setting_page", "pref_category_about")
                .putExtra("pref_make_setting_page_root", true));
        assertEquals("pref_category_about", started().getStringExtra("pref_screen_extra"));
        assertTrue(first.getActivity().isFinishing());
    }

    @Test
    public void aKeyCodeBindsOneHotkeyAndVolumeKeysServeOneRole() {
        var fragment = open("pref_category_custom_hotkeys");
        var shutter = (KeyListenerPreference) fragment.findPreference("pref_hotkey_shutter_key");
        var flip = (KeyListenerPreference) fragment.findPreference("pref_hotkey_switch_camera_key");
        var volume = (ListPreference) fragment.findPreference("pref_volume_key_action");
        shutter.a("27");
        flip.a("27");
        assertEquals("-1", stored("pref_hotkey_shutter_key"));
        volume.setValue("zoom");
        shutter.a("24");
        assertEquals("shutter", volume.getValue());
        volume.setValue("zoom");
        assertEquals("-1", stored("pref_hotkey_shutter_key"));
        assertEquals("27", stored("pref_hotkey_switch_camera_key"));

        ProcessingService.x = false;
        shutter.a("27");
        assertTrue(ProcessingService.y);
        assertEquals("27", stored("pref_hotkey_switch_camera_key"));
    }

    @Test
    public void rebootSettingIsForcedOff() {
        prefs.edit().putString("Reboot Setting", "true").commit();
        assertFalse(open(NONE).rebootSwitch.isChecked());
        assertEquals("false", stored("Reboot Setting"));

        shadowOf(app).grantPermissions(LOCATION);
        var fragment = open(NONE);
        click(fragment, "Reboot Setting");
        assertFalse(fragment.rebootSwitch.isChecked());
        assertEquals("false", stored("Reboot Setting"));
        assertFalse(ShadowLog.getLogsForTag(RebootSwitchListener.TAG).isEmpty());
    }

    @Test
    public void dndHintAsksForAccessAndGoesOnceGranted() {
        var fragment = open(NONE);
        click(fragment, "pref_dnd_access_needed");
        var request = started();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, request.getAction());
        shadowOf(fragment.getActivity()).receiveResult(request, Activity.RESULT_OK, null);
        assertNotNull(fragment.findPreference("pref_dnd_access_needed"));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        shadowOf(fragment.getActivity()).receiveResult(request, Activity.RESULT_OK, null);
        assertNull(fragment.findPreference("pref_dnd_access_needed"));
    }

    @Test
    public void developerPageSearchesClearsAndOpensPrimes() {
        prefs.edit().putBoolean(Experiments.SOCIAL_SHARE_VIDEO.key, true).commit();
        var fragment = open("pref_category_developer");
        var page = fragment.getPreferenceScreen();
        var search = (SearchPreference) page.getPreference(0);
        int all = page.getPreferenceCount();
        search.searchView.setQuery("mod", false);
        assertEquals(4, page.getPreferenceCount());
        assertNotNull(page.findPreference(Experiments.ADVANCED_MOD_MENUS.key));

        click(fragment, page.getPreference(1));
        assertFalse(prefs.contains(Experiments.SOCIAL_SHARE_VIDEO.key));
        assertEquals(4, page.getPreferenceCount());
        search.searchView.setQuery("", false);
        assertEquals(all, page.getPreferenceCount());

        click(fragment, page.getPreference(2));
        assertNull(started());
        assertTrue(ShadowLog.getLogsForTag("Primes").get(0).msg.contains("PrimesEventActivity not found"));
        var events = new Intent("com.google.android.primes.action.DEBUG_PRIMES_EVENTS").setPackage(app.getPackageName());
        var found = new ResolveInfo();
        found.activityInfo = new ActivityInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(events, found);
        click(fragment, page.getPreference(2));
        assertEquals(events.getAction(), started().getAction());
    }

    @Test
    public void socialShareListsTheDevicesShareApps() {
        var chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.nonLocalizedLabel = "Chat";
        chat.nonLocalizedLabel = "Send to chat";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), chat);
        var fragment = open(NONE);
        var optIn = (ManagedSwitchPreference) fragment.findPreference("key_social_share_opt_in");
        assertTrue(optIn.isChecked());
        assertEquals("On", optIn.getTitle());
        assertEquals(app.getString(R.string.social_share_subtitle_on), optIn.f);
        assertEquals("Choose up to 3 apps to share to from the camera",
                fragment.findPreference("key_social_share_info").getSummary());
        var app1 = fragment.findPreference("pref_social_share_app_com.example.chat");
        assertEquals("Chat", app1.getTitle());
        assertEquals("Send to chat", app1.getSummary());
        assertNotNull(app1.getIcon());
        assertEquals("Chat", fragment.findPreference("pref_category_social_share").getSummary());

        click(open("pref_category_social_share"), "key_social_share_opt_in");
        assertEquals("Off", open(NONE).findPreference("pref_category_social_share").getSummary());
    }

    @Test
    public void frequentFacesOptInAndLearnMore() {
        var fragment = open(NONE);
        assertEquals("Off", fragment.findPreference("pref_category_frequent_faces").getSummary());
        var optIn = (ManagedSwitchPreference) fragment.findPreference("key_ff_opt_in");
        assertEquals(app.getString(R.string.about_ff_description), optIn.j);
        optIn.l.run();
        assertEquals(app.getString(R.string.frequent_faces_learn_more_link), started().getDataString());
        click(open("pref_category_frequent_faces"), "key_ff_opt_in");
        assertEquals("On", open(NONE).findPreference("pref_category_frequent_faces").getSummary());
    }

    @Test
    public void storagePageSaverLinksAndStatus() {
        var fragment = open("pref_category_storage");
        var autoDisable = fragment.findPreference("pref_storage_saver_auto_disable");
        assertFalse(autoDisable.isEnabled());
        click(fragment, "pref_storage_saver");
        assertTrue(autoDisable.isEnabled());
        ((ManagedSwitchPreference) fragment.findPreference("pref_storage_saver")).l.run();
        assertEquals(app.getString(R.string.storage_saver_info_cloud_support_page_link), started().getDataString());
        click(fragment, "pref_free_up_space");
        assertEquals(StorageManager.ACTION_MANAGE_STORAGE, started().getAction());
        assertTrue(String.valueOf(fragment.findPreference("pref_storage_status").getSummary()).endsWith(" free"));
    }

    @Test
    public void rawOutputLinkAndSwitchesRunTheirListeners() {
        var fragment = open(NONE);
        ((ManagedSwitchPreference) fragment.findPreference("pref_camera_raw_output_option_available_key")).l.run();
        var photos = started();
        assertEquals("com.google.android.apps.photos", photos.getPackage());
        assertEquals("image/*", photos.getType());
        click(fragment, "pref_audio_zoom_key");
        assertEquals("true", stored("pref_audio_zoom_key"));
        assertFalse(ShadowLog.getLogsForTag(AudioZoomChangeListener.TAG).isEmpty());
        click(open("pref_category_advanced"), "pref_camera_raw_output_option_available_key");
        assertEquals("true", stored("pref_camera_raw_output_option_available_key"));
        assertFalse(ShadowLog.getLogsForTag(RawOutputChangeListener.TAG).isEmpty());
    }

    @Test
    public void hiddenKeysGrantedPermissionsAndEmptyLists() {
        component.hiddenKeys.addAll(List.of("pref_camera_resolution", "pref_camera_raw_output_option_available_key",
                "pref_audio_zoom_key", "pref_category_developer",
                "pref_category_frequent_faces", "pref_category_storage", "pref_category_custom_hotkeys",
                "pref_video_stabilization_key"));
        var back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(back);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* the camera's JPEG blobs */, new Size(4000, 3000)).build());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
        shadowOf(app).grantPermissions(LOCATION);
        prefs.edit().putString("Reboot Setting", "true").commit();
        var fragment = open(NONE);
        assertNotNull(fragment.findPreference("pref_camera_picturesize_back_key"));
        assertNull(fragment.findPreference("pref_camera_picturesize_front_key"));
        assertNull(fragment.findPreference("pref_category_advanced"));
        assertEquals("true", stored("Reboot Setting"));
        assertFalse(((ManagedSwitchPreference) fragment.findPreference("key_social_share_opt_in")).isChecked());
        assertEquals("Off", fragment.findPreference("pref_category_social_share").getSummary());
    }
}
