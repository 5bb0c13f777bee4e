/*
 * Robolectric tests of the bottom bar's config chooser, driven through a fully set-up
 * CameraActivity. Two taps on the bar open a dialog listing config files from Gcam/Configs8 on
 * external storage, or from the app's own files folder when the bypass setting is on. Helpers
 * write config files, build the activity, send taps and idle the main looper so posted work runs
 * before the assertions. The tests cover listing order and filtering, the toast when nothing can
 * be listed, deleting, copying a config over the settings file with a restart, and the one-time
 * author dialog read from settings.
 */
package com.google.android.apps.camera.bottombar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.Spinner;

import com.google.android.apps.camera.legacy.R;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XmlConfigTest {
    private Application app;
    private File configs;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The folder the chooser reads by default. Tests create it only when they write a file
        // through config.
        configs = new File(Environment.getExternalStorageDirectory(), "Gcam/Configs8");
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    private File config(File folder, String name, String text) throws Exception {
        // mkdirs comes first because the folder does not exist in a fresh test environment.
        // Files.write replaces any file of the same name.
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private CameraActivity camera() {
        // setup drives the activity through create, start and resume, so anything it shows on
        // launch already exists on return.
        return Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    private static void touch(BottomBar bar) {
        // A down and an up at the same time and point make one tap at (5, 5) inside the bar.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private AlertDialog doubleTap() {
        BottomBar bar = camera().bottomBar;
        touch(bar);
        // Two taps in a row open the chooser. Idling lets a posted dialog or toast appear before
        // the latest dialog is read, and null means no dialog opened.
        touch(bar);
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        // The button's work is posted, so idling runs it before the next assertion checks the
        // files or the dialog.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Spinner spinner(AlertDialog dialog) {
        // The chooser's custom view is the spinner itself, so this cast holds only for that
        // dialog.
        return (Spinner) shadowOf(dialog).getView();
    }

    @Test
    public void doubleTapListsConfigsInReverseNameOrder() throws Exception {
        // The extension match ignores case, so b.XML is listed while notes.txt is left out.
        config(configs, "a.xml", "<map/>");
        config(configs, "b.XML", "<map/>");
        config(configs, "notes.txt", "x");
        AlertDialog dialog = doubleTap();
        assertTrue(dialog.isShowing());
        assertEquals("Choose \u0441onfig", shadowOf(dialog).getTitle().toString());
        Spinner spinner = spinner(dialog);
        assertEquals(2, spinner.getAdapter().getCount());
        // Reverse name order puts b before a.
        assertEquals("b.XML", spinner.getAdapter().getItem(0));
        assertEquals("a.xml", spinner.getAdapter().getItem(1));
        assertEquals("Copy", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Delete", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void singleTouchOpensNothing() throws Exception {
        config(configs, "a.xml", "<map/>");
        // A single tap must neither open the dialog nor show the toast.
        touch(camera().bottomBar);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void bypassSettingReadsTheAppFilesFolder() throws Exception {
        // commit writes synchronously, so the setting is in place before the activity starts.
        prefs.edit().putBoolean("gcam.bypass_folder_security", true).commit();
        config(configs, "outside.xml", "<map/>");
        // With the bypass on, only the app's external files folder is listed, and outside.xml in
        // the default folder is ignored.
        config(new File(app.getExternalFilesDir(null), "Configs8"), "inside.xml", "<map/>");
        Spinner spinner = spinner(doubleTap());
        assertEquals(1, spinner.getAdapter().getCount());
        assertEquals("inside.xml", spinner.getAdapter().getItem(0));
    }

    @Test
    public void missingFolderOrNoConfigsShowsTheToast() throws Exception {
        // With no folder at all there is no dialog, only the toast. The second case has the folder
        // but no xml file and must show the same toast.
        assertNull(doubleTap());
        assertEquals(app.getString(R.string.summary_write_config), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts means the second assertion checks a new toast, not the one left from
        // the first case.
        ShadowToast.reset();
        config(configs, "notes.txt", "x");
        assertNull(doubleTap());
        assertEquals(app.getString(R.string.summary_write_config), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheChosenFileAndCancelCloses() throws Exception {
        File keep = config(configs, "a.xml", "<map/>");
        // The spinner starts on its first item, which is b.xml in reverse name order, so Delete
        // removes that file and keeps a.xml.
        File chosen = config(configs, "b.xml", "<map/>");
        AlertDialog dialog = doubleTap();
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(chosen.exists());
        assertTrue(keep.exists());
        // A second chooser now lists only a.xml. Cancel closes it and leaves the file in place.
        dialog = doubleTap();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(keep.exists());
    }

    @Test
    @SuppressWarnings("removal")
    public void copyReplacesTheSettingsAndRestartsTheCamera() throws Exception {
        // The config's exact text, so the copied settings file can be compared to it character for
        // character.
        String text = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <boolean name=\"copied\" value=\"true\" />\n</map>\n";
        config(configs, "mine.xml", text);
        // A setting the copy must replace. The whole-file comparison below shows it is gone.
        prefs.edit().putBoolean("before", true).commit();
        AlertDialog dialog = doubleTap();
        // The previous manager is kept so finally can restore it and later tests run without the
        // exit block.
        SecurityManager previous = System.getSecurityManager();
        // The restart ends the process: refuse the exit so that the test run goes on.
        System.setSecurityManager(new SecurityManager() {
            // Allows every permission check, so only exit is refused and restoring the previous
            // manager is still permitted.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The exception carries the exit status in its message.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(dialog, DialogInterface.BUTTON_POSITIVE);
        } finally {
            System.setSecurityManager(previous);
        }
        // The default SharedPreferences file is shared_prefs/<package>_preferences.xml, in the
        // folder that also holds the files folder.
        File prefsFile = new File(app.getFilesDir().getParentFile(),
                "shared_prefs/" + app.getPackageName() + "_preferences.xml");
        assertEquals(text, new String(Files.readAllBytes(prefsFile.toPath()), StandardCharsets.UTF_8));
        // Robolectric records the restart as a started activity instead of launching it.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(CameraActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void authorDialogShowsOnceWithTheChangelogLinksRemoved() {
        // The author and changelog are stored Base64-encoded with flag 0, the DEFAULT mode, which
        // is the form the activity reads them in.
        String author = Base64.encodeToString("Ann".getBytes(StandardCharsets.UTF_8), 0);
        String log = Base64.encodeToString("Night sight\nhttps://t.me/cfg\nFixed HDR, see https://example.com/x".getBytes(StandardCharsets.UTF_8), 0);
        prefs.edit().putString("pref_encode_version", author).putString("pref_config_changelog_key", log).commit();
        CameraActivity camera = camera();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Config XML", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("XML created by : Ann"));
        // Links are removed and the rest of each line is kept, so a line that held only a link
        // becomes an empty line.
        assertTrue(message, message.contains("Night sight\n\nFixed HDR, see"));
        assertFalse(message, message.contains("://"));
        // Showing the dialog sets pref_config_show, which keeps the next launch from showing it
        // again.
        assertTrue(prefs.getBoolean("pref_config_show", false));

        // Resetting ensures a dialog left from the first launch is not mistaken for a new one.
        ShadowAlertDialog.reset();
        camera();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // apply clears the flag again.
        camera.bottomBar.xmlConfig.apply(camera);
        assertFalse(prefs.getBoolean("pref_config_show", true));
    }

    @Test
    public void noAuthorNoDialog() {
        // With no stored author, a launch shows no dialog.
        camera();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
