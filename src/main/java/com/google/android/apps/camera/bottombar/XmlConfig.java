/*
 * Lets the user pick an XML preferences file from a configs folder on external storage, install it
 * as the app's default shared preferences, and relaunch the camera activity so the new file is
 * loaded. A double tap seen by onDown opens a spinner dialog of the folder's .xml files. Copy
 * sends the chosen file through copyFile into the path from getFileSharedPreferences and then
 * calls onRestart. Delete removes the chosen file. The touch timing fields and the application
 * context live on the shared BottomBar. warnAndPromptFornickname separately shows a one-time
 * dialog with the author and changelog kept Base64-encoded in preferences, and apply re-arms it.
 */
package com.google.android.apps.camera.bottombar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Base64;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.apps.camera.legacy.R;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collections;

public class XmlConfig extends GestureDetector.SimpleOnGestureListener {

    /**
     * Supplies appContext for toasts, themes and paths, and holds the double-tap timing fields
     * that onDown reads and writes.
     */
    final BottomBar bottomBar;

    /**
     * The second argument plays no part; only bottomBar is kept, through the private constructor.
     */
    XmlConfig(BottomBar bottomBar, XmlConfig xmlConfig) {
        this(bottomBar);
    }

    private XmlConfig(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @SuppressLint({"ResourceType"})
    private void showConfigDialog() {
        // A themed wrapper is used so the dialog, spinner and toast take the theme resolved in
        // getThemedContext.
        Context context = getThemedContext();
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory());
        sb.append(File.separator);
        sb.append("Gcam");
        sb.append(File.separator);
        String gcamFolder = sb.toString();
        String folder;
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // When gcam.bypass_folder_security is stored as true, the configs folder is the app's
        // external files directory; otherwise it is the Gcam folder under the external storage
        // root, giving for example <storage>/Gcam/Configs8.
        if (defaultPreferences.contains("gcam.bypass_folder_security") && defaultPreferences.getBoolean("gcam.bypass_folder_security", false)) {
            StringBuilder filesFolder = new StringBuilder();
            filesFolder.append(context.getExternalFilesDir(null));
            filesFolder.append(File.separator);
            folder = filesFolder.toString();
        } else {
            folder = gcamFolder;
        }
        StringBuilder path = new StringBuilder();
        path.append(folder);
        path.append("Configs8");
        String configsPath = path.toString();
        File file = new File(configsPath);
        // The suffix test is case-insensitive, so "Day.XML" is listed too; listFiles yields null
        // for a missing or unreadable folder, which convertFromFilesArray passes on as null.
        final String[] fileNameArr = convertFromFilesArray(file.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.toLowerCase().endsWith(".xml") ;
            }
        }));
        // The null check comes first, so a missing folder, an empty one or one with no .xml files
        // all end in the same toast and no dialog.
        if (fileNameArr == null || fileNameArr.length <= 0 || !file.exists() || !file.isDirectory()) {
            Toast.makeText(context, context.getString(R.string.summary_write_config), Toast.LENGTH_LONG).show();
        } else {
            // Names are shown in reverse order, so "b.xml" comes before "a.xml"; the adapter keeps
            // this order, which the button handlers rely on when indexing fileNameArr.
            Arrays.sort(fileNameArr, Collections.reverseOrder());
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, fileNameArr);
            arrayAdapter.setDropDownViewResource(R.layout.simple_dropdown_spinner);
            final Spinner spinner = new Spinner(context);
            spinner.setPopupBackgroundResource(R.drawable.popmenu_drawable);
            spinner.setPadding(128, 64, 64, 64);
            spinner.setAdapter(arrayAdapter);
            // Not cancelable, so only the three buttons close it; AlertDialog dismisses itself
            // after a button click.
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setCancelable(false);
            dialog.setTitle("Choose \u0441onfig");
            dialog.setView(spinner);
            // The spinner position is read when the button is clicked, not when the dialog is
            // built, so the entry on screen at that moment is copied.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.copy), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    XmlConfig.this.copyConfigFile(file, fileNameArr, spinner, dialogInterface, i);
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.delete), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    XmlConfig.this.deleteConfigFile(file, fileNameArr, spinner, dialogInterface, i);
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // getButton only returns the buttons after show() has created the dialog's views, so
            // the layout changes below must follow this call.
            dialog.show();
            // Align the buttons and hide the spacer view in the button bar
            {
                Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                LinearLayout.LayoutParams positiveParams = (LinearLayout.LayoutParams) positive.getLayoutParams();
                positiveParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                positive.setAllCaps(false);
                positive.setLayoutParams(positiveParams);

                LinearLayout parent = ((LinearLayout) positive.getParent());
                parent.setGravity(Gravity.CENTER_HORIZONTAL);
                // Child index 1 of the button bar is treated as the spacer and hidden; each block
                // repeats the gravity and spacer steps for its own button's parent.
                View v = parent.getChildAt(1);
                v.setVisibility(View.GONE);
            }
            {
                Button neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

                LinearLayout.LayoutParams neutralParams = (LinearLayout.LayoutParams) neutral.getLayoutParams();
                neutralParams.gravity = Gravity.CENTER;
                neutral.setAllCaps(false);
                neutral.setLayoutParams(neutralParams);

                LinearLayout parent = ((LinearLayout) neutral.getParent());
                parent.setGravity(Gravity.CENTER_HORIZONTAL);
                View v = parent.getChildAt(1);
                v.setVisibility(View.GONE);
            }
            {
                Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                LinearLayout.LayoutParams negativeParams = (LinearLayout.LayoutParams) negative.getLayoutParams();
                negativeParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                negative.setAllCaps(false);
                negative.setLayoutParams(negativeParams);

                LinearLayout parent = ((LinearLayout) negative.getParent());
                parent.setGravity(Gravity.CENTER_HORIZONTAL);
                View v = parent.getChildAt(1);
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both a null and an empty array map to null, so callers handle a missing and an empty folder
     * alike.
     */
    private String[] convertFromFilesArray(File[] files) {
        if (files == null || files.length <= 0) {
            return null;
        }
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        return names;
    }

    @SuppressLint({"WrongConstant"})
    private void deleteConfigFile(File file, String[] fileNameArr, Spinner spinner, DialogInterface dialogInterface, int i) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(file);
            sb.append(File.separator);
            sb.append(fileNameArr[spinner.getSelectedItemPosition()]);
            File config = new File(sb.toString());
            if (config.exists()) {
                config.delete();
            }
        } catch (SecurityException e) {
            Toast.makeText(this.bottomBar.appContext, "Permission is required to access the memory!", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"WrongConstant"})
    private void copyConfigFile(File file, String[] fileNameArr, Spinner spinner, DialogInterface dialogInterface, int i) {
        try {
            // For a folder .../Configs8 with "x.xml" selected, the source is .../Configs8/x.xml.
            String source = file +
                    File.separator +
                    fileNameArr[spinner.getSelectedItemPosition()];
            // Overwrite the default shared preferences file and restart to load it, unless the copy
            // failed
            if (copyFile(source, getFileSharedPreferences().getPath())) {
                onRestart();
            }
        } catch (SecurityException e) {
            Toast.makeText(this.bottomBar.appContext, "Permission is required to access the memory!", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"WrongConstant"})
    public Context getContext() {
        Context context = null;
        try {
            Application currentApplication = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
            assert currentApplication != null;
            context = currentApplication.createPackageContext(currentApplication.getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return context;
    }

    private Context getThemedContext() {
        // Resolves theme attribute 10 against appContext's theme and wraps appContext with the
        // resolved resource id.
        Context context = this.bottomBar.appContext;
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(10, typedValue, true);
        return new ContextThemeWrapper(context, typedValue.resourceId);
    }

    private void sortXml(String[] strArr) {
        // Sorts ascending when config_show_descending_key is absent or its stored string parses to
        // 0, otherwise descending; a non-numeric stored string makes parseInt throw
        // NumberFormatException.
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this.bottomBar.appContext);
        if (!defaultPreferences.contains("config_show_descending_key") || Integer.parseInt(defaultPreferences.getString("config_show_descending_key", null)) == 0) {
            Arrays.sort(strArr);
        } else {
            Arrays.sort(strArr, Collections.reverseOrder());
        }
    }

    /**
     * Clearing pref_config_show makes the next warnAndPromptFornickname call show its dialog
     * again.
     */
    public final void apply(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_config_show", false).apply();
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or less (-1 at end of file), so the
     * destination is opened, truncated and fully rewritten; returns true on completion and false,
     * with a stack trace, on any exception, such as a missing source.
     */
    public final boolean copyFile(String source, String destination) {
        File sourceFile = new File(source);
        File destinationFile = new File(destination);
        try (FileInputStream fileInputStream = new FileInputStream(sourceFile);
             FileOutputStream fileOutputStream = new FileOutputStream(destinationFile)) {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read > 0) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    fileInputStream.close();
                    fileOutputStream.close();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final File getFileSharedPreferences() {
        // The app data directory comes from removing "files/" from the files path plus separator;
        // for example /data/user/0/pkg/files/ becomes /data/user/0/pkg/, giving
        // /data/user/0/pkg/shared_prefs/<default name>.xml.
        String absolutePath = this.bottomBar.appContext.getFilesDir().getAbsolutePath();
        StringBuilder sharedPrefPath = new StringBuilder();
        sharedPrefPath.append(absolutePath);
        sharedPrefPath.append(File.separator);
        String appDir = sharedPrefPath.toString().replace("files/", "");
        String prefsName = PreferenceManager.getDefaultSharedPreferencesName(this.bottomBar.appContext);
        sharedPrefPath = new StringBuilder();
        sharedPrefPath.append(appDir);
        sharedPrefPath.append("shared_prefs");
        sharedPrefPath.append(File.separator);
        sharedPrefPath.append(prefsName);
        sharedPrefPath.append(".xml");
        File sharedPrefXml = new File(sharedPrefPath.toString());
        // A directory at that path is removed so the copy can write a file there; File.delete only
        // succeeds on an empty directory.
        if (sharedPrefXml.isDirectory()) {
            sharedPrefXml.delete();
        }
        return sharedPrefXml;
    }

    public boolean onDown(MotionEvent motionEvent) {
        // Example: a down at 1000 ms after one at 700 ms differs by 300, under 500, and opens the
        // dialog with isDoubleClick set; a further down at 1200 ms then falls through and resets
        // the flag, so a third quick tap never opens a second dialog.
        long now = System.currentTimeMillis();
        // A second touch within 500 ms opens the config chooser
        if (!this.bottomBar.isDoubleClick && now - this.bottomBar.lastTouchUpTime < 500) {
            this.bottomBar.isDoubleClick = true;
            this.bottomBar.lastTouchUpTime = now;
            showConfigDialog();
            return true;
        }
        this.bottomBar.lastTouchUpTime = now;
        this.bottomBar.isDoubleClick = false;
        return false;
    }

    @SuppressLint({"WrongConstant"})
    public final void onRestart() {
        Context context = getContext();
        try {
            Thread.sleep(500);
            Intent intent = new Intent(context, CameraActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            System.exit(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void warnAndPromptFornickname(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(10, typedValue, true);
        Context themedContext = new ContextThemeWrapper(context, typedValue.resourceId);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Runs only when the dialog has not been shown yet and an encoded author value is stored.
        if (!prefs.getBoolean("pref_config_show", false) && prefs.contains("pref_encode_version")) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(themedContext);
            dialog.setCancelable(false);
            dialog.setTitle("Config XML");
            // The stored value is Base64-decoded and inserted in bold into the HTML message.
            String author = new String(Base64.decode(prefs.getString("pref_encode_version", "DefaultAuthor"), Base64.DEFAULT));
            StringBuilder sb = new StringBuilder();
            sb.append("XML created by :");
            sb.append(" <b>");
            sb.append(author);
            sb.append("</b><br>");
            String message = sb.toString();
            if (prefs.contains("pref_config_changelog_key")) {
                StringBuilder withChangelog = new StringBuilder();
                withChangelog.append(message);
                withChangelog.append("<br><b>");
                withChangelog.append("ChangeLog :");
                withChangelog.append("</b><br>");
                String log = withChangelog.toString();
                withChangelog = new StringBuilder();
                withChangelog.append(log);
                withChangelog.append(new String(Base64.decode(prefs.getString("pref_config_changelog_key", "ChangeLog"), Base64.DEFAULT)).replaceAll("\\S+://\\S+", "").replace("\n", "<br>"));
                message = withChangelog.toString();
            }
            dialog.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            // A null listener means "ok" only dismisses the dialog.
            dialog = dialog.setNegativeButton("ok", null);
            AlertDialog alert = dialog.create();
            alert.show();
            alert.setCanceledOnTouchOutside(false);
            // Done after show() because the button exists only once the dialog is shown.
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            // Setting the flag after showing keeps the dialog to one appearance until apply clears
            // it.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_config_show", true).apply();
        }
    }


}
