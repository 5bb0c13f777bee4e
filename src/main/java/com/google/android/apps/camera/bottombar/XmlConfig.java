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

    final BottomBar bottomBar;

    XmlConfig(BottomBar bottomBar, XmlConfig xmlConfig) {
        this(bottomBar);
    }

    private XmlConfig(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @SuppressLint({"ResourceType"})
    private void showConfigDialog() {
        Context context = getThemedContext();
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory());
        sb.append(File.separator);
        sb.append("Gcam");
        sb.append(File.separator);
        String sb2 = sb.toString();
        String folder;
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultPreferences.contains("gcam.bypass_folder_security") && defaultPreferences.getBoolean("gcam.bypass_folder_security", false)) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(context.getExternalFilesDir(null));
            sb3.append(File.separator);
            folder = sb3.toString();
        } else {
            folder = String.valueOf(sb2);
        }
        StringBuilder sb4 = new StringBuilder();
        sb4.append(folder);
        sb4.append("Configs8");
        String sb5 = sb4.toString();
        File file = new File(sb5);
        final String[] fileNameArr = convertFromFilesArray(file.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.toLowerCase().endsWith(".xml") ;
            }
        }));
        if (fileNameArr == null || fileNameArr.length <= 0 || !file.exists() || !file.isDirectory()) {
            Toast.makeText(context, context.getString(R.string.summary_write_config), Toast.LENGTH_LONG).show();
        } else {
            Arrays.sort(fileNameArr, Collections.reverseOrder());
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, 17367048, fileNameArr);
            arrayAdapter.setDropDownViewResource(R.layout.simple_dropdown_spinner);
            final Spinner spinner = new Spinner(context);
            spinner.setPopupBackgroundResource(R.drawable.popmenu_drawable);
            spinner.setPadding(128, 64, 64, 64);
            spinner.setAdapter(arrayAdapter);
            final AlertDialog create = new AlertDialog.Builder(context).create();
            create.setCancelable(false);
            create.setTitle("Choose \u0441onfig");
            create.setView(spinner);
            create.setButton(-1, context.getString(R.string.copy), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    XmlConfig.this.copyConfigFile(file, fileNameArr, spinner, dialogInterface, i);
                }
            });
            create.setButton(-3, context.getString(R.string.delete), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    XmlConfig.this.deleteConfigFile(file, fileNameArr, spinner, dialogInterface, i);
                }
            });
            create.setButton(-2, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            create.show();
            // Align the buttons and hide the spacer view in the button bar
            {
                Button positive = create.getButton(DialogInterface.BUTTON_POSITIVE);

                LinearLayout.LayoutParams positiveParams = (LinearLayout.LayoutParams) positive.getLayoutParams();
                positiveParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                positive.setAllCaps(false);
                positive.setLayoutParams(positiveParams);

                LinearLayout parent = ((LinearLayout) positive.getParent());
                parent.setGravity(Gravity.CENTER_HORIZONTAL);
                View v = parent.getChildAt(1);
                v.setVisibility(View.GONE);
            }
            {
                Button neutral = create.getButton(DialogInterface.BUTTON_NEUTRAL);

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
                Button negative = create.getButton(DialogInterface.BUTTON_NEGATIVE);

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

    private String[] convertFromFilesArray(File[] fArr) {
        if (fArr == null || fArr.length <= 0) {
            return null;
        }
        String[] strArr = new String[fArr.length];
        for (int i = 0; i < fArr.length; i++) {
            strArr[i] = fArr[i].getName();
        }
        return strArr;
    }

    @SuppressLint({"WrongConstant"})
    private void deleteConfigFile(File file, String[] fileNameArr, Spinner spinner, DialogInterface dialogInterface, int i) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(file);
            sb.append(File.separator);
            sb.append(fileNameArr[spinner.getSelectedItemPosition()]);
            File file2 = new File(sb.toString());
            if (file2.exists()) {
                file2.delete();
            }
        } catch (SecurityException e) {
            Toast.makeText(this.bottomBar.appContext, "Permission is required to access the memory!", 0).show();
        }
    }

    @SuppressLint({"WrongConstant"})
    private void copyConfigFile(File file, String[] fileNameArr, Spinner spinner, DialogInterface dialogInterface, int i) {
        try {
            String sb = file +
                    File.separator +
                    fileNameArr[spinner.getSelectedItemPosition()];
            // Overwrite the default shared preferences file and restart to load it, unless the copy
            // failed
            if (copyFile(sb, getFileSharedPreferences().getPath())) {
                onRestart();
            }
        } catch (SecurityException e) {
            Toast.makeText(this.bottomBar.appContext, "Permission is required to access the memory!", 0).show();
        }
    }

    @SuppressLint({"WrongConstant"})
    public Context getContext() {
        Context context = null;
        try {
            Application currentApplication = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication", new Class[0]).invoke(null, new Object[0]);
            assert currentApplication != null;
            context = currentApplication.createPackageContext(currentApplication.getPackageName(), 1).getApplicationContext();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return context;
    }

    private Context getThemedContext() {
        Context context = this.bottomBar.appContext;
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(10, typedValue, true);
        return new ContextThemeWrapper(context, typedValue.resourceId);
    }

    private void sortXml(String[] strArr) {
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this.bottomBar.appContext);
        if (!defaultPreferences.contains("config_show_descending_key") || Integer.parseInt(defaultPreferences.getString("config_show_descending_key", null)) == 0) {
            Arrays.sort(strArr);
        } else {
            Arrays.sort(strArr, Collections.reverseOrder());
        }
    }

    public final void apply(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_config_show", false).apply();
    }

    public final boolean copyFile(String str, String str2) {
        File file = new File(str);
        File file2 = new File(str2);
        try (FileInputStream fileInputStream = new FileInputStream(file);
             FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
            byte[] bArr = new byte[1024];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read > 0) {
                    fileOutputStream.write(bArr, 0, read);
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
        String absolutePath = this.bottomBar.appContext.getFilesDir().getAbsolutePath();
        StringBuilder SharedPrefPath = new StringBuilder();
        SharedPrefPath.append(absolutePath);
        SharedPrefPath.append(File.separator);
        String replace = SharedPrefPath.toString().replace("files/", "");
        String nikname = PreferenceManager.getDefaultSharedPreferencesName(this.bottomBar.appContext);
        SharedPrefPath = new StringBuilder();
        SharedPrefPath.append(replace);
        SharedPrefPath.append("shared_prefs");
        SharedPrefPath.append(File.separator);
        SharedPrefPath.append(nikname);
        SharedPrefPath.append(".xml");
        File sharedPrefXml = new File(SharedPrefPath.toString());
        if (sharedPrefXml.isDirectory()) {
            sharedPrefXml.delete();
        }
        return sharedPrefXml;
    }

    public boolean onDown(MotionEvent motionEvent) {
        long elapsedRealtime = System.currentTimeMillis();
        // A second touch within 500 ms opens the config chooser
        if (!this.bottomBar.isDoubleClick && elapsedRealtime - this.bottomBar.lastTouchUpTime < 500) {
            this.bottomBar.isDoubleClick = true;
            this.bottomBar.lastTouchUpTime = elapsedRealtime;
            showConfigDialog();
            return true;
        }
        this.bottomBar.lastTouchUpTime = elapsedRealtime;
        this.bottomBar.isDoubleClick = false;
        return false;
    }

    @SuppressLint({"WrongConstant"})
    public final void onRestart() {
        Context ApplicationC = getContext();
        try {
            Thread.sleep(500);
            Intent ApplicationIntent = new Intent(ApplicationC, CameraActivity.class);
            ApplicationIntent.addFlags(32768);
            ApplicationIntent.addFlags(268435456);
            ApplicationC.startActivity(ApplicationIntent);
            System.exit(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void warnAndPromptFornickname(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(10, typedValue, true);
        Context ApplicationC = new ContextThemeWrapper(context, typedValue.resourceId);
        SharedPreferences ApplicationPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (!ApplicationPref.getBoolean("pref_config_show", false) && ApplicationPref.contains("pref_encode_version")) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(ApplicationC);
            dialog.setCancelable(false);
            dialog.setTitle("Config XML");
            String encode = new String(Base64.decode(ApplicationPref.getString("pref_encode_version", "DefaultAuthor"), 0));
            StringBuilder sb = new StringBuilder();
            sb.append("XML created by :");
            sb.append(" <b>");
            sb.append(encode);
            sb.append("</b><br>");
            String ss = sb.toString();
            if (ApplicationPref.contains("pref_config_changelog_key")) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(ss);
                sb2.append("<br><b>");
                sb2.append("ChangeLog :");
                sb2.append("</b><br>");
                String log = sb2.toString();
                sb2 = new StringBuilder();
                sb2.append(log);
                sb2.append(new String(Base64.decode(ApplicationPref.getString("pref_config_changelog_key", "ChangeLog"), 0)).replaceAll("\\S+://\\S+", "").replace("\n", "<br>"));
                ss = sb2.toString();
            }
            dialog.setMessage(Html.fromHtml(ss, Html.FROM_HTML_MODE_LEGACY));
            dialog = dialog.setNegativeButton("ok", null);
            AlertDialog alert = dialog.create();
            alert.show();
            alert.setCanceledOnTouchOutside(false);
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_config_show", true).apply();
        }
    }


}
