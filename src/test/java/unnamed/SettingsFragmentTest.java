/*
 * Drives the settings screen through CameraSettingsActivity under Robolectric. open() starts the
 * activity with an intent whose "pref_screen_extra" names the page, a null extra meaning the root,
 * and returns the SettingsFragment at android.R.id.content. click() finds a row in the page's root
 * adapter and clicks it as the list would; choose() and type() then answer the list or text dialog
 * that the click opens. Tests share the app's default SharedPreferences, its AppComponent, read
 * when a page is built, and a config folder on external storage. The main looper is idled after
 * each interaction, so posted work finishes before assertions.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.preference.EditTextPreference;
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private static final String[] LOCATION = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * A null page extra opens the root page.
     */
    private static final String NONE = null;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Tests add categories, hidden keys, extra rows and listener keys here before open(), because
     * pages read them only when they are built.
     */
    private final AppComponent component = ((AppComponentProvider) app).getAppComponent();
    /**
     * Saved and picked configs are written here; tests count and read files in this folder.
     */
    private final File configs = new File(Environment.getExternalStorageDirectory(), "Gcam/Configs8");

    @After
    public void tearDown() {
        // Restores the static flag that aKeyCodeBindsOneHotkeyAndVolumeKeysServeOneRole sets to
        // false, so later tests start from true.
        ProcessingService.x = true;
    }

    private SettingsFragment open(Intent intent) {
        Activity activity = Robolectric.buildActivity(CameraSettingsActivity.class, intent).setup().get();
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private SettingsFragment open(String page) {
        return open(new Intent(app, CameraSettingsActivity.class).putExtra("pref_screen_extra", page));
    }

    /** Opens the page, then leaves it and comes back, which resumes it again. */
    private SettingsFragment reopen(String page) {
        // pause() then resume() resumes the fragment a second time, which is how the tests show
        // that resuming does not rebuild or duplicate rows.
        Activity activity = Robolectric.buildActivity(CameraSettingsActivity.class,
                new Intent(app, CameraSettingsActivity.class).putExtra("pref_screen_extra", page)).setup().pause().resume().get();
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void click(SettingsFragment fragment, String key) {
        click(fragment, fragment.findPreference(key));
    }

    /** Clicks a row of the page as its list does. */
    private static void click(SettingsFragment fragment, Preference row) {
        var screen = fragment.getPreferenceScreen();
        ListAdapter adapter = screen.getRootAdapter();
        // Only rows the adapter currently lists are clickable, so a hidden or removed row fails
        // with an AssertionError instead of being clicked silently.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == row) {
                screen.onItemClick(null, null, i, 0);
                // Click handlers may post work, such as dialogs or started activities, so the
                // looper runs before returning.
                idleMainLooper();
                return;
            }
        }
        throw new AssertionError(row + " not on the page");
    }

    /** Picks entry i in the dialog of a list row. */
    private static void choose(SettingsFragment fragment, Preference row, int i) {
        click(fragment, row);
        // Picks list entry i in the dialog that the click just opened.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, i, i);
        idleMainLooper();
    }

    /** Types text into the dialog of a text row and confirms it. */
    private static void type(SettingsFragment fragment, Preference row, String text) {
        click(fragment, row);
        ((EditTextPreference) row).getEditText().setText(text);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
    }

    private static PreferenceGroup group(SettingsFragment fragment, String key) {
        return (PreferenceGroup) fragment.findPreference(key);
    }

    private void store(String... keysAndValues) {
        var editor = prefs.edit();
        // Arguments go in key, value pairs; an odd count would overrun the array on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    /** A document that the picker hands back: its display name and its text. */
    private static Uri document(String uri, String name) {
        Uri document = Uri.parse(uri);
        var resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The cursor answers only the display-name column, which is how the config picker learns
        // the file name to save under.
        resolver.setCursor(document, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return column.equals("_display_name") ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return name;
            }

            @Override
            public void close() {
            }
        });
        // The document's content is the text "<map/>", which the picker tests expect to be copied
        // verbatim.
        resolver.registerInputStream(document, new ByteArrayInputStream("<map/>".getBytes()));
        return document;
    }

    private Intent started() {
        // Each call consumes one started activity and gives null when none remains, so each click
        // is checked against its own intent.
        return shadowOf(app).getNextStartedActivity();
    }

    private String stored(String key) {
        return prefs.getString(key, null);
    }

    @Test
    public void openShowsTheTreeWithTheComponentsParts() {
        var page = new Intent("open.item");
        // The component's category is built as a group whose second item carries an intent.
        component.categories.add(new CategoryEntry("Extras", "cat_extras", -1, List.of(
                new ItemEntry("One", "item_one", "first", null, null),
                new ItemEntry("Two", "item_two", null, null, page))));
        // A hidden key keeps its row off the page entirely.
        component.hiddenKeys.add("pref_dnd_access_needed");
        var extra = new Preference(app);
        extra.setKey("extra_row");
        // The extra row is added under the general category, as the parent-key assertion shows.
        component.extraPreferences.put("pref_category_general", extra);
        component.listenerPreferenceKeys.add("item_one");
        var fragment = open(NONE);

        assertEquals(page, ((PreferenceGroup) fragment.findPreference("cat_extras")).getPreference(1).getIntent());
        assertEquals(R.layout.custom_list_style, fragment.findPreference("pref_category_general").getLayoutResource());
        assertTrue(fragment.findPreference("item_one").getOnPreferenceClickListener() instanceof ComponentListener);
        assertEquals("pref_category_general", fragment.findPreference("extra_row").getParent().getKey());
        assertNull(fragment.findPreference("pref_dnd_access_needed"));
        // Category summaries join the titles of their rows, for example "Free up space, Storage
        // saver".
        assertEquals("Not available, Settings", fragment.findPreference("pref_category_gestures").getSummary());
        assertEquals("Free up space, Storage saver", fragment.findPreference("pref_category_storage").getSummary());
        assertEquals(app.getPackageName(), fragment.findPreference("pref_category_about_info").getTitle());
        assertEquals(1, ((PreferenceGroup) fragment.findPreference("pref_category_resolution_camera")).getPreferenceCount());

        // The grid row's dialog stores entry value "1" for index 1 and shows its label "3 x 3" as
        // the summary.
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
        // A nested category opens in a new CameraSettingsActivity rather than in place, and that
        // intent opens directly on the category.
        click(open(NONE), "pref_category_gestures");
        var intent = started();
        assertEquals(CameraSettingsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pref_category_gestures", open(intent).getPreferenceScreen().getKey());

        // With pref_open_setting_page and the root flag, the first activity starts the named page
        // and finishes itself.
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
        // Giving the flip key the same code moves it there, and the shutter binding becomes "-1".
        shutter.a("27");
        flip.a("27");
        assertEquals("-1", stored("pref_hotkey_shutter_key"));
        // With the volume keys set to zoom, binding the shutter to 24 sets the volume role back to
        // "shutter"; choosing zoom again unbinds the shutter to "-1" and leaves the flip binding
        // alone.
        volume.setValue("zoom");
        shutter.a("24");
        assertEquals("shutter", volume.getValue());
        volume.setValue("zoom");
        assertEquals("-1", stored("pref_hotkey_shutter_key"));
        assertEquals("27", stored("pref_hotkey_switch_camera_key"));

        // With the flag false, the same binding leaves the flip key on 27 and sets
        // ProcessingService.y.
        ProcessingService.x = false;
        shutter.a("27");
        assertTrue(ProcessingService.y);
        assertEquals("27", stored("pref_hotkey_switch_camera_key"));
    }

    @Test
    public void rebootSettingIsForcedOff() {
        // Opening the root page writes "false" back for "Reboot Setting", whatever was stored.
        prefs.edit().putString("Reboot Setting", "true").commit();
        assertFalse(open(NONE).rebootSwitch.isChecked());
        assertEquals("false", stored("Reboot Setting"));

        // With location granted, a click still leaves the switch off and "false" stored, and the
        // listener logs under its tag.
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
        // The hint row opens the system's notification-policy access settings.
        click(fragment, "pref_dnd_access_needed");
        var request = started();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, request.getAction());
        // A result without granted access keeps the row; once access is granted, the same result
        // removes it.
        shadowOf(fragment.getActivity()).receiveResult(request, Activity.RESULT_OK, null);
        assertNotNull(fragment.findPreference("pref_dnd_access_needed"));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        shadowOf(fragment.getActivity()).receiveResult(request, Activity.RESULT_OK, null);
        assertNull(fragment.findPreference("pref_dnd_access_needed"));
    }

    @Test
    public void developerPageSearchesClearsAndOpensPrimes() {
        // Stored so the test can show that clicking row 1 removes the key.
        prefs.edit().putBoolean(Experiments.SOCIAL_SHARE_VIDEO.key, true).commit();
        var fragment = open("pref_category_developer");
        var page = fragment.getPreferenceScreen();
        var search = (SearchPreference) page.getPreference(0);
        int all = page.getPreferenceCount();
        // The query "mod" narrows the page to four rows, including the advanced mod menus switch.
        search.searchView.setQuery("mod", false);
        assertEquals(4, page.getPreferenceCount());
        assertNotNull(page.findPreference(Experiments.ADVANCED_MOD_MENUS.key));

        // Clicking row 1 removes the stored key, and the filter stays applied afterwards.
        click(fragment, page.getPreference(1));
        assertFalse(prefs.contains(Experiments.SOCIAL_SHARE_VIDEO.key));
        assertEquals(4, page.getPreferenceCount());
        // An empty query brings every row back.
        search.searchView.setQuery("", false);
        assertEquals(all, page.getPreferenceCount());

        // Without a resolving activity, clicking row 2 starts nothing and logs that the events
        // activity was not found; once the events intent resolves in this package, the same click
        // starts it.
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
        // The opt-in is on by default, titled "On", with the subtitle text for the on state.
        assertTrue(optIn.isChecked());
        assertEquals("On", optIn.getTitle());
        assertEquals(app.getString(R.string.social_share_subtitle_on), optIn.f);
        assertEquals("Choose up to 3 apps to share to from the camera",
                fragment.findPreference("key_social_share_info").getSummary());
        var app1 = fragment.findPreference("pref_social_share_app_com.example.chat");
        // The row title comes from the app's label and the summary from the resolve label; the
        // category summary lists the app labels.
        assertEquals("Chat", app1.getTitle());
        assertEquals("Send to chat", app1.getSummary());
        assertNotNull(app1.getIcon());
        assertEquals("Chat", fragment.findPreference("pref_category_social_share").getSummary());

        // Switching the opt-in off on the sub-page changes the root category summary to "Off".
        click(open("pref_category_social_share"), "key_social_share_opt_in");
        assertEquals("Off", open(NONE).findPreference("pref_category_social_share").getSummary());
    }

    @Test
    public void frequentFacesOptInAndLearnMore() {
        var fragment = open(NONE);
        // Frequent faces starts off; running the opt-in's link opens the learn-more URL from
        // resources.
        assertEquals("Off", fragment.findPreference("pref_category_frequent_faces").getSummary());
        var optIn = (ManagedSwitchPreference) fragment.findPreference("key_ff_opt_in");
        assertEquals(app.getString(R.string.about_ff_description), optIn.j);
        optIn.l.run();
        assertEquals(app.getString(R.string.frequent_faces_learn_more_link), started().getDataString());
        // Turning the switch on in its own page shows "On" on the root category.
        click(open("pref_category_frequent_faces"), "key_ff_opt_in");
        assertEquals("On", open(NONE).findPreference("pref_category_frequent_faces").getSummary());
    }

    @Test
    public void storagePageSaverLinksAndStatus() {
        var fragment = open("pref_category_storage");
        var autoDisable = fragment.findPreference("pref_storage_saver_auto_disable");
        // The auto-disable row is enabled only after the saver switch is turned on.
        assertFalse(autoDisable.isEnabled());
        click(fragment, "pref_storage_saver");
        assertTrue(autoDisable.isEnabled());
        ((ManagedSwitchPreference) fragment.findPreference("pref_storage_saver")).l.run();
        assertEquals(app.getString(R.string.storage_saver_info_cloud_support_page_link), started().getDataString());
        // Free up space opens the system's storage manager, and the status summary ends in "
        // free".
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
        // Clicking a switch stores its state as the string "true", and its change listener logs
        // under its tag.
        click(fragment, "pref_audio_zoom_key");
        assertEquals("true", stored("pref_audio_zoom_key"));
        assertFalse(ShadowLog.getLogsForTag(AudioZoomChangeListener.TAG).isEmpty());
        click(open("pref_category_advanced"), "pref_camera_raw_output_option_available_key");
        assertEquals("true", stored("pref_camera_raw_output_option_available_key"));
        assertFalse(ShadowLog.getLogsForTag(RawOutputChangeListener.TAG).isEmpty());
    }

    @Test
    public void hiddenKeysGrantedPermissionsAndEmptyLists() {
        // Hiding these keys, with one back camera and location granted, changes what the root page
        // shows.
        component.hiddenKeys.addAll(List.of("pref_camera_resolution", "pref_camera_raw_output_option_available_key",
                "pref_audio_zoom_key", "pref_category_developer",
                "pref_category_frequent_faces", "pref_category_storage", "pref_category_custom_hotkeys",
                "pref_video_stabilization_key"));
        var back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(back);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // A single back camera with one JPEG size is enough for the back picture-size row; there
        // is no front camera, so no front row.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* the camera's JPEG blobs */, new Size(4000, 3000)).build());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
        shadowOf(app).grantPermissions(LOCATION);
        prefs.edit().putString("Reboot Setting", "true").commit();
        var fragment = open(NONE);
        assertNotNull(fragment.findPreference("pref_camera_picturesize_back_key"));
        assertNull(fragment.findPreference("pref_camera_picturesize_front_key"));
        // The advanced category does not appear once these keys are hidden.
        assertNull(fragment.findPreference("pref_category_advanced"));
        // Unlike on a plain open, "Reboot Setting" keeps its stored "true" here.
        assertEquals("true", stored("Reboot Setting"));
        // With no share apps installed, the opt-in is off and the category summary reads "Off".
        assertFalse(((ManagedSwitchPreference) fragment.findPreference("key_social_share_opt_in")).isChecked());
        assertEquals("Off", fragment.findPreference("pref_category_social_share").getSummary());
    }

    @Test
    public void opModePageSwapsTheCategoryOfTheChosenSensor() {
        // The build's manufacturer is set before the page is built, which this page's lists depend
        // on.
        ShadowBuild.setManufacturer("OnePlus");
        // Two back cameras with the tele slot on "2" give the sensors Back Main, Back Tele and
        // Front Main.
        store("pref_zoomui_aux_key", "2", "pref_aux_back_tele_key", "2");
        var fragment = open("pref_opmodes_key");
        var page = fragment.getPreferenceScreen();
        assertEquals("OPMode", page.getPreference(1).getTitle());
        var sensor = (ListPreference) page.getPreference(2);
        assertArrayEquals(new String[] {"Back Main", "Back Tele", "Front Main"}, sensor.getEntries());
        var main = (ListPreference) fragment.findPreference("pref_opmode_normal_back_main_key");
        // The back-main op-mode list has 36 entries.
        assertEquals(36, main.getEntries().length);
        assertEquals("40987", main.getEntryValues()[35]);
        assertEquals(6, group(fragment, "pref_opm_cat_back_main_key").getPreferenceCount());

        // After enabling, choosing sensor 1 (Back Tele) swaps in its six-row category and drops
        // the back-main one.
        click(fragment, "pref_opm_enable_key");
        choose(fragment, sensor, 1);
        assertNull(fragment.findPreference("pref_opm_cat_back_main_key"));
        assertEquals(6, group(fragment, "pref_opm_cat_back_tele_key").getPreferenceCount());
        assertTrue(fragment.findPreference("pref_opmode_video_back_tele_key").isEnabled());
    }

    @Test
    public void ramPatcherListsFollowTheSensorAndTheEnableSwitch() {
        var fragment = open("pref_lib_key");
        var sharpness = fragment.findPreference("pref_lib_sharp_back_main_key");
        // The back-main category holds 21 rows, disabled until the enable switch is on.
        assertEquals(21, group(fragment, "pref_lib_cat_back_main_key").getPreferenceCount());
        assertFalse(sharpness.isEnabled());
        click(fragment, "pref_lib_enable_key");
        assertTrue(sharpness.isEnabled());
        assertEquals("true", stored("pref_lib_enable_key"));
        // Picking index 2 stores that entry's value string.
        choose(fragment, fragment.findPreference("pref_lib_overall_lightness_back_main_key"), 2);
        assertEquals("0C10281E", stored("pref_lib_overall_lightness_back_main_key"));

        // The sensor list is row 3 on this page; with default counts its values are back_main and
        // front_main, so index 1 swaps in the front-main rows.
        choose(fragment, fragment.getPreferenceScreen().getPreference(3), 1);
        assertNull(fragment.findPreference("pref_lib_cat_back_main_key"));
        assertTrue(fragment.findPreference("pref_lib_temporal_radius_front_main_key").isEnabled());
    }

    @Test
    public void noiseModelAndAwbListEachCameraSlotByItsLens() {
        // Two back and three front slots, with the front tele and wide slots set, give five lists;
        // each list is titled by its lens and keyed by its slot.
        store("pref_zoomui_aux_key", "2", "pref_zoomui_aux_front_key", "3",
                "pref_aux_front_tele_key", "2", "pref_aux_front_wide_key", "3");
        // Both the noise-model and AWB pages follow the same layout, so one loop checks each.
        for (String menu : new String[] {"nm", "awb"}) {
            var page = open("pref_" + menu + "_key").getPreferenceScreen();
            List<String> lists = new ArrayList<>();
            for (int i = 0; i < page.getPreferenceCount(); i++) {
                if (page.getPreference(i) instanceof ListPreference) {
                    lists.add(page.getPreference(i).getTitle() + " " + page.getPreference(i).getKey());
                }
            }
            String key = " pref_" + menu + "_";
            assertEquals(List.of("Main Cam" + key + "back_main_key", "Wide Cam" + key + "back_wide_key",
                    "Main Cam" + key + "front_main_key", "Tele Cam" + key + "front_tele_key",
                    "Wide Cam" + key + "front_wide_key"), lists);
        }
    }

    @Test
    public void auxPageOffersTheDiscoveredCountsAndEditsEachCamera() {
        var manager = app.getSystemService(CameraManager.class);
        // Each row holds a focal length, an aperture and the facing, stored as a float and cast
        // back to int.
        float[][] lenses = {{4.38f, 1.7f, CameraCharacteristics.LENS_FACING_BACK},
                {6.0f, 2.4f, CameraCharacteristics.LENS_FACING_BACK}, {3.5f, 2.0f, CameraCharacteristics.LENS_FACING_FRONT}};
        for (int i = 0; i < lenses.length; i++) {
            var lens = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(lens);
            shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {lenses[i][0]});
            shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, new float[] {lenses[i][1]});
            shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[3]);
            shadow.set(CameraCharacteristics.LENS_FACING, (int) lenses[i][2]);
            shadowOf(manager).addCamera(String.valueOf(i), lens);
        }
        // Created before the page opens; with two back cameras and one front, the count lists
        // offer back 1 or 2 and front only 1.
        new CameraIdManager(manager);
        var fragment = open("pref_aux_key");
        var counts = group(fragment, "pref_aux_cat_back_key");
        var back = (ListPreference) counts.getPreference(0);
        assertArrayEquals(new String[] {"1", "2"}, back.getEntryValues());
        assertArrayEquals(new String[] {"1"}, ((ListPreference) counts.getPreference(1)).getEntryValues());
        var backCameras = group(fragment, "pref_aux_cats_back_key");
        // The back group holds six rows and the front group three.
        assertEquals(6, backCameras.getPreferenceCount());
        assertEquals("1", backCameras.getPreference(3).getSummary());
        assertEquals(3, group(fragment, "pref_aux_cats_front_key").getPreferenceCount());

        click(fragment, "pref_aux_enable_key");
        // Choosing 2 back cameras stores 2 under pref_zoomui_aux_key and replaces the back group
        // with a new one.
        choose(fragment, back, 1);
        assertEquals(2, PreferenceUtils.readInt("pref_zoomui_aux_key"));
        assertNotSame(backCameras, group(fragment, "pref_aux_cats_back_key"));
        // A typed name is stored under the row's key and shown as its summary, and no entry
        // appears under the row's placeholder title.
        type(fragment, fragment.findPreference("pref_aux_n_back_tele_key"), "T");
        assertEquals("T", PreferenceUtils.readString("pref_aux_n_back_tele_key"));
        assertEquals("T", fragment.findPreference("pref_aux_n_back_tele_key").getSummary());
        assertFalse(prefs.contains("- Button Name Camera "));
        // Typing an empty name removes the key and clears the summary.
        type(fragment, fragment.findPreference("pref_aux_n_back_tele_key"), "");
        assertFalse("an emptied row leaves no entry", prefs.contains("pref_aux_n_back_tele_key"));
        assertEquals("", fragment.findPreference("pref_aux_n_back_tele_key").getSummary());
    }

    @Test
    public void xmlPageCreditsLogsAndSavesTheSettingsAsANamedConfig() throws Exception {
        var fragment = open("pref_xml_key");
        var page = fragment.getPreferenceScreen();
        // Two nicknames and then two changelogs are typed; the nickname key keeps the second, and
        // the other two keys keep encoded strings.
        type(fragment, page.getPreference(0), "Ann");
        type(fragment, page.getPreference(0), "Bob");
        type(fragment, page.getPreference(1), "v1");
        type(fragment, page.getPreference(1), "v2");
        assertEquals("Bob", stored("pref_config_nickname_key"));
        assertEquals("QW5u", stored("pref_encode_version"));
        assertEquals("djI=", stored("pref_config_changelog_key"));

        // The slash in the name becomes "-" and ".xml" is appended; the saved file holds the
        // stored preferences, including the changelog entry.
        type(fragment, page.getPreference(2), "my/cfg");
        assertEquals("Saved config is : my-cfg.xml", ShadowToast.getTextOfLatestToast());
        assertTrue(Files.readString(new File(configs, "my-cfg.xml").toPath())
                .contains("<string name=\"pref_config_changelog_key\">djI=</string>"));
        // Reopened, row 0 shows the first nickname typed, row 1 the latest changelog, and row 2
        // the name as typed, slash included.
        var again = open("pref_xml_key").getPreferenceScreen();
        assertEquals("Ann", again.getPreference(0).getSummary());
        assertEquals("v2", again.getPreference(1).getSummary());
        assertEquals("my/cfg", again.getPreference(2).getSummary());
    }

    @Test
    public void selectXmlCopiesThePickedConfigIntoTheFolder() throws Exception {
        var fragment = open("pref_xml_key");
        // The picker asks the system for text/xml content.
        click(fragment, fragment.getPreferenceScreen().getPreference(3));
        var request = started();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("text/xml", request.getType());
        var activity = shadowOf(fragment.getActivity());
        // A content URI is saved under its display name, with its bytes copied unchanged.
        activity.receiveResult(request, Activity.RESULT_OK, new Intent().setData(document("content://docs/7", "shared.xml")));
        assertEquals("<map/>", Files.readString(new File(configs, "shared.xml").toPath()));
        assertEquals("Saved config is : shared.xml", ShadowToast.getTextOfLatestToast());

        var local = new File(app.getCacheDir(), "local.xml");
        Files.writeString(local.toPath(), "<map/>");
        // A file URI is saved under the file's own name.
        activity.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(local)));
        assertTrue(new File(configs, "local.xml").exists());
        // A cancelled pick writes nothing and shows no toast, so two files and two toasts remain.
        activity.receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(2, configs.list().length);
        assertEquals(2, ShadowToast.shownToastCount());

        var broken = document("content://docs/9", "broken.xml");
        // Reading this document fails, and the exception message itself is shown as the toast.
        shadowOf(app.getContentResolver()).registerInputStream(broken, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        });
        activity.receiveResult(request, Activity.RESULT_OK, new Intent().setData(broken));
        assertEquals("unreadable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withModMenusOffHelpAndFeedbackHasOnlyTheXmlPicker() {
        // Clicking the switch turns the mod menus off; reopen() then shows the rebuilt root page.
        click(open("pref_category_developer"), Experiments.ADVANCED_MOD_MENUS.key);
        var fragment = reopen(NONE);
        var help = group(fragment, "pref_category_help_and_feedback");
        // Help and feedback keeps two rows, the second being "Select xml", while the xml group is
        // empty.
        assertEquals(2, help.getPreferenceCount());
        assertEquals("Select xml", help.getPreference(1).getTitle());
        assertEquals(0, group(fragment, "pref_xml_key").getPreferenceCount());
        // The remaining picker row still opens the text/xml picker.
        click(fragment, help.getPreference(1));
        assertEquals("text/xml", started().getType());
    }

    @Test
    public void sensorListFollowsTheCountsAndTheAuxKeys() {
        // With default counts the sensor list holds only back_main and front_main.
        assertArrayEquals(new String[] {"back_main", "front_main"},
                ((ListPreference) open("pref_opmodes_key").getPreferenceScreen().getPreference(2)).getEntryValues());
        // A back count of 3 with tele on "2" gives back_tele plus back_4th; a front count of 2
        // adds front_wide.
        store("pref_zoomui_aux_key", "3", "pref_zoomui_aux_front_key", "2", "pref_aux_back_tele_key", "2");
        assertArrayEquals(new String[] {"back_main", "back_tele", "back_4th", "front_main", "front_wide"},
                ((ListPreference) open("pref_lib_key").getPreferenceScreen().getPreference(3)).getEntryValues());
    }

    @Test
    public void placeholderNameAndNamesLeavingTheFolderAreRefused() {
        var fragment = open("pref_xml_key");
        var save = fragment.getPreferenceScreen().getPreference(2);
        // The placeholder name "No XML" saves nothing: the summary asks for a name and no toast
        // appears.
        type(fragment, save, "No XML");
        assertEquals("No file name is written", save.getSummary());
        assertNull(ShadowToast.getLatestToast());
        // Request code 1 is the picker's result; a display name that climbs out of the folder is
        // refused with a toast and creates nothing beside it.
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(document("content://docs/8", "../Configs8x/a.xml")));
        assertEquals("Invalid file name: ../Configs8x/a.xml", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(configs.getParentFile(), "Configs8x").exists());
    }

    @Test
    public void everyPageIsBuiltOnceHoweverOftenTheScreenResumes() {
        // Each of these pages must hold the same number of rows whether the root was opened once
        // or resumed again.
        String[] pages = {"pref_opmodes_key", "pref_lib_key", "pref_nm_key", "pref_awb_key", "pref_aux_key", "pref_xml_key"};
        var once = open(NONE);
        var twice = reopen(NONE);
        for (String page : pages) {
            assertEquals(page, group(once, page).getPreferenceCount(), group(twice, page).getPreferenceCount());
        }
    }
}
