/*
 * Builds and runs a camera settings screen on the platform's preference framework. onCreate loads
 * the XML tree, adds categories and items supplied by the settings component, wires listeners and
 * removes hidden keys. onActivityCreated and onResume then fill in picture sizes, summaries and
 * screen intents, and, depending on an experiment flag, either build six code-made submenus or add
 * a single XML picker row. The builder methods share an array convention: title, key, then a
 * dependency or summary, where the text "null" means none. They read camera counts and sensor ID
 * keys from the default shared preferences, which other rows write, and saved configurations are
 * copies of the default preferences XML kept in an external folder. While resumed, the fragment
 * listens to preference changes so that two custom hotkey rows never keep the same key code.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;
import com.google.android.apps.camera.processing.ProcessingService;
import com.google.android.apps.camera.ui.preference.KeyListenerPreference;
import com.google.android.apps.camera.ui.preference.ManagedSwitchPreference;
import com.google.android.apps.camera.ui.preference.StorageStatusPreference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements OnSharedPreferenceChangeListener itself. onResume registers this instance with the
 * screen's shared preferences and onPause unregisters it, so change callbacks arrive only while
 * the fragment is resumed. Most builder methods below take their context from getPreferenceScreen,
 * which this class overrides, so they work the same when the fragment shows a nested screen.
 */
public final class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
   public static final int DEFAULT_VALUE = 0;
   public static final String TAG = Logger.createTag("SettingsFragment");
   /**
    * Switch for the video stabilization key. It is looked up in onCreate only when that key is not
    * hidden, so it stays null otherwise, and onResume enables it only when it is non-null.
    */
   public ManagedSwitchPreference experimentalSwitch;
   /**
    * Maps each custom hotkey row key to its stored key code as text, with "-1" meaning unbound.
    * onActivityCreated seeds it and onSharedPreferenceChanged keeps it in step, using it to find
    * other rows bound to the same code without reading every row's stored value again.
    */
   public final HashMap hotkeyValues = new HashMap();
   /**
    * Key of a nested screen, taken from the "pref_screen_extra" argument in onCreate. When it is
    * set, getPreferenceScreen returns that nested screen instead of the root, and a key that
    * matches no screen makes that call throw.
    */
   public String screenKey;
   /**
    * Settings component built in onCreate. It supplies hidden keys, categories, subscriptions and
    * the helpers that later lifecycle methods use, so nothing that reads it may run before
    * onCreate.
    */
   public SettingsComponent component;
   /**
    * Back and front picture sizes captured in onActivityCreated. onResume reads them to remove the
    * matching picture size row when a list is empty, so onActivityCreated must have run before the
    * first resume.
    */
   public PictureSizes pictureSizes;
   /**
    * Switch bound to SettingsKeys.DEFAULT_BOOLEAN_KEY, looked up in onCreate. disableRebootSetting
    * unchecks it together with the stored value so that the row and the setting agree.
    */
   public ManagedSwitchPreference rebootSwitch;
   /**
    * Collects the component's subscriptions in onCreate. onDestroy closes it, so the subscriptions
    * live exactly as long as the fragment.
    */
   public DisposableBag disposables;

    /**
     * Returns the package name when packageName is true and the version name otherwise, or null if
     * the package info is not found.
     */
    public String getVersionText(Activity activity, boolean packageName) {
        String text = null;
        try {
            // Flag 0 asks for no extra package details; only the package name and version name are
            // read from the result.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            text = packageName ? packageInfo.packageName : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }
        return text;
    }

    /**
     * With screenKey set, a depth-first search of the root returns the screen carrying that key,
     * and a key that matches nothing throws instead of falling back to the root. While the root is
     * still null, as before the resource is loaded, the null root is returned unchanged. Every
     * builder below takes its context from this method, so it sees the nested screen's context
     * when one is shown.
     */
    @Override
    public PreferenceScreen getPreferenceScreen() {
        PreferenceScreen preferenceScreen;
        PreferenceScreen root = super.getPreferenceScreen();
        if (this.screenKey == null || root == null) {
            preferenceScreen = root;
        } else {
            PreferenceScreen nested = this.findScreenByKey(root, this.screenKey);
            preferenceScreen = nested;
            if (nested == null) {
                throw new RuntimeException("key " + this.screenKey + " not found");
            }
        }
        return preferenceScreen;
    }

    @Override
    @SuppressLint(value={"WrongConstant"})
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 2 is handled as a notification policy access result. Once access is
        // granted, the row that asks for it is removed from whichever group holds it; if access is
        // still missing, the row stays and its click listener remains.
        if (requestCode == 2) {
            NotificationManager notificationManager = (NotificationManager) this.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
                this.removePreferenceByKey("pref_dnd_access_needed");
            }
        }
        // Request code 1 comes from the Select xml rows built in getXml and getUserPreferences. A
        // null intent skips the copy, and otherwise getSaveDow copies the picked document into the
        // config folder, taking its context from the current screen.
        if (intent != null && requestCode == 1) {
            PreferenceScreen preferenceScreen = this.getPreferenceScreen();
            this.getSaveDow(preferenceScreen.getContext(),intent);
        }
    }

    /**
     * Runs the six submenu builders in a fixed order. onResume calls this on every resume, and
     * each builder fills its screen only while that screen holds at most one child, so repeated
     * calls add nothing once the rows exist. Each builder casts findPreference without a null
     * check, so all six screen keys must be present in the loaded tree.
     */
    public void getCustomPreference() {
        this.getMenuOpmode();
        this.getLib();
        this.getNM();
        this.getAwb();
        this.getXml();
        this.getAUX();
    }

    /**
     * Adds a plain row with the custom layout and icon. stringArray holds title, key and summary,
     * and the text "null" as the summary leaves it unset. Example: {"AWB Mode", "pref_awb_info",
     * "null"} gives a row with a title and key but no summary line.
     */
    public void getAddPreferences(PreferenceScreen preferenceScreen, String[] stringArray) {
        Preference preference = new Preference(this.getPreferenceScreen().getContext());
        preference.setTitle(stringArray[0]);
        preference.setKey(stringArray[1]);
        preference.setLayoutResource(R.layout.custom_yes_maps);
        preference.setIcon(R.drawable.tile_right);
        if (!stringArray[2].equals("null")) {
            preference.setSummary(stringArray[2]);
        }
        preferenceScreen.addPreference(preference);
    }

    /**
     * Adds a switch whose state is stored as the text "true" or "false" under its key rather than
     * as a boolean. An absent key reads as "false", so a new switch starts off. stringArray holds
     * title, key and summary; only a real summary also moves the row to the custom layout and
     * icon, so a "null" summary keeps the default switch layout.
     */
    public void getAddSwitch(PreferenceScreen preferenceScreen, String[] stringArray) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
        String state = !sharedPreferences.contains(stringArray[1]) ? "false" : sharedPreferences.getString(stringArray[1], null);
        Context context = this.getPreferenceScreen().getContext();
        ManagedSwitchPreference managedSwitchPreference = new ManagedSwitchPreference(context);
        managedSwitchPreference.setTitle(stringArray[0]);
        managedSwitchPreference.setKey(stringArray[1]);
        managedSwitchPreference.setDefaultValue(Boolean.valueOf(state));
        if (!stringArray[2].equals("null")) {
            managedSwitchPreference.setSummary(stringArray[2]);
            managedSwitchPreference.setLayoutResource(R.layout.arch_persistence_workManager);
            managedSwitchPreference.setIcon(R.drawable.tile_right);
        }
        // The listener stores the new value with String.valueOf, so Boolean.TRUE becomes "true",
        // the same text form that the switch's default is read back from when the screen is
        // rebuilt. Returning true lets the switch accept the change.
        managedSwitchPreference.setOnPreferenceChangeListener((preference, object) -> {
            sharedPreferences.edit().putString(stringArray[1], String.valueOf(object)).apply();
            return true;
        });
        preferenceScreen.addPreference(managedSwitchPreference);
    }

    /**
     * Adds a list row. stringArray holds title, key, dependency key and default value, and the
     * text "null" means no dependency, or a default of "0". getAwb and getNM pass "off", which is
     * the first value of each of their value arrays, so a new row shows the first label.
     */
    public void getAddListe(PreferenceScreen preferenceScreen, String[] stringArray, CharSequence[] entries, CharSequence[] entryValues) {
        ListPreference listPreference = new ListPreference(this.getPreferenceScreen().getContext());
        listPreference.setTitle(stringArray[0]);
        listPreference.setDialogTitle(stringArray[0]);
        listPreference.setKey(stringArray[1]);
        listPreference.setLayoutResource(R.layout.arch_persistence_workManager);
        listPreference.setIcon(R.drawable.tile_right);
        listPreference.setDialogIcon(R.drawable.tile_right);
        // A ListPreference formats the "%s" summary with the label of its current entry, so the
        // summary follows the selection without any listener.
        listPreference.setSummary("%s");
        String defaultValue = stringArray[3].equals("null") ? "0" : stringArray[3];
        listPreference.setDefaultValue(defaultValue);
        listPreference.setEntries(entries);
        listPreference.setEntryValues(entryValues);
        preferenceScreen.addPreference(listPreference);
        // The dependency is set only after the row has been added, because the dependency key is
        // looked up in the hierarchy that the preference already belongs to. The row is then
        // enabled only as far as the named preference allows its dependents.
        if (!stringArray[2].equals("null")) {
            listPreference.setDependency(stringArray[2]);
        }
    }

    /**
     * Works like getAddListe but adds to a category and always defaults to "0". Each value array
     * passed in by getcreatLib and getOpmode starts with "0" paired with "OFF", so a fresh row
     * shows OFF. stringArray holds title, key and dependency.
     */
    public void getAddListeLib(PreferenceCategory preferenceCategory, String[] stringArray, CharSequence[] entries, CharSequence[] entryValues) {
        ListPreference listPreference = new ListPreference(this.getPreferenceScreen().getContext());
        listPreference.setTitle(stringArray[0]);
        listPreference.setDialogTitle(stringArray[0]);
        listPreference.setKey(stringArray[1]);
        listPreference.setLayoutResource(R.layout.arch_persistence_workManager);
        listPreference.setIcon(R.drawable.tile_right);
        listPreference.setDialogIcon(R.drawable.tile_right);
        listPreference.setSummary("%s");
        listPreference.setDefaultValue("0");
        listPreference.setEntries(entries);
        listPreference.setEntryValues(entryValues);
        preferenceCategory.addPreference(listPreference);
        if (!stringArray[2].equals("null")) {
            listPreference.setDependency(stringArray[2]);
        }
    }

    /**
     * Removes the key from the default preferences and shows the given summary, which may be empty
     * or null.
     */
    public void clearPreferenceValue(Preference preference, String key, String summary) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
        sharedPreferences.edit().remove(key).apply();
        preference.setSummary(summary);
    }

    /**
     * Adds a free-text row. stringArray holds title, key and dependency. The summary shows the
     * stored text, or "0" when the key is absent, and the dialog starts with the title as its
     * text. getNumcam relies on the listener: clearing an ID row removes its key, so that camera's
     * three rows are left out the next time the category is built.
     */
    public void getAddString(PreferenceCategory preferenceCategory, String[] stringArray) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
        EditTextPreference editTextPreference = new EditTextPreference(this.getPreferenceScreen().getContext());
        editTextPreference.setTitle(stringArray[0]);
        editTextPreference.setKey(stringArray[1]);
        editTextPreference.setText(stringArray[0]);
        editTextPreference.setDialogTitle(stringArray[0]);
        editTextPreference.setSingleLineTitle(false);
        String summary = !sharedPreferences.contains(stringArray[1]) ? "0" : sharedPreferences.getString(stringArray[1], null);
        editTextPreference.setSummary(summary);
        editTextPreference.setLayoutResource(R.layout.arch_persistence_workManager);
        editTextPreference.setIcon(R.drawable.tile_right);
        editTextPreference.setOnPreferenceChangeListener((preference, object) -> {
            String text = (String)object;
            // Non-empty text is stored and shown. Empty or null text removes the stored entry and
            // shows the empty text as the summary; the row then doesn't store it again.
            if (text != null && text.length() > 0) {
                sharedPreferences.edit().putString(stringArray[1], text).apply();
                preference.setSummary(text);
            } else {
                this.clearPreferenceValue(preference, stringArray[1], text);
                return false;
            }
            return true;
        });
        // As in getAddListe, the row is attached before setDependency looks up the dependency key.
        preferenceCategory.addPreference(editTextPreference);
        if (!stringArray[2].equals("null")) {
            editTextPreference.setDependency(stringArray[2]);
        }
    }

    /**
     * Adds an empty category heading. getAwb and getNM then add their list rows to the screen
     * after it rather than into it, so the heading only separates the back and front rows.
     */
    public void getAddCategory(PreferenceScreen preferenceScreen, String[] stringArray) {
        PreferenceCategory preferenceCategory = new PreferenceCategory(this.getPreferenceScreen().getContext());
        preferenceCategory.setTitle(stringArray[0]);
        preferenceCategory.setKey(stringArray[1]);
        preferenceScreen.addPreference(preferenceCategory);
        if (!stringArray[2].equals("null")) {
            preferenceCategory.setDependency(stringArray[2]);
        }
    }

    /**
     * Works like getAddCategory but returns the category, so that rows can go inside it. The
     * sensor and camera-count listeners also rely on the key set here to find and remove the
     * category before building a new one.
     */
    public PreferenceCategory getAddCategoryLib(PreferenceScreen preferenceScreen, String[] stringArray) {
        PreferenceCategory preferenceCategory = new PreferenceCategory(this.getPreferenceScreen().getContext());
        preferenceCategory.setTitle(stringArray[0]);
        preferenceCategory.setKey(stringArray[1]);
        preferenceScreen.addPreference(preferenceCategory);
        if (!stringArray[2].equals("null")) {
            preferenceCategory.setDependency(stringArray[2]);
        }
        return preferenceCategory;
    }

    /**
     * Fills one category with tuning lists for a single sensor. stringArray holds the sensor value
     * and the dependency key. Each key is "pref_lib_<setting>_" plus the lower-cased sensor plus
     * "_key", so sensor "back_main" gives "pref_lib_sharp_back_main_key", and every sensor keeps
     * its own stored values. Several rows share one label and value array pair, and all rows
     * depend on the same enable switch.
     */
    public void getcreatLib(PreferenceCategory preferenceCategory, String[] stringArray) {
        // Labels and values are split from parallel strings and must keep the same length and
        // order, because entry i shows label i and stores value i. Here both arrays have 43
        // entries, and "OFF" at index 0 stores "0", which matches the default that getAddListeLib
        // sets.
        String[] strengthLabels = "OFF,-2.000,-1.875,-1.750,-1.625,-1.500,-1.375,-1.250,-1.125,-1.000,-0.875,-0.750,-0.625,-0.500,-0.375,-0.250,-0.125,0.000,0.125,0.250,0.375,0.500,0.625,0.750,0.875,1.000 (Default),1.125,1.250,1.375,1.500,1.625,1.750,1.875,2.000,2.125,2.250,2.375,2.500,2.625,2.750,2.875,3.000,8.000".split(",");
        String[] strengthValues = "0,0800F8D2,C8FFF7D2,88FFF7D2,48FFF7D2,08FFF7D2,C8FEF7D2,88FEF7D2,48FEF7D2,08FEF7D2,88FDF7D2,08FDF7D2,88FCF7D2,08FCF7D2,08FBF7D2,08FAF7D2,08F8F7D2,080080D2,08F8E7D2,08FAE7D2,08FBE7D2,08FCE7D2,88FCE7D2,08FDE7D2,88FDE7D2,08FEE7D2,48FEE7D2,88FEE7D2,C8FEE7D2,08FFE7D2,48FFE7D2,88FFE7D2,C8FFE7D2,0800E8D2,2800E8D2,4800E8D2,6800E8D2,8800E8D2,A800E8D2,C800E8D2,E800E8D2,0801E8D2,0804E8D2".split(",");
        this.getAddListeLib(preferenceCategory, new String[]{"Sharpness", "pref_lib_sharp_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, strengthLabels, strengthValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Denoise", "pref_lib_denoise_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, strengthLabels, strengthValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Dehazed", "pref_lib_dehazed_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, strengthLabels, strengthValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Saturation", "pref_lib_saturation_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, strengthLabels, strengthValues);
        // The hot pixel labels pair with their own value list under the same index rule, and "OFF"
        // again stores "0".
        String[] hotPixelLabels = "OFF,5,10,15,20,25,30".split(",");
        String[] hotPixelValues = "0,80F6004F,80F4014F,C0F5014F,80F6014F,20F7014F,C0F7014F".split(",");
        this.getAddListeLib(preferenceCategory, new String[]{"Hot pixel suppression", "pref_lib_hot_pixel_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, hotPixelLabels, hotPixelValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Chroma noise", "pref_lib_chroma_noise_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, strengthLabels, strengthValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Spatial", "pref_lib_spatial_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, strengthLabels, strengthValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Luma", "pref_lib_luma_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, strengthLabels, strengthValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Chroma_High", "pref_lib_chroma_high_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, strengthLabels, strengthValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Chroma_Low", "pref_lib_chroma_low_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, strengthLabels, strengthValues);
        // This label and value pair is shared by the next three rows, so a change to either string
        // affects all three.
        String[] sabreLabels = "OFF,-2.0000,-1.8750,-1.7500,-1.5000,-1.3750,-1.2500,-1.1250,-1.0000,-0.8750,-0.7500,-0.5000,-0.3750,-0.2500,-0.1250,0.00000,0.12500,0.25000,0.37500,0.50000,0.75000,0.87500,1.00000,1.12500,1.25000,1.37500,1.50000,1.75000,1.87500,2.00000".split(",");
        String[] sabreValues = "0,0010301E,00D03F1E,00903F1E,00103F1E,00D03E1E,00903E1E,00503E1E,00103E1E,00903D1E,00103D1E,00103C1E,00103B1E,00103A1E,0010381E,E003271E,0010281E,00102A1E,00102B1E,00102C1E,00102D1E,00902D1E,00102E1E,00502E1E,00902E1E,00D02E1E,00102F1E,00902F1E,00D02F1E,0010201E".split(",");
        this.getAddListeLib(preferenceCategory, new String[]{"Sabre (-1) [test]", "pref_lib_sabre_test1_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, sabreLabels, sabreValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Saturations test", "pref_lib_saturations_test_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, sabreLabels, sabreValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Smoothness", "pref_lib_smoothness_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, sabreLabels, sabreValues);
        // Shared by the four filter and binning rows below, with "OFF" storing "0" as in the other
        // lists.
        String[] filterLabels = "OFF,-1.000,0.000,0.125,0.250,0.375,0.500,0.625,0.750,0.875,1.000,1.125,1.250,1.375,1.500,1.625,1.750,1.875,2.000,2.125,2.250,2.375,2.500,2.625,2.750,2.875,3.000,3.125,3.250,3.375,3.500,3.625,3.750,3.875,4.000".split(",");
        String[] filterValues = "0,01103E1E,E103271E,0110281E,01102A1E,01102B1E,01102C1E,01902C1E,01102D1E,01902D1E,01102E1E,01502E1E,01902E1E,01D02E1E,01102F1E,01502F1E,01902F1E,01D02F1E,0110201E,0130201E,0150201E,0170201E,0190201E,01B0201E,01D0201E,01F0201E,0110211E,0130211E,0150211E,0170211E,0190211E,01B0211E,01D0211E,01F0211E,0110221E".split(",");
        this.getAddListeLib(preferenceCategory, new String[]{"Filter coeff 1", "pref_lib_filter_coeff1_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, filterLabels, filterValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Filter coeff 2", "pref_lib_filter_coeff2_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, filterLabels, filterValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Spatial gain 1", "pref_lib_spatial_gain1_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, filterLabels, filterValues);
        this.getAddListeLib(preferenceCategory, new String[]{"Temp binning", "pref_lib_temp_binning_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, filterLabels, filterValues);
        // Shared by the two intensity rows below.
        String[] intensityLabels = "OFF,0.000,0.250,0.350,0.500,0.625,0.6875,0.750,0.875,0.9375,1.000,1.0625,1.125,1.1875,1.250,1.3125,1.375,1.500,1.625,1.750,1.875,2.000".split(",");
        String[] intensityValues = "0,E903271E,09102A1E,09102B1E,09102C1E,09902C1E,09D02C1E,09102D1E,09902D1E,09D02D1E,09102E1E,09302E1E,09502E1E,09702E1E,09902E1E,09B02E1E,09D02E1E,09102F1E,09502F1E,09902F1E,09D02F1E,0910201E".split(",");
        this.getAddListeLib(preferenceCategory, new String[]{"Shadow/Light intensity", "pref_lib_intensity_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, intensityLabels, intensityValues);
        this.getAddListeLib(preferenceCategory, new String[]{"HDR effect intensity", "pref_lib_hdr_intensity_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, intensityLabels, intensityValues);
        // Used by the overall lightness row only; it has one more label than the intensity list
        // and a matching value list.
        String[] lightnessLabels = "OFF,0.000,0.125,0.250,0.350,0.500,0.625,0.6875,0.750,0.875,0.9375,1.000,1.0625,1.125,1.1875,1.250,1.3125,1.375,1.500,1.625,1.750,1.875,2.000".split(",");
        String[] lightnessValues = "0,EC03271E,0C10281E,0C102A1E,0C102B1E,0C102C1E,0C902C1E,0CD02C1E,0C102D1E,0C902D1E,0CD02D1E,0C102E1E,0C302E1E,0C502E1E,0C702E1E,0C902E1E,0CB02E1E,0CD02E1E,0C102F1E,0C502F1E,0C902F1E,0CD02F1E,0C10201E".split(",");
        this.getAddListeLib(preferenceCategory, new String[]{"HDR_overall_lightness", "pref_lib_overall_lightness_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, lightnessLabels, lightnessValues);
        // Used by the final row only; labels and values are again paired by index.
        String[] radiusLabels = "OFF,32,64,128,192,256,320,384,448,512,576,640,704,768,832,896,960,1024,2048".split(",");
        String[] radiusValues = "0,0C40A852,0C50A852,0C60A852,0C68A852,0C70A852,0C74A852,0C78A852,0C7CA852,0C80A852,0C82A852,0C84A852,0C86A852,0C88A852,0C8AA852,0C8CA852,0C8EA852,0C90A852,0CA0A852".split(",");
        this.getAddListeLib(preferenceCategory, new String[]{"Temporal Radius", "pref_lib_temporal_radius_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, radiusLabels, radiusValues);
    }

    /**
     * Builds the pref_lib_key screen once: an enable switch, an info row, a sensor picker and one
     * category of tuning rows. The back and front camera counts come from "pref_zoomui_aux_key"
     * and "pref_zoomui_aux_front_key", which getAUX writes. parseInt throws if either key holds
     * text that isn't a number, and an absent key counts as zero extra slots.
     */
    public void getLib() {
        PreferenceScreen preferenceScreen = (PreferenceScreen)this.findPreference("pref_lib_key");
        // onResume reaches this method on every resume. Rows are added only while the screen holds
        // at most one child, so a second pass finds the rows added here and does nothing.
        if (preferenceScreen.getPreferenceCount() <= 1) {
            this.getAddSwitch(preferenceScreen, new String[]{"Enable Ram Patcher", "pref_lib_enable_key", "null"});
            this.getAddPreferences(preferenceScreen, new String[]{"Corvel Ram Patcher", "pref_lib_info", "null"});
            this.getAddSwitch(preferenceScreen, new String[]{"Disable dehaze", "pref_lib_savitar_dehaze_back_main_key", "Test savitar dehaze"});
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
            int backCount = !sharedPreferences.contains("pref_zoomui_aux_key") ? 0 : Integer.parseInt(sharedPreferences.getString("pref_zoomui_aux_key",null));
            int frontCount = !sharedPreferences.contains("pref_zoomui_aux_front_key") ? 0 : Integer.parseInt(sharedPreferences.getString("pref_zoomui_aux_front_key",null));
            String backLabels = "Back Main";
            String backValues = "back_main";
            // The label and value lists grow in lockstep so that entry i and entry value i
            // describe the same sensor. Index 0 adds nothing, because "Back Main" is the seed, and
            // indices from 5 up add nothing either. For example, with backCount = 3 and both tele and
            // wide keys present, the labels are "Back Main,Back Tele,Back Wide" and the values are
            // "back_main,back_tele,back_wide".
            int backSlot = 0;
            while (backSlot < backCount) {
                switch (backSlot) {
                    case 1:
                    {
                        backLabels = !sharedPreferences.contains("pref_aux_back_tele_key") ? backLabels + ",Back Wide":backLabels + ",Back Tele";
                        backValues = !sharedPreferences.contains("pref_aux_back_tele_key") ? backValues + ",back_wide":backValues + ",back_tele";
                        break;
                    }
                    case 2:
                    {
                        backLabels = !sharedPreferences.contains("pref_aux_back_wide_key") ? backLabels + ",Back 4th":backLabels + ",Back Wide";
                        backValues = !sharedPreferences.contains("pref_aux_back_wide_key") ? backValues + ",back_4th":backValues + ",back_wide";
                        break;
                    }
                    case 3:
                    {
                        backLabels = backLabels + ",Back 4th";
                        backValues = backValues + ",back_4th";
                        break;
                    }
                    case 4:
                    {
                        backLabels = backLabels + ",Back 5th";
                        backValues = backValues + ",back_5th";
                    }
                }
                ++backSlot;
            }
            // Front entries follow all of the back entries, and "Front Main" is always present,
            // like "Back Main". Example: frontCount = 2 with no front tele key appends "Front
            // Main,Front Wide", because slot 0 adds nothing and slot 1 falls back to wide.
            String sensorLabels = backLabels + ",Front Main";
            String sensorValues = backValues + ",front_main";
            int frontSlot = 0;
            while (frontSlot < frontCount) {
                switch (frontSlot) {
                    case 1:
                    {
                        sensorLabels = !sharedPreferences.contains("pref_aux_front_tele_key") ? sensorLabels + ",Front Wide":sensorLabels + ",Front Tele";
                        sensorValues = !sharedPreferences.contains("pref_aux_front_tele_key") ? sensorValues + ",front_wide":sensorValues + ",front_tele";
                        break;
                    }
                    case 2:
                    {
                        sensorLabels = !sharedPreferences.contains("pref_aux_front_wide_key") ? sensorLabels + ",Front 4th":sensorLabels + ",Front Wide";
                        sensorValues = !sharedPreferences.contains("pref_aux_front_wide_key") ? sensorValues + ",front_4th":sensorValues + ",front_wide";
                        break;
                    }
                    case 3:
                    {
                        sensorLabels = sensorLabels + ",Front 4th";
                        sensorValues = sensorValues + ",front_4th";
                        break;
                    }
                    case 4:
                    {
                        sensorLabels = sensorLabels + ",Front 5th";
                        sensorValues = sensorValues + ",front_5th";
                    }
                }
                ++frontSlot;
            }
            // Both strings split into arrays of the same length, because each step above appended
            // exactly one label and one value.
            String[] sensorLabelArray = sensorLabels.split(",");
            String[] sensorValueArray = sensorValues.split(",");
            ListPreference listPreference = new ListPreference(this.getPreferenceScreen().getContext());
            listPreference.setTitle("Set Sensor");
            listPreference.setDialogTitle("Set Sensor");
            listPreference.setLayoutResource(R.layout.arch_persistence_workManager);
            listPreference.setIcon(R.drawable.tile_right);
            listPreference.setDialogIcon(R.drawable.tile_right);
            listPreference.setSummary("%s");
            listPreference.setDefaultValue("back_main");
            listPreference.setEntries(sensorLabelArray);
            listPreference.setEntryValues(sensorValueArray);
            // On a new sensor, every per-sensor category is removed, whichever one happens to be
            // present, and a fresh category is built for the chosen value. Example: choosing
            // "front_main" leaves only the category "pref_lib_cat_front_main_key", with rows keyed
            // "..._front_main_key". An empty or null value changes nothing, but the listener still
            // returns true, so the list accepts it.
            listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object object) {
                    String sensor = (String)object;
                    if (sensor != null && sensor.length() > 0) {
                        remove("pref_lib_cat_back_main_key");
                        remove("pref_lib_cat_back_tele_key");
                        remove("pref_lib_cat_back_wide_key");
                        remove("pref_lib_cat_back_4th_key");
                        remove("pref_lib_cat_back_5th_key");
                        remove("pref_lib_cat_front_main_key");
                        remove("pref_lib_cat_front_wide_key");
                        remove("pref_lib_cat_front_tele_key");
                        remove("pref_lib_cat_front_4th_key");
                        remove("pref_lib_cat_front_5th_key");
                        PreferenceCategory preferenceCategory = SettingsFragment.this.getAddCategoryLib(preferenceScreen, new String[]{sensor, "pref_lib_cat_" + sensor + "_key", "pref_lib_enable_key"});
                        SettingsFragment.this.getcreatLib(preferenceCategory, new String[]{sensor, "pref_lib_enable_key"});
                    }
                    return true;
                }

                // Looks the key up anywhere in the tree but removes it only from this screen,
                // which is where the categories were added. A key that isn't found, such as a
                // category never built, is skipped.
                public void remove(String key) {
                    Preference preference = SettingsFragment.this.findPreference(key);
                    if (preference != null) {
                        preferenceScreen.removePreference(preference);
                    }
                }
            });
            preferenceScreen.addPreference(listPreference);
            listPreference.setDependency("pref_lib_enable_key");
            // The first build always shows the back_main category, whatever sensor the list shows.
            // Categories for other sensors appear only after the list value changes.
            PreferenceCategory preferenceCategory = this.getAddCategoryLib(preferenceScreen, new String[]{"back_main", "pref_lib_cat_back_main_key", "pref_lib_enable_key"});
            this.getcreatLib(preferenceCategory, new String[]{"back_main", "pref_lib_enable_key"});
        }
    }

    /**
     * Builds the pref_aux_key screen once: an enable switch, an info row, a count category with a
     * back and a front count list, then Back and Front categories of ID rows from getNumcam. The
     * chosen counts are written to "pref_zoomui_aux_key" and "pref_zoomui_aux_front_key", the keys
     * that the other submenu builders read to decide how many camera slots to list.
     */
    public void getAUX() {
        PreferenceScreen preferenceScreen = (PreferenceScreen)this.findPreference("pref_aux_key");
        if (preferenceScreen.getPreferenceCount() <= 1) {
            this.getAddSwitch(preferenceScreen, new String[]{"Enable AUX", "pref_aux_enable_key", "null"});
            this.getAddPreferences(preferenceScreen, new String[]{"Manual Camera Mode", "pref_aux_info", "GID is a Google ID predefined for your device. Allows taking advantage of a better HDR+ function based on camera sensor"});
            PreferenceCategory countCategory = this.getAddCategoryLib(preferenceScreen, new String[]{"Manual Camera Num", "pref_aux_cat_back_key", "pref_aux_enable_key"});
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
            // The number of entries offered comes from "pref_getNumberOfBackCameras_key", while
            // the current choice comes from "pref_zoomui_aux_key", which defaults to "1" when
            // absent. The two are read separately, so the offer and the choice can differ.
            int backCameraCount = !sharedPreferences.contains("pref_getNumberOfBackCameras_key") ? 0 : Integer.parseInt(sharedPreferences.getString("pref_getNumberOfBackCameras_key",null));
            String backCount = !sharedPreferences.contains("pref_zoomui_aux_key") ? "1" : sharedPreferences.getString("pref_zoomui_aux_key",null);
            String frontCount = !sharedPreferences.contains("pref_zoomui_aux_front_key") ? "1" : sharedPreferences.getString("pref_zoomui_aux_front_key",null);
            int slot = 0;
            String counts = "1";
            // Builds "1,...,n" for n cameras, capped at 6. Slot 0 adds nothing because "1" is the
            // seed, and slots above 5 add nothing. Example: 3 back cameras give "1,2,3", and 0
            // cameras still give "1".
            while (slot < backCameraCount) {
                switch (slot) {
                    case 5:
                    {
                        counts = counts + ",6";
                        break;
                    }
                    case 4:
                    {
                        counts = counts + ",5";
                        break;
                    }
                    case 3:
                    {
                        counts = counts + ",4";
                        break;
                    }
                    case 2:
                    {
                        counts = counts + ",3";
                        break;
                    }
                    case 1:
                    {
                        counts = counts + ",2";
                    }
                }
                ++slot;
            }
            String[] backCounts = counts.split(",");
            // The list has no key, so the framework does not persist it; the listener's explicit
            // putString is what stores the choice. The same list strings serve as labels and
            // values, so the stored value is the count itself.
            ListPreference backCountList = new ListPreference(this.getPreferenceScreen().getContext());
            backCountList.setTitle("Set Back Camera Num");
            backCountList.setDialogTitle("Set Back Camera Num");
            backCountList.setLayoutResource(R.layout.arch_persistence_workManager);
            backCountList.setIcon(R.drawable.tile_right);
            backCountList.setDialogIcon(R.drawable.tile_right);
            backCountList.setSummary("%s");
            backCountList.setDefaultValue(backCount);
            backCountList.setEntries(backCounts);
            backCountList.setEntryValues(backCounts);
            // On a new back count, both the Back and Front categories are removed and rebuilt,
            // which keeps Back before Front on the screen. The front count used here is the string
            // read when the screen was built, not a fresh read of the stored value.
            backCountList.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object object) {
                    String count = (String)object;
                    if (count != null && count.length() > 0) {
                        remove("pref_aux_cats_back_key");
                        remove("pref_aux_cats_front_key");
                        sharedPreferences.edit().putString("pref_zoomui_aux_key", count).apply();
                        PreferenceCategory backCategory = SettingsFragment.this.getAddCategoryLib(preferenceScreen, new String[]{"Back", "pref_aux_cats_back_key", "pref_aux_enable_key"});
                        SettingsFragment.this.getNumcam(backCategory, Integer.parseInt(count), new String[]{"Back", "pref_aux_enable_key"});
                        PreferenceCategory frontCategory = SettingsFragment.this.getAddCategoryLib(preferenceScreen, new String[]{"Front", "pref_aux_cats_front_key", "pref_aux_enable_key"});
                        SettingsFragment.this.getNumcam(frontCategory, Integer.parseInt(frontCount), new String[]{"Front", "pref_aux_enable_key"});
                    }
                    return true;
                }

                public void remove(String key) {
                    Preference preference = SettingsFragment.this.findPreference(key);
                    if (preference != null) {
                        preferenceScreen.removePreference(preference);
                    }
                }
            });
            countCategory.addPreference(backCountList);
            backCountList.setDependency("pref_aux_enable_key");
            // Front count entries follow the same "1,...,n" rule as the back list, capped at 6,
            // with a missing key giving just "1".
            int frontCameraCount = Integer.parseInt(!sharedPreferences.contains("pref_getNumberOfFrontCameras_key") ? "0" : sharedPreferences.getString("pref_getNumberOfFrontCameras_key", null));
            counts = "1";
            for (int i = 0; i < frontCameraCount; ++i) {
                switch (i) {
                    case 5:
                    {
                        counts = counts + ",6";
                        break;
                    }
                    case 4:
                    {
                        counts = counts + ",5";
                        break;
                    }
                    case 3:
                    {
                        counts = counts + ",4";
                        break;
                    }
                    case 2:
                    {
                        counts = counts + ",3";
                        break;
                    }
                    case 1:
                    {
                        counts = counts + ",2";
                    }
                }
            }
            String[] frontCounts = counts.split(",");
            ListPreference frontCountList = new ListPreference(this.getPreferenceScreen().getContext());
            frontCountList.setTitle("Set Front Camera Num");
            frontCountList.setDialogTitle("Set Front Camera Num");
            frontCountList.setLayoutResource(R.layout.arch_persistence_workManager);
            frontCountList.setIcon(R.drawable.tile_right);
            frontCountList.setDialogIcon(R.drawable.tile_right);
            frontCountList.setSummary("%s");
            frontCountList.setDefaultValue(frontCount);
            frontCountList.setEntries(frontCounts);
            frontCountList.setEntryValues(frontCounts);
            // Mirrors the back listener: the choice is stored under "pref_zoomui_aux_front_key",
            // and both categories are rebuilt, with the back count taken from the string read when
            // the screen was built.
            frontCountList.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object object) {
                    String count = (String)object;
                    if (count != null && count.length() > 0) {
                        remove("pref_aux_cats_back_key");
                        remove("pref_aux_cats_front_key");
                        sharedPreferences.edit().putString("pref_zoomui_aux_front_key", count).apply();
                        PreferenceCategory backCategory = SettingsFragment.this.getAddCategoryLib(preferenceScreen, new String[]{"Back", "pref_aux_cats_back_key", "pref_aux_enable_key"});
                        SettingsFragment.this.getNumcam(backCategory, Integer.parseInt(backCount), new String[]{"Back", "pref_aux_enable_key"});
                        PreferenceCategory frontCategory = SettingsFragment.this.getAddCategoryLib(preferenceScreen, new String[]{"Front", "pref_aux_cats_front_key", "pref_aux_enable_key"});
                        SettingsFragment.this.getNumcam(frontCategory, Integer.parseInt(count), new String[]{"Front", "pref_aux_enable_key"});
                    }
                    return true;
                }

                public void remove(String key) {
                    Preference preference = SettingsFragment.this.findPreference(key);
                    if (preference != null) {
                        preferenceScreen.removePreference(preference);
                    }
                }
            });
            countCategory.addPreference(frontCountList);
            frontCountList.setDependency("pref_aux_enable_key");
            // The initial Back and Front categories use the stored counts, or "1" when a key is
            // absent.
            PreferenceCategory backCategory = this.getAddCategoryLib(preferenceScreen, new String[]{"Back", "pref_aux_cats_back_key", "pref_aux_enable_key"});
            this.getNumcam(backCategory, Integer.parseInt(backCount), new String[]{"Back", "pref_aux_enable_key"});
            PreferenceCategory frontCategory = this.getAddCategoryLib(preferenceScreen, new String[]{"Front", "pref_aux_cats_front_key", "pref_aux_enable_key"});
            this.getNumcam(frontCategory, Integer.parseInt(frontCount), new String[]{"Front", "pref_aux_enable_key"});
        }
    }

    /**
     * Adds three text rows, for camera ID, button name and GID, for each of main, tele, wide, 4th
     * and 5th whose ID key already exists. stringArray holds the facing label and the dependency
     * key; the label is lower-cased into the keys, so "Back" gives "pref_aux_back_main_key",
     * "pref_aux_n_back_main_key" and "pref_aux_id_back_main_key". A slot without a stored ID key
     * gets no rows at all.
     */
    public void getNumcam(PreferenceCategory preferenceCategory, int count, String[] stringArray) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
        if (sharedPreferences.contains("pref_aux_" + stringArray[0].toLowerCase() + "_main_key")) {
            this.getAddString(preferenceCategory, new String[]{"Main ID Camera ", "pref_aux_" + stringArray[0].toLowerCase() + "_main_key", stringArray[1]});
            this.getAddString(preferenceCategory, new String[]{"- Button Name Camera ", "pref_aux_n_" + stringArray[0].toLowerCase() + "_main_key", stringArray[1]});
            this.getAddString(preferenceCategory, new String[]{"- GID Camera ", "pref_aux_id_" + stringArray[0].toLowerCase() + "_main_key", stringArray[1]});
        }
        if (sharedPreferences.contains("pref_aux_" + stringArray[0].toLowerCase() + "_tele_key")) {
            this.getAddString(preferenceCategory, new String[]{"Tele ID camera ", "pref_aux_" + stringArray[0].toLowerCase() + "_tele_key", stringArray[1]});
            this.getAddString(preferenceCategory, new String[]{"- Button Name Camera ", "pref_aux_n_" + stringArray[0].toLowerCase() + "_tele_key", stringArray[1]});
            this.getAddString(preferenceCategory, new String[]{"- GID Camera ", "pref_aux_id_" + stringArray[0].toLowerCase() + "_tele_key", stringArray[1]});
        }
        if (sharedPreferences.contains("pref_aux_" + stringArray[0].toLowerCase() + "_wide_key")) {
            this.getAddString(preferenceCategory, new String[]{"Wide ID camera ", "pref_aux_" + stringArray[0].toLowerCase() + "_wide_key", stringArray[1]});
            this.getAddString(preferenceCategory, new String[]{"- Button Name Camera ", "pref_aux_n_" + stringArray[0].toLowerCase() + "_wide_key", stringArray[1]});
            this.getAddString(preferenceCategory, new String[]{"- GID Camera ", "pref_aux_id_" + stringArray[0].toLowerCase() + "_wide_key", stringArray[1]});
        }
        if (sharedPreferences.contains("pref_aux_" + stringArray[0].toLowerCase() + "_4th_key")) {
            this.getAddString(preferenceCategory, new String[]{"4th ID camera ", "pref_aux_" + stringArray[0].toLowerCase() + "_4th_key", stringArray[1]});
            this.getAddString(preferenceCategory, new String[]{"- Button Name Camera ", "pref_aux_n_" + stringArray[0].toLowerCase() + "_4th_key", stringArray[1]});
            this.getAddString(preferenceCategory, new String[]{"- GID Camera ", "pref_aux_id_" + stringArray[0].toLowerCase() + "_4th_key", stringArray[1]});
        }
        if (sharedPreferences.contains("pref_aux_" + stringArray[0].toLowerCase() + "_5th_key")) {
            this.getAddString(preferenceCategory, new String[]{"5th ID camera ", "pref_aux_" + stringArray[0].toLowerCase() + "_5th_key", stringArray[1]});
            this.getAddString(preferenceCategory, new String[]{"- Button Name Camera ", "pref_aux_n_" + stringArray[0].toLowerCase() + "_5th_key", stringArray[1]});
            this.getAddString(preferenceCategory, new String[]{"- GID Camera ", "pref_aux_id_" + stringArray[0].toLowerCase() + "_5th_key", stringArray[1]});
        }
    }

    /**
     * Builds the pref_awb_key screen once: a switch, an info row, then a Back heading and a Front
     * heading, each followed by one list per camera slot. The slot count is the stored camera
     * count, and slots 1 and 2 choose tele or wide keys depending on which "pref_aux_*" ID keys
     * exist. Every list defaults to "off" and depends on the enable switch.
     */
    public void getAwb() {
        PreferenceScreen preferenceScreen = (PreferenceScreen)this.findPreference("pref_awb_key");
        if (preferenceScreen.getPreferenceCount() <= 1) {
            String key;
            String name;
            this.getAddSwitch(preferenceScreen, new String[]{"Enable AWB", "pref_awb_button_enable_key", "null"});
            this.getAddPreferences(preferenceScreen, new String[]{"AWB Mode", "pref_awb_info", "null"});
            String[] awbLabels = "OFF,Auto,Google Pixel,Google Pixel 2,Google Pixel 3,Google Pixel 4,Google Pixel 5,Pixel 5 Tele,Pixel 5 Wide,Sony IMX361,Sony IMX363,Sony IMX471,Sony IMX586,Sony IMX586 CEPHEUS,Sony IMX586 OFILM,Sony IMX586 VIOLET,Sony IMX586 SEMCO,Sony IMX586 OP7P,Sony IMX686,Sony IMX689,Samsung S5KGM1,Samsung S5KGW1,Samsung S5KGW1 BG,Samsung S5KHMX,Samsung S5KHMX BG,Samsung S5K3T2,Samsung S5K3T2 BG,Samsung S5K3l6,Samsung S5K3l6 BG,Omnivision OV13855,Omnivision OV13855 BG,Omnivision OV48C".split(",");
            String[] awbValues = "off,auto,pixel1,pixel2,pixel3,pixel4,pixel5,pixel5tele,pixel5wide,imx361,imx363,imx471,imx586,imx586cepheus,imx586ofilm,imx586violet,imx586semco,imx586op7p,imx686,imx689,s5kgm1,s5kgw1,s5kgw1bg,s5khmx,s5khmxbg,s5k3t2,s5k3t2bg,s5k3l6,s5k3l6bg,ov13855,ov13855bg,ov48c".split(",");
            this.getAddCategory(preferenceScreen, new String[]{"Back", "pref_awb_cat_back_key", "pref_awb_button_enable_key"});
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
            int backCount = !sharedPreferences.contains("pref_zoomui_aux_key") ? 0 : Integer.parseInt(sharedPreferences.getString("pref_zoomui_aux_key",null));
            // Cases run by slot index, so rows come out with Main first. Example: count 3 with
            // both the back tele and back wide ID keys present adds Main Cam, Tele Cam and Wide
            // Cam, keyed pref_awb_back_main_key, pref_awb_back_tele_key and
            // pref_awb_back_wide_key. An absent count gives no back rows, and indices from 5 up
            // add nothing.
            for (int i = 0; i < backCount; ++i) {
                switch (i) {
                    case 4:
                    {
                        key = "pref_awb_back_5th_key";
                        this.getAddListe(preferenceScreen, new String[]{"5th Cam", key, "pref_awb_button_enable_key", "off"}, awbLabels, awbValues);
                        break;
                    }
                    case 3:
                    {
                        key = "pref_awb_back_4th_key";
                        this.getAddListe(preferenceScreen, new String[]{"4th Cam", key, "pref_awb_button_enable_key", "off"}, awbLabels, awbValues);
                        break;
                    }
                    case 2:
                    {
                        key = !sharedPreferences.contains("pref_aux_back_wide_key") ? "pref_awb_back_4th_key":"pref_awb_back_wide_key";
                        name = !sharedPreferences.contains("pref_aux_back_wide_key") ? "4th Cam":"Wide Cam";
                        this.getAddListe(preferenceScreen, new String[]{name, key, "pref_awb_button_enable_key", "off"}, awbLabels, awbValues);
                        break;
                    }
                    case 1:
                    {
                        key = !sharedPreferences.contains("pref_aux_back_tele_key") ? "pref_awb_back_wide_key":"pref_awb_back_tele_key";
                        name = !sharedPreferences.contains("pref_aux_back_tele_key") ? "Wide Cam":"Tele Cam";
                        this.getAddListe(preferenceScreen, new String[]{name, key, "pref_awb_button_enable_key", "off"}, awbLabels, awbValues);
                        break;
                    }
                    case 0:
                    {
                        this.getAddListe(preferenceScreen, new String[]{"Main Cam", "pref_awb_back_main_key", "pref_awb_button_enable_key", "off"}, awbLabels, awbValues);
                    }
                }
            }
            this.getAddCategory(preferenceScreen, new String[]{"Front", "pref_awb_front_cat_key", "pref_awb_button_enable_key"});
            // Front slots follow the same rule, using the front ID keys and the front count, which
            // is zero when its key is absent.
            int frontCount = !sharedPreferences.contains("pref_zoomui_aux_front_key") ? 0 : Integer.parseInt(sharedPreferences.getString("pref_zoomui_aux_front_key",null));
            for (int i = 0; i < frontCount; ++i) {
                switch (i) {
                    case 4:
                    {
                        key = "pref_awb_front_5th_key";
                        this.getAddListe(preferenceScreen, new String[]{"5th Cam", key, "pref_awb_button_enable_key", "off"}, awbLabels, awbValues);
                        break;
                    }
                    case 3:
                    {
                        key = "pref_awb_front_4th_key";
                        this.getAddListe(preferenceScreen, new String[]{"4th Cam", key, "pref_awb_button_enable_key", "off"}, awbLabels, awbValues);
                        break;
                    }
                    case 2:
                    {
                        key = !sharedPreferences.contains("pref_aux_front_wide_key") ? "pref_awb_front_4th_key":"pref_awb_front_wide_key";
                        name = !sharedPreferences.contains("pref_aux_front_wide_key") ? "4th Cam":"Wide Cam";
                        this.getAddListe(preferenceScreen, new String[]{name, key, "pref_awb_button_enable_key", "off"}, awbLabels, awbValues);
                        break;
                    }
                    case 1:
                    {
                        key = !sharedPreferences.contains("pref_aux_front_tele_key") ? "pref_awb_front_wide_key":"pref_awb_front_tele_key";
                        name = !sharedPreferences.contains("pref_aux_front_tele_key") ? "Wide Cam":"Tele Cam";
                        this.getAddListe(preferenceScreen, new String[]{name, key, "pref_awb_button_enable_key", "off"}, awbLabels, awbValues);
                        break;
                    }
                    case 0:
                    {
                        this.getAddListe(preferenceScreen, new String[]{"Main Cam", "pref_awb_front_main_key", "pref_awb_button_enable_key", "off"}, awbLabels, awbValues);
                    }
                }
            }
        }
    }

    /**
     * Builds the pref_nm_key screen the same way getAwb builds its screen, with the noise model
     * arrays, "pref_nm_" keys and the "pref_lib_noise_model_main_key" switch as the dependency of
     * every list.
     */
    public void getNM() {
        PreferenceScreen preferenceScreen = (PreferenceScreen)this.findPreference("pref_nm_key");
        if (preferenceScreen.getPreferenceCount() <= 1) {
            String key;
            String name;
            this.getAddSwitch(preferenceScreen, new String[]{"Enable OEM Noise Model", "pref_lib_noise_model_main_key", "null"});
            this.getAddPreferences(preferenceScreen, new String[]{"T-Harlan Noise Model", "pref_awb_info", "null"});
            String[] modelLabels = "OFF,Auto,Sony IMX355_PX4A,Sony IMX363,Sony IMX363_PX4XL,Sony IMX363_PX4A,Sony IMX471,Sony IMX481,Sony IMX520_PX4XL,Sony IMX555,Sony IMX586,Sony IMX586 VIOLET,Sony IMX586 SEMCO,Sony IMX586 OFILM,Sony IMX586 SAP2,Sony IMX682,Sony IMX686,Sony IMX689,Samsung S5K3T2,Samsung S5KHMX,Samsung S5K3M5,Samsung S5KGM2,Samsung S5KHMX 2,Omnivision OV13855,Omnivision OV8856,GalaxyCore GC02M1".split(",");
            String[] modelValues = "off,auto,imx355px4a,imx363,imx363px4xl,imx363px4a,imx471,imx481,imx520px4xl,imx555,imx586,imx586violet,imx586semco,imx586ofilm,imx586sap2,imx682,imx686,imx689,s5k3t2,s5khmx,s5k3m5,s5kgm2,s5khmx2,ov13855,ov8856,gc02m1".split(",");
            this.getAddCategory(preferenceScreen, new String[]{"Back", "pref_nm_cat_back_key", "pref_lib_noise_model_main_key"});
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
            int backCount = !sharedPreferences.contains("pref_zoomui_aux_key") ? 0 : Integer.parseInt(sharedPreferences.getString("pref_zoomui_aux_key",null));
            // Same slot rule as in getAwb: slot 0 is main, slots 1 and 2 depend on which ID keys
            // exist, and slots 3 and 4 are fixed.
            for (int i = 0; i < backCount; ++i) {
                switch (i) {
                    case 4:
                    {
                        key = "pref_nm_back_5th_key";
                        this.getAddListe(preferenceScreen, new String[]{"5th Cam", key, "pref_lib_noise_model_main_key", "off"}, modelLabels, modelValues);
                        break;
                    }
                    case 3:
                    {
                        key = "pref_nm_back_4th_key";
                        this.getAddListe(preferenceScreen, new String[]{"4th Cam", key, "pref_lib_noise_model_main_key", "off"}, modelLabels, modelValues);
                        break;
                    }
                    case 2:
                    {
                        key = !sharedPreferences.contains("pref_aux_back_wide_key") ? "pref_nm_back_4th_key":"pref_nm_back_wide_key";
                        name = !sharedPreferences.contains("pref_aux_back_wide_key") ? "4th Cam":"Wide Cam";
                        this.getAddListe(preferenceScreen, new String[]{name, key, "pref_lib_noise_model_main_key", "off"}, modelLabels, modelValues);
                        break;
                    }
                    case 1:
                    {
                        key = !sharedPreferences.contains("pref_aux_back_tele_key") ? "pref_nm_back_wide_key":"pref_nm_back_tele_key";
                        name = !sharedPreferences.contains("pref_aux_back_tele_key") ? "Wide Cam":"Tele Cam";
                        this.getAddListe(preferenceScreen, new String[]{name, key, "pref_lib_noise_model_main_key", "off"}, modelLabels, modelValues);
                        break;
                    }
                    case 0:
                    {
                        this.getAddListe(preferenceScreen, new String[]{"Main Cam", "pref_nm_back_main_key", "pref_lib_noise_model_main_key", "off"}, modelLabels, modelValues);
                    }
                }
            }
            this.getAddCategory(preferenceScreen, new String[]{"Front", "pref_nm_front_cat_key", "pref_lib_noise_model_main_key"});
            int frontCount = !sharedPreferences.contains("pref_zoomui_aux_front_key") ? 0 : Integer.parseInt(sharedPreferences.getString("pref_zoomui_aux_front_key",null));
            for (int i = 0; i < frontCount; ++i) {
                switch (i) {
                    case 4:
                    {
                        key = "pref_nm_front_5th_key";
                        this.getAddListe(preferenceScreen, new String[]{"5th Cam", key, "pref_lib_noise_model_main_key", "off"}, modelLabels, modelValues);
                        break;
                    }
                    case 3:
                    {
                        key = "pref_nm_front_4th_key";
                        this.getAddListe(preferenceScreen, new String[]{"4th Cam", key, "pref_lib_noise_model_main_key", "off"}, modelLabels, modelValues);
                        break;
                    }
                    case 2:
                    {
                        key = !sharedPreferences.contains("pref_aux_front_wide_key") ? "pref_nm_front_4th_key":"pref_nm_front_wide_key";
                        name = !sharedPreferences.contains("pref_aux_front_wide_key") ? "4th Cam":"Wide Cam";
                        this.getAddListe(preferenceScreen, new String[]{name, key, "pref_lib_noise_model_main_key", "off"}, modelLabels, modelValues);
                        break;
                    }
                    case 1:
                    {
                        key = !sharedPreferences.contains("pref_aux_front_tele_key") ? "pref_nm_front_wide_key":"pref_nm_front_tele_key";
                        name = !sharedPreferences.contains("pref_aux_front_tele_key") ? "Wide Cam":"Tele Cam";
                        this.getAddListe(preferenceScreen, new String[]{name, key, "pref_lib_noise_model_main_key", "off"}, modelLabels, modelValues);
                        break;
                    }
                    case 0:
                    {
                        this.getAddListe(preferenceScreen, new String[]{"Main Cam", "pref_nm_front_main_key", "pref_lib_noise_model_main_key", "off"}, modelLabels, modelValues);
                    }
                }
            }
        }
    }

    /**
     * Adds six operation mode lists for one sensor, all sharing one label and value pair. The
     * eight base entries apply to every device. Build.MANUFACTURER, upper-cased, is compared with
     * fixed names in a nested order; the first match appends its own labels and values, and an
     * unmatched maker keeps only the base eight. Appended labels and values are paired by index
     * like the base entries.
     */
    public void getOpmode(PreferenceCategory preferenceCategory, String[] stringArray) {
        String labelList = "OFF,OpMode (Default),FS2,EISV2,EISV3,FOVC HW EIS,QBC HDR,IMX586 QBC HDR Mode";
        String valueList = "0,262144,61504,61444,61448,61456,61442,32772";
        if (!Build.MANUFACTURER.toUpperCase().equals("ONEPLUS")) {
            if (!Build.MANUFACTURER.toUpperCase().equals("XIAOMI") && !Build.MANUFACTURER.equals("xiaomi")) {
                if (!Build.MANUFACTURER.toUpperCase().equals("ASUS")) {
                    if (Build.MANUFACTURER.toUpperCase().equals("OPPO") || Build.MANUFACTURER.toUpperCase().equals("REALME")) {
                        labelList = labelList + ",HDR Auto,HDR On,3hdr auto,3hdr off,3hdr on,Beauty3d Analysis,Beauty3d scan,Capture,Fast Video,Feature Mask,FOVC,Panorama,Portrait full body,Portrait half body,Portrait movie,Professional,Scan,Slow video,Sticker,Super Night,Video,Video High FPS,Video Super EIS,Video EIS,Video dual camera";
                        valueList = valueList + ",33281,33025,512,0,256,32788,32787,32769,32780,3840,768,32775,32785,32784,32786,32777,32778,32781,32782,32793,32779,32801,32808,33547,33548";
                    }
                } else {
                    labelList = labelList + ",Small EIS,Big EIS,Mode EIS60,Mode EIS30,Old EIS60,Panorama Mode,Low Light,Motion Tracking,Slow Motion,Time Lapse,HDR Video";
                    valueList = valueList + ",32784,32800,40976,40960,61464,32770,33280,34560,34816,35072,36864";
                }
            } else {
                labelList = labelList + ",Panorama,Manual,Ultra pixel photo normal,Ultra pixel photo pro,Qcfa,Qcfa front,Portrait,Portrait front,Portrait single bokeh,Portrait dual bokeh,Super night,Video beauty,Video beauty with preview EIS,Video EIS 8k,Video super EIS,Video super EIS pro,Video super night,Video AI enhanced,Video HDR10,Video HFR 120,Video high speed,Video HSR 60,Video vv,Old HD,Old manual,Old manual g7,Old manual ultra pixel,Old normal,Old sat,Vendor start,Ambilight,Auto zoom,Clone mode,Dolly zoom,Mctf,Mimoji,Miui back,Miui front,Mi live,NewsMiui";
                valueList = valueList + ",32776,32771,33011,33013,36865,32775,32770,33009,36867,36864,32778,32777,32793,32797,32781,32783,32817,32809,32804,32888,1,32828,32780,36868,36872,36870,36871,36869,36866,32768,37632,33012,33016,32782,32816,32779,32769,32773,32780,36873";
            }
        } else {
            labelList = labelList + ",SM6350 Super Steady,SM6350 Lite Mode,SM8150 stream,SM8150 Time Lapse,SM8150 Panorama,SM8150 Macro,SM8150 OIS SR test,SM8150 Super Steady,SM8150 Portrait,SM8150 EIS,SM8150 Night,SM8150 48M Pro Mode,SM8150 Manual,SM8250 Quick Snap,SM8250 Manual,SM8250 Super Steady,SM8250 Night,SM8250 Macro,SM8250 Portrait Full body,SM8250 Portrait Half body,SM8250 Panorama,SM8250 Video HDR,SM8250 Front cam,SM8250 48M Pro Mode,SM8250 48M Mode,SM8250 HW EIS,SM8250 Video Night,SM8250 Video EIS";
            valueList = valueList + ",61463,40985,61568,32773,32771,33044,33041,33045,32778,33043,32793,32794,32770,40979,40962,61468,40971,40978,40970,40977,40963,61470,40981,40980,40972,258076,61460,40987";
        }
        // The split happens after any branch has appended, so both arrays include the maker's
        // extra entries and must still be the same length.
        String[] labels = labelList.split(",");
        String[] values = valueList.split(",");
        // Keys embed the lower-cased sensor, so "back_main" gives
        // "pref_opmode_normal_back_main_key". Each row defaults to "0", the OFF entry, and depends
        // on the enable key passed in.
        this.getAddListeLib(preferenceCategory, new String[]{"Main", "pref_opmode_normal_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, labels, values);
        this.getAddListeLib(preferenceCategory, new String[]{"Portrait", "pref_opmode_portrait_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, labels, values);
        this.getAddListeLib(preferenceCategory, new String[]{"Night", "pref_opmode_nigth_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, labels, values);
        this.getAddListeLib(preferenceCategory, new String[]{"Video", "pref_opmode_video_" + stringArray[0].toLowerCase() + "_key", stringArray[1]}, labels, values);
        this.getAddListeLib(preferenceCategory, new String[]{"Slow motion", "pref_opmode_motion" + stringArray[0].toLowerCase() + "__key", stringArray[1]}, labels, values);
        this.getAddListeLib(preferenceCategory, new String[]{"Panorama", "pref_opmode_pano" + stringArray[0].toLowerCase() + "__key", stringArray[1]}, labels, values);
    }

    /**
     * Builds the pref_opmodes_key screen once, with the same sensor picker as getLib. Picking a
     * sensor removes any "pref_opm_cat_*" category and builds a new one for that sensor, filled by
     * getOpmode.
     */
    public void getMenuOpmode() {
        PreferenceScreen preferenceScreen = (PreferenceScreen)this.findPreference("pref_opmodes_key");
        if (preferenceScreen.getPreferenceCount() <= 1) {
            this.getAddSwitch(preferenceScreen, new String[]{"Enable OPMode", "pref_opm_enable_key", "null"});
            this.getAddPreferences(preferenceScreen, new String[]{"OPMode", "pref_opmode_info", "null"});
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
            int backCount = !sharedPreferences.contains("pref_zoomui_aux_key") ? 0 : Integer.parseInt(sharedPreferences.getString("pref_zoomui_aux_key",null));
            int frontCount = !sharedPreferences.contains("pref_zoomui_aux_front_key") ? 0 : Integer.parseInt(sharedPreferences.getString("pref_zoomui_aux_front_key",null));
            String backLabels = "Back Main";
            String backValues = "back_main";
            int backSlot = 0;
            while (backSlot < backCount) {
                switch (backSlot) {
                    case 1:
                    {
                        backLabels = !sharedPreferences.contains("pref_aux_back_tele_key") ? backLabels + ",Back Wide":backLabels + ",Back Tele";
                        backValues = !sharedPreferences.contains("pref_aux_back_tele_key") ? backValues + ",back_wide":backValues + ",back_tele";
                        break;
                    }
                    case 2:
                    {
                        backLabels = !sharedPreferences.contains("pref_aux_back_wide_key") ? backLabels + ",Back 4th":backLabels + ",Back Wide";
                        backValues = !sharedPreferences.contains("pref_aux_back_wide_key") ? backValues + ",back_4th":backValues + ",back_wide";
                        break;
                    }
                    case 3:
                    {
                        backLabels = backLabels + ",Back 4th";
                        backValues = backValues + ",back_4th";
                        break;
                    }
                    case 4:
                    {
                        backLabels = backLabels + ",Back 5th";
                        backValues = backValues + ",back_5th";
                    }
                }
                ++backSlot;
            }
            String sensorLabels = backLabels + ",Front Main";
            String sensorValues = backValues + ",front_main";
            int frontSlot = 0;
            while (frontSlot < frontCount) {
                switch (frontSlot) {
                    case 1:
                    {
                        sensorLabels = !sharedPreferences.contains("pref_aux_front_tele_key") ? sensorLabels + ",Front Wide":sensorLabels + ",Front Tele";
                        sensorValues = !sharedPreferences.contains("pref_aux_front_tele_key") ? sensorValues + ",front_wide":sensorValues + ",front_tele";
                        break;
                    }
                    case 2:
                    {
                        sensorLabels = !sharedPreferences.contains("pref_aux_front_wide_key") ? sensorLabels + ",Front 4th":sensorLabels + ",Front Wide";
                        sensorValues = !sharedPreferences.contains("pref_aux_front_wide_key") ? sensorValues + ",front_4th":sensorValues + ",front_wide";
                        break;
                    }
                    case 3:
                    {
                        sensorLabels = sensorLabels + ",Front 4th";
                        sensorValues = sensorValues + ",front_4th";
                        break;
                    }
                    case 4:
                    {
                        sensorLabels = sensorLabels + ",Front 5th";
                        sensorValues = sensorValues + ",front_5th";
                    }
                }
                ++frontSlot;
            }
            String[] sensorLabelArray = sensorLabels.split(",");
            String[] sensorValueArray = sensorValues.split(",");
            ListPreference listPreference = new ListPreference(this.getPreferenceScreen().getContext());
            listPreference.setTitle("Set sensor");
            listPreference.setDialogTitle("Set sensor");
            listPreference.setLayoutResource(R.layout.arch_persistence_workManager);
            listPreference.setIcon(R.drawable.tile_right);
            listPreference.setDialogIcon(R.drawable.tile_right);
            listPreference.setSummary("%s");
            listPreference.setDefaultValue("back_main");
            listPreference.setEntries(sensorLabelArray);
            listPreference.setEntryValues(sensorValueArray);
            // Same replace-and-rebuild step as the sensor listener in getLib, but with the
            // "pref_opm_cat_" categories and getOpmode rows.
            listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object object) {
                    String sensor = (String)object;
                    if (sensor != null && sensor.length() > 0) {
                        remove("pref_opm_cat_back_main_key");
                        remove("pref_opm_cat_back_tele_key");
                        remove("pref_opm_cat_back_wide_key");
                        remove("pref_opm_cat_back_4th_key");
                        remove("pref_opm_cat_back_5th_key");
                        remove("pref_opm_cat_front_main_key");
                        remove("pref_opm_cat_front_wide_key");
                        remove("pref_opm_cat_front_tele_key");
                        remove("pref_opm_cat_front_4th_key");
                        remove("pref_opm_cat_front_5th_key");
                        PreferenceCategory preferenceCategory = SettingsFragment.this.getAddCategoryLib(preferenceScreen, new String[]{sensor, "pref_opm_cat_" + sensor + "_key", "pref_opm_enable_key"});
                        SettingsFragment.this.getOpmode(preferenceCategory, new String[]{sensor, "pref_opm_enable_key"});
                    }
                    return true;
                }

                public void remove(String key) {
                    Preference preference = SettingsFragment.this.findPreference(key);
                    if (preference != null) {
                        preferenceScreen.removePreference(preference);
                    }
                }
            });
            preferenceScreen.addPreference(listPreference);
            listPreference.setDependency("pref_opm_enable_key");
            // As in getLib, the first build shows only the back_main category.
            PreferenceCategory preferenceCategory = this.getAddCategoryLib(preferenceScreen, new String[]{"back_main", "pref_opm_cat_back_main_key", "pref_opm_enable_key"});
            this.getOpmode(preferenceCategory, new String[]{"back_main", "pref_opm_enable_key"});
        }
    }

    /**
     * Builds the pref_xml_key screen once, with four rows: nickname, changelog, a Save row that
     * names a copy of the preferences file, and a Select row that opens a document picker. The
     * nickname and changelog rows have no key, so the framework stores nothing for them and their
     * text is kept only by their listeners.
     */
    public void getXml() {
        PreferenceScreen preferenceScreen = (PreferenceScreen)this.findPreference("pref_xml_key");
        if (preferenceScreen.getPreferenceCount() <= 1) {
            EditTextPreference nicknamePreference = new EditTextPreference(this.getPreferenceScreen().getContext());
            nicknamePreference.setTitle("Nickname ");
            nicknamePreference.setDialogTitle("Nickname ");
            nicknamePreference.setSingleLineTitle(false);
            nicknamePreference.setLayoutResource(R.layout.custom_yes_maps);
            nicknamePreference.setIcon(R.drawable.tile_right);
            // The screen's own shared preferences are read for the starting texts, while the
            // listeners below write through the default shared preferences.
            SharedPreferences sharedPreferences = preferenceScreen.getSharedPreferences();
            // The stored nickname is Base64 text, decoded with flags 0, which is Base64.DEFAULT,
            // for display. The prompt text shows when the key is absent.
            String nickname = !sharedPreferences.contains("pref_encode_version") ? "Credit your XML with your nickname" : new String(Base64.decode(sharedPreferences.getString("pref_encode_version",""), 0));
            nicknamePreference.setText(nickname);
            nicknamePreference.setSummary(nickname);
            nicknamePreference.setOnPreferenceChangeListener((preference, object) -> {
                String text = (String)object;
                SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
                preference.setSummary(text);
                defaultPreferences.edit().putString("pref_config_nickname_key", text).apply();
                // "pref_config_show" is written as false only when absent, so a value already
                // stored is kept. The changelog and Save listeners apply the same rule.
                if (!defaultPreferences.contains("pref_config_show")) {
                    defaultPreferences.edit().putBoolean("pref_config_show", false).apply();
                }
                if (!defaultPreferences.contains("pref_encode_version")) {
                    // Base64.DEFAULT ends the output with a newline, which trim removes.
                    // For example, "ab" encodes to "YWI=". The encoded copy is written only when
                    // the key is absent, so later nickname edits change "pref_config_nickname_key"
                    // but not this value.
                    defaultPreferences.edit().putString("pref_encode_version", Base64.encodeToString(text.getBytes(), Base64.DEFAULT).trim()).apply();
                }
                return true;
            });
            preferenceScreen.addPreference(nicknamePreference);
            EditTextPreference changelogPreference = new EditTextPreference(this.getPreferenceScreen().getContext());
            changelogPreference.setTitle("ChangeLog ");
            changelogPreference.setDialogTitle("ChangeLog ");
            changelogPreference.setLayoutResource(R.layout.custom_yes_maps);
            changelogPreference.setIcon(R.drawable.tile_right);
            // The changelog is kept Base64-encoded; it is decoded here and encoded in the
            // listener, so "hi" is stored as "aGk=" and shown as "hi".
            String changelog = !sharedPreferences.contains("pref_config_changelog_key") ? "Add the changelog of your XML" : new String(Base64.decode(sharedPreferences.getString("pref_config_changelog_key",""), 0));
            changelogPreference.setText(changelog);
            changelogPreference.setSummary(changelog);
            changelogPreference.setOnPreferenceChangeListener((preference, object) -> {
                SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
                String text = (String)object;
                preference.setSummary(text);
                // Unlike the nickname copy, the changelog is encoded again and overwritten on
                // every edit.
                defaultPreferences.edit().putString("pref_config_changelog_key", Base64.encodeToString(text.getBytes(), Base64.DEFAULT).trim()).apply();
                if (!defaultPreferences.contains("pref_config_show")) {
                    defaultPreferences.edit().putBoolean("pref_config_show", false).apply();
                }
                return true;
            });
            preferenceScreen.addPreference(changelogPreference);
            EditTextPreference savePreference = new EditTextPreference(this.getPreferenceScreen().getContext());
            savePreference.setTitle("Save ");
            savePreference.setDialogTitle("Save ");
            savePreference.setSingleLineTitle(false);
            savePreference.setLayoutResource(R.layout.custom_yes_maps);
            savePreference.setIcon(R.drawable.tile_right);
            savePreference.setKey("pref_config_name_key");
            // The row keeps the last typed name under its key, "pref_config_name_key".
            String configName = !sharedPreferences.contains("pref_config_name_key") ? "No XML" : sharedPreferences.getString("pref_config_name_key","");
            savePreference.setText(configName);
            savePreference.setSummary(configName);
            savePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object object) {
                    SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(SettingsFragment.this.getPreferenceScreen().getContext());
                    // A slash becomes a dash, so the name cannot add a folder level: "day/night"
                    // is saved as "day-night.xml".
                    String name = ((String)object).replace("/", "-");
                    // The helper refuses the placeholder "No XML" and shows a hint instead. The
                    // listener still returns true, so the typed text is kept either way.
                    if (equals((EditTextPreference)preference, name)) {
                        if (!defaultPreferences.contains("pref_config_show")) {
                            defaultPreferences.edit().putBoolean("pref_config_show", false).apply();
                        }
                        // Copies the current default preferences file to <config
                        // folder>/<name>.xml, replacing any file with that name.
                        SettingsFragment.this.getSaveSharedPreferences(SettingsFragment.this.getPreferenceScreen().getContext(), name + ".xml");
                    }
                    return true;
                }

                // Sets the summary to the name, or to a hint when the name is "No XML", and
                // returns false only in that case.
                private boolean equals(EditTextPreference preference, String name) {
                    boolean valid;
                    if (name.equals("No XML")) {
                        name = "No file name is written";
                        valid = false;
                    } else {
                        valid = true;
                    }
                    preference.setSummary(name);
                    return valid;
                }
            });
            preferenceScreen.addPreference(savePreference);
            Preference selectPreference = new Preference(this.getPreferenceScreen().getContext());
            selectPreference.setTitle("Select xml");
            selectPreference.setSummary("Save XML download");
            selectPreference.setLayoutResource(R.layout.custom_yes_maps);
            selectPreference.setIcon(R.drawable.tile_right);
            selectPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                // Opens a document picker limited to openable text/xml documents, so the result
                // can be read as a stream. Request code 1 routes the result through
                // onActivityResult to getSaveDow. Returning false leaves the click unhandled, and
                // this row has no intent of its own.
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra("android.intent.extra.FROM_STORAGE", true);
                    intent.setType("text/xml");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    SettingsFragment.this.startActivityForResult(intent, 1);
                    return false;
                }
            });
            preferenceScreen.addPreference(selectPreference);
        }
    }

    /**
     * Fallback that onResume uses when the advanced menus experiment is off. It adds one Select
     * xml row to the help category, but only while that category holds at most one row, so it is
     * added once. A file picked here takes the same path as one picked in getXml.
     */
    public void getUserPreferences() {
        PreferenceCategory preferenceCategory = (PreferenceCategory)this.findPreference("pref_category_help_and_feedback");
        if (preferenceCategory.getPreferenceCount() <= 1) {
            Preference preference = new Preference(this.getPreferenceScreen().getContext());
            preference.setTitle("Select xml");
            preference.setSummary("Browse for xml file");
            preference.setLayoutResource(R.layout.custom_yes_maps);
            preference.setIcon(R.drawable.tile_right);
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra("android.intent.extra.FROM_STORAGE", true);
                    intent.setType("text/xml");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    SettingsFragment.this.startActivityForResult(intent, 1);
                    return false;
                }
            });
            preferenceCategory.addPreference(preference);
        }
    }

    /**
     * Derives the default shared preferences file path from the files directory. Example:
     * "/data/user/0/app/files" becomes "/data/user/0/app/files/", then "/data/user/0/app/" once
     * "files/" is removed, and the result is "/data/user/0/app/shared_prefs/<default name>.xml".
     * The file need not exist; getSaveSharedPreferences opens it for reading.
     */
    public File getFileSharedPreferences() {
        Context context = this.getPreferenceScreen().getContext();
        String filesDir = context.getFilesDir().getAbsolutePath();
        String filesPath = filesDir + File.separator;
        String appDir = filesPath.replace("files/", "");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(appDir).append("shared_prefs").append(File.separator);
        stringBuilder.append(PreferenceManager.getDefaultSharedPreferencesName(context)).append(".xml");
        File file = new File(stringBuilder.toString());
        // A directory at that path is deleted, which File.delete manages only when it is empty.
        // The File is returned either way.
        if (file.isDirectory()) {
            file.delete();
        }
        return file;
    }

    /**
     * Returns the config folder "Configs8", creating it when missing. It sits under a fixed folder
     * at the external storage root, or under the app's own external files directory when the
     * bypass key is stored as true. The mkdirs result is not read, so a folder that could not be
     * created shows up later as the I/O error message in the toast.
     */
    public File getFolder(Context context) {
        String folder = Environment.getExternalStorageDirectory() + File.separator + "Gcam" + File.separator;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getPreferenceScreen().getContext());
        if (sharedPreferences.contains("gcam.bypass_folder_security") && sharedPreferences.getBoolean("gcam.bypass_folder_security", false)) {
            folder = context.getExternalFilesDir(null) + File.separator;
        }
        File file = new File(folder + "Configs8");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Saves the current default preferences as a named XML file in the config folder, and reports
     * the saved name or the I/O error message in a short toast.
     */
    @SuppressLint(value={"NewApi", "WrongConstant"})
    public void getSaveSharedPreferences(Context context, String fileName) {
        // The target is <config folder>/<fileName>, where fileName arrives from the Save row with
        // ".xml" already appended.
        StringBuilder sb = new StringBuilder();
        sb.append(getFolder(context));
        sb.append(File.separator);
        sb.append(fileName);
        File file = new File(sb.toString());
        String message;
        // Both channels are opened in the try header, so a missing source file or an unwritable
        // target lands in the catch, and its message becomes the toast text.
        try (FileChannel source = new FileInputStream(getFileSharedPreferences()).getChannel();
             FileChannel target = new FileOutputStream(file).getChannel()) {
            // transferFrom copies source.size() bytes to position 0 of the target. The output
            // stream truncated the target when it was opened, so an older file with that name is
            // replaced, not partly overwritten.
            target.transferFrom(source, 0, source.size());
            source.close();
            target.close();
            StringBuilder text = new StringBuilder();
            text.append("Saved config is : ");
            text.append(fileName);
            message = text.toString();
        } catch (IOException e) {
            message = e.getMessage();
        }
        Toast.makeText(this.getPreferenceScreen().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint(value={"NewApi", "WrongConstant"})
    public void getSaveDow(Context context,Intent data) {
        // The folder is resolved, and created if needed, before the name is known.
        File folder = getFolder(context);
        Uri uri = data.getData();
        String uriText = uri.toString();
        String message ;
        File file = new File(uriText);
        String name = null;
        // Only content and file URIs yield a name. A content URI is asked for its "_display_name"
        // column, and a file URI uses the last path segment. Any other scheme leaves name null.
        if (uriText.startsWith("content://")) {
            Cursor cursor = null;
            try {
                // The query asks for all columns and reads only the first row. A null cursor or an
                // empty result leaves name null.
                cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex("_display_name"));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (uriText.startsWith("file://")) {
            name = file.getName();
        }
        // When neither branch above found a name, name is still null and StringBuilder appends the
        // text "null". The copy then lands in a file literally named null inside the folder.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(folder);
        stringBuilder.append(File.separator);
        stringBuilder.append(name);
        File target = new File(stringBuilder.toString());
        try {
            // Canonical paths resolve ".." segments, so a display name such as "../x.xml" points
            // outside the folder and is refused with an IOException whose message becomes the
            // toast. The separator is appended so that a sibling such as "Configs8x" cannot pass
            // the prefix test.
            if (!target.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + name);
            }
            // Only a name that passed the check is written, and an existing file with that name is
            // replaced.
            copyFileStream(target, uri, context);
            StringBuilder text = new StringBuilder();
            text.append("Saved config is : ");
            text.append(name);
            message = text.toString();
        } catch (IOException e) {
            message = e.getMessage();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the document behind uri into file in 1 KiB chunks. Failures while opening or copying
     * are printed and reach the caller as IOException, whose message getSaveDow then shows.
     */
    public void copyFileStream(File file, Uri uri, Context context) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at the end of the stream, and the loop also stops on 0. Only the
            // bytes read in each pass are written, so a final short chunk of 300 bytes writes 300
            // bytes, not 1024.
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e.getMessage(), e);
        } finally {
            // Streams are closed in the finally block whether the copy succeeded or not. The null
            // checks cover a failure before either stream was opened.
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * Removes a row from whichever group holds it, so nested keys are handled as well as top-level
     * ones. A failed removal logs a warning. A key not found in the tree only logs at debug level,
     * so asking to remove a key that is already gone does nothing.
     */
    private final void removePreferenceByKey(String key) {
        Preference preference = findPreference(key);
        if (preference != null) {
            PreferenceGroup parent = preference.getParent();
            if (parent != null && !parent.removePreference(preference)) {
                Logger.warn(TAG, "Failed to remove preference :" + key);
                return;
            }
            return;
        }
        String.format("%s doesn't exist in current pref tree, perhaps its parent was removed?", key);
        Logger.debug(TAG);
    }

    /**
     * Gives a screen an intent for the settings activity, carrying its key and title. A
     * PreferenceScreen with an intent starts that intent on click instead of showing its children
     * in place. The key extra uses the same name, "pref_screen_extra", that onCreate reads into
     * screenKey.
     */
    private final void setScreenIntent(PreferenceScreen preferenceScreen) {
        Intent intent = new Intent(getActivity(), CameraSettingsActivity.class);
        intent.putExtra("pref_screen_extra", preferenceScreen.getKey());
        intent.putExtra("pref_screen_title", preferenceScreen.getTitle());
        preferenceScreen.setIntent(intent);
    }

    /**
     * Applies setScreenIntent only when the key names a PreferenceScreen; a missing key or another
     * row type is skipped without error.
     */
    private final void setScreenIntentByKey(String key) {
        Preference preference = findPreference(key);
        if (preference instanceof PreferenceScreen) {
            setScreenIntent((PreferenceScreen) preference);
        }
    }

    /**
     * Depth-first search that checks the group itself before its children and returns the first
     * screen with the key in tree order, or null when none has it.
     */
    private final PreferenceScreen findScreenByKey(PreferenceGroup preferenceGroup, String key) {
        if ((preferenceGroup instanceof PreferenceScreen) && key.equals(preferenceGroup.getKey())) {
            return (PreferenceScreen) preferenceGroup;
        }
        for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++) {
            Preference preference = preferenceGroup.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                PreferenceScreen found = findScreenByKey((PreferenceGroup) preference, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private final void visitGroups(PreferenceGroup preferenceGroup) {
        for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++) {
            Preference preference = preferenceGroup.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                visitGroups((PreferenceGroup) preference);
            }
        }
    }

    /**
     * Tries to remove preference from the group directly and, failing that, from the first nested
     * group that holds it, depth first. A null group or preference logs and returns false, as
     * happens when onResume repeats a removal.
     */
    private final boolean removePreferenceRecursive(PreferenceGroup preferenceGroup, Preference preference) {
        if (preferenceGroup == null) {
            Logger.debug(TAG);
            return false;
        } else if (preference == null) {
            Logger.debug(TAG);
            return false;
        } else if (preferenceGroup.removePreference(preference)) {
            return true;
        } else {
            for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++) {
                Preference child = preferenceGroup.getPreference(i);
                if ((child instanceof PreferenceGroup) && removePreferenceRecursive((PreferenceGroup) child, preference)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Turns the setting off in two places, the stored value through the settings editor and the
     * visible switch, so the row and the setting agree.
     */
    public final void disableRebootSetting() {
        this.component.settingsEditor.setValue(SettingsKeys.DEFAULT_BOOLEAN_KEY, false);
        this.rebootSwitch.setChecked(false);
    }

    /**
     * True only when coarse and fine location are both granted.
     */
    public final boolean hasLocationPermission() {
        return getActivity().checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        // Picture sizes are read once here and kept in pictureSizes for onResume.
        ResolutionProvider resolutionProvider = this.component.resolutionProvider;
        List backSizes = resolutionProvider.getPictureSizes(CameraFacing.BACK);
        List frontSizes = resolutionProvider.getPictureSizes(CameraFacing.FRONT);
        resolutionProvider.getVideoSizes(CameraFacing.BACK);
        resolutionProvider.getVideoSizes(CameraFacing.FRONT);
        this.pictureSizes = new PictureSizes(backSizes, frontSizes);
        visitGroups((PreferenceCategory) findPreference("pref_category_resolution_camera"));
        visitGroups((PreferenceCategory) findPreference("pref_category_resolution_video"));
        // The hotkey map is seeded only when the custom hotkeys screen is not hidden;
        // onSharedPreferenceChanged checks the same condition before using the map.
        if (!this.component.hiddenKeys.contains("pref_category_custom_hotkeys")) {
            PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("pref_category_custom_hotkeys");
            if (preferenceScreen != null) {
                for (int i = 0; i < preferenceScreen.getPreferenceCount(); i++) {
                    Preference preference = preferenceScreen.getPreference(i);
                    // Each hotkey value is the stored key code as text, or "-1" when unset. Keys
                    // already in the map are kept, so values tracked by onSharedPreferenceChanged
                    // survive a repeat call.
                    String value = preference.getSharedPreferences().getString(preference.getKey(), "-1");
                    if (!this.hotkeyValues.containsKey(preference.getKey())) {
                        this.hotkeyValues.put(preference.getKey(), value);
                    }
                }
            }
        }
        // getView is non-null here because onCreateView has run. The list's divider is cleared.
        View view = getView();
        Checks.notNull(view);
        ((ListView) view.findViewById(android.R.id.list)).setDivider(null);
        super.onActivityCreated(bundle);
    }

    /**
     * The settings component is built before anything reads hiddenKeys, categories or helpers from
     * it. Later blocks check hiddenKeys before touching a screen, because the loop over hiddenKeys
     * removed those keys from the tree and findPreference would return null for them.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // The application object must implement AppComponentProvider, or this cast fails.
        AppComponent appComponent = ((AppComponentProvider) getActivity().getApplication()).getAppComponent();
        super.onCreate(bundle);
        this.disposables = new DisposableBag();
        this.component = appComponent.plusSettings(new SettingsModule((Activity) getContext())).build();
        this.component.initialize(getContext());
        List hiddenKeys = this.component.hiddenKeys;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // screenKey is read before the resource is loaded, so getPreferenceScreen can already
            // return the nested screen when the fragment binds its list.
            this.screenKey = arguments.getString("pref_screen_extra");
        }
        addPreferencesFromResource(R.xml.settings_preference);
        PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("prefscreen_top");
        // Each category entry becomes a heading on the top screen, ordered by its own order value,
        // and its items are added in iteration order.
        Iterator<CategoryEntry> categoryIterator = this.component.categories.categoryIterator();
        while (categoryIterator.hasNext()) {
            CategoryEntry categoryEntry = categoryIterator.next();
            SettingsCategory settingsCategory = new SettingsCategory(preferenceScreen.getContext());
            settingsCategory.setTitle(categoryEntry.getTitle());
            settingsCategory.setKey(categoryEntry.getKey());
            settingsCategory.setOrder(categoryEntry.getOrder());
            settingsCategory.setLayoutResource(R.layout.custom_list_style);
            settingsCategory.setOrderingAsAdded(true);
            preferenceScreen.addPreference(settingsCategory);
            // When any entry has a negative order, the general category is also given the custom
            // list layout.
            if (categoryEntry.getOrder() < 0) {
                findPreference("pref_category_general").setLayoutResource(R.layout.custom_list_style);
            }
            // size is the last index, so three items give SettingsItem positions 0, 1 and 2, each
            // with size 2.
            int size = categoryEntry.getItems().size() - 1;
            int i = 0;
            for (ItemEntry itemEntry : categoryEntry.getItems()) {
                SettingsItem settingsItem = new SettingsItem(settingsCategory.getContext(), i, size);
                i++;
                settingsItem.setTitle(itemEntry.getTitle());
                settingsItem.setKey(itemEntry.getKey());
                settingsItem.setSummary(itemEntry.getSummary());
                settingsItem.setIcon(itemEntry.getIcon());
                Intent e = itemEntry.getIntent();
                if (e != null) {
                    settingsItem.setIntent(e);
                }
                settingsItem.setLayoutResource(R.layout.custom_yes_maps);
                settingsCategory.addPreference(settingsItem);
            }
        }
        // Subscriptions are handed to disposables, which onDestroy closes.
        Iterator it = this.component.subscriptions.iterator();
        while (it.hasNext()) {
            this.disposables.add((SafeCloseable) it.next());
        }
        if (!hiddenKeys.contains("pref_audio_zoom_key")) {
            ManagedSwitchPreference audioZoomSwitch = (ManagedSwitchPreference) findPreference("pref_audio_zoom_key");
            audioZoomSwitch.c = new AudioZoomChangeListener(this, audioZoomSwitch);
        }
        this.rebootSwitch = (ManagedSwitchPreference) findPreference(SettingsKeys.DEFAULT_BOOLEAN_KEY.key);
        this.rebootSwitch.c = new RebootSwitchListener(this);
        // Hidden keys leave the tree here. Removal goes through each row's parent, so nested keys
        // are removed too, and a key that is absent only logs.
        for (Object key : hiddenKeys) {
            removePreferenceByKey((String) key);
        }
        if (!hiddenKeys.contains("pref_category_developer")) {
            this.component.developerSettings.attach((PreferenceScreen) findPreference("pref_category_developer"));
        }
        if (!hiddenKeys.contains("pref_category_social_share")) {
            PreferenceScreen socialShareScreen = (PreferenceScreen) findPreference("pref_category_social_share");
            SocialShareSettings socialShare = this.component.socialShare;
            socialShare.screen = socialShareScreen;
            // The opt-in is reset only while neither checked flag is set. It becomes true when a
            // share target exists: any image target without the video experiment, or any image or
            // video target with it. Example: with the experiment off and no image target, the
            // opt-in is stored as false.
            if (!socialShare.settings.get(SettingsKeys.HAS_CHECKED_SOCIAL_SHARE) && !socialShare.settings.get(SettingsKeys.HAS_CHECKED_SOCIAL_SHARE_TOGGLE)) {
                if (!socialShare.experiments.isEnabled(Experiments.SOCIAL_SHARE_VIDEO) ? !socialShare.shareTargets.hasTargets("image/*") : !(socialShare.shareTargets.hasTargets("image/*") || socialShare.shareTargets.hasTargets("video/*"))) {
                    socialShare.settingsEditor.setValue(SettingsKeys.SOCIAL_SHARE_OPT_IN, false);
                } else {
                    socialShare.settingsEditor.setValue(SettingsKeys.SOCIAL_SHARE_OPT_IN, true);
                }
                String shareState = String.valueOf(socialShare.settings.get(SettingsKeys.SOCIAL_SHARE_OPT_IN));
                new StringBuilder(String.valueOf(shareState).length() + 20).append("Reset social share: ").append(shareState).toString();
                Logger.debug(SocialShareSettings.TAG);
            }
            boolean optedIn = socialShare.settings.get(SettingsKeys.SOCIAL_SHARE_OPT_IN);
            ManagedSwitchPreference optInSwitch = (ManagedSwitchPreference) socialShareScreen.findPreference(SettingsKeys.SOCIAL_SHARE_OPT_IN.key);
            if (optInSwitch != null) {
                optInSwitch.setTitle(socialShare.getOptInTitle(optedIn));
                optInSwitch.g = -1;
                // The first state set matches unchecked and the second matches checked. This first
                // palette uses the primary color for both states.
                optInSwitch.d = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}}, new int[]{socialShare.context.resources().getColor(R.color.modern_primary, null), socialShare.context.resources().getColor(R.color.modern_primary, null)});
                optInSwitch.e = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}}, new int[]{socialShare.context.resources().getColor(R.color.modern_off_state, null), socialShare.context.resources().getColor(R.color.modern_state, null)});
                optInSwitch.f = socialShare.getOptInSubtitle(optedIn);
                optInSwitch.setChecked(optedIn);
                optInSwitch.c = new SocialShareOptInListener(socialShare, optInSwitch);
            }
            Preference infoPreference = socialShareScreen.findPreference("key_social_share_info");
            if (infoPreference != null) {
                infoPreference.setSummary(PluralText.of(R.plurals.social_share_info, 3, Integer.valueOf(3)).resolve(socialShare.context.resources()));
            }
            socialShare.targets = !socialShare.experiments.isEnabled(Experiments.SOCIAL_SHARE_VIDEO) ? socialShare.filterTargets(socialShare.shareTargets.queryTargets("image/*")) : socialShare.combineTargets(socialShare.shareTargets.queryTargets("image/*"), socialShare.shareTargets.queryTargets("video/*"));
            socialShare.shareTargets.prepareTargets(socialShare.targets);
            socialShare.shareTargets.saveTargets(socialShare.targets);
            Map targetsByPackage = socialShare.shareTargets.getTargetsByPackage();
            // One switch is added per target app. Its key and default come from the ShareTarget
            // stored under the app's package name, which Checks.notNull requires to exist. The
            // activity label is shown as a summary only when it differs from the app label.
            for (ResolveInfo info : socialShare.targets) {
                ShareTarget shareTarget = (ShareTarget) targetsByPackage.get(info.activityInfo.packageName);
                Checks.notNull(shareTarget);
                ManagedSwitchPreference appSwitch = new ManagedSwitchPreference(socialShare.context);
                String appLabel = info.activityInfo.applicationInfo.loadLabel(socialShare.packageManager).toString();
                String activityLabel = info.loadLabel(socialShare.packageManager).toString();
                appSwitch.setTitle(appLabel);
                if (!appLabel.equals(activityLabel)) {
                    appSwitch.setSummary(activityLabel);
                }
                appSwitch.setKey(shareTarget.getKey());
                appSwitch.setDefaultValue(socialShare.appDefaults.getDefault(shareTarget.getKey()));
                appSwitch.setPersistent(true);
                int dimensionPixelSize = socialShare.context.resources().getDimensionPixelSize(R.dimen.app_listitem_size);
                // The icon is loaded asynchronously, scaled to a square of app_listitem_size
                // pixels, and set on the switch when ready.
                ImageLoader.with(socialShare.context).asDrawable().load(info.loadIcon(socialShare.packageManager)).options(ImageOptions.defaults()).override(dimensionPixelSize, dimensionPixelSize).into(new PreferenceIconTarget(appSwitch));
                appSwitch.setLayoutResource(R.layout.arch_persistence_datasource_serviceLocalPhotos);
                appSwitch.c = new SocialShareAppListener(socialShare);
                socialShareScreen.addPreference(appSwitch);
                socialShare.switchTracker.track(appSwitch);
                // initialValues records each switch's default under its key, the same value that
                // was given to setDefaultValue.
                socialShare.initialValues.put(appSwitch.getKey(), socialShare.appDefaults.getDefault(shareTarget.getKey()));
            }
            socialShare.finishSetup();
        }
        if (!hiddenKeys.contains("pref_category_frequent_faces")) {
            PreferenceScreen frequentFacesScreen = (PreferenceScreen) findPreference("pref_category_frequent_faces");
            FrequentFacesSettings frequentFaces = this.component.frequentFaces;
            Activity activity = getActivity();
            ManagedSwitchPreference frequentFacesSwitch = (ManagedSwitchPreference) frequentFacesScreen.findPreference("key_ff_opt_in");
            if (frequentFacesSwitch != null) {
                // The switch starts from the stored opt-in value.
                frequentFacesSwitch.setChecked(frequentFaces.optIn.getValue());
                frequentFacesSwitch.c = new FrequentFacesOptInListener(frequentFaces);
                frequentFacesSwitch.b(frequentFaces.context.getResources().getString(R.string.about_ff_description), new FrequentFacesLearnMore(activity));
            }
        }
        if (!hiddenKeys.contains("pref_category_storage")) {
            PreferenceScreen storageScreen = (PreferenceScreen) findPreference("pref_category_storage");
            storageScreen.setOnPreferenceClickListener(new StorageClickListener(this));
            StorageSettings storage = this.component.storage;
            Activity activity = getActivity();
            storage.statusPreference = (StorageStatusPreference) storageScreen.findPreference("pref_storage_status");
            ManagedSwitchPreference storageSaverSwitch = (ManagedSwitchPreference) storageScreen.findPreference(SettingsKeys.STORAGE_SAVER.key);
            ManagedSwitchPreference autoDisableSwitch = (ManagedSwitchPreference) storageScreen.findPreference(SettingsKeys.STORAGE_SAVER_AUTO_DISABLE.key);
            autoDisableSwitch.setSummary(activity.getResources().getString(R.string.auto_storage_saver_subtitle, Integer.valueOf(1)));
            // Auto-disable can be changed only while storage saver is on, and the listener on the
            // storage saver switch receives both switches.
            autoDisableSwitch.setEnabled(storageSaverSwitch.isChecked());
            storageSaverSwitch.c = new StorageSaverChangeListener(storage, autoDisableSwitch, storageSaverSwitch);
            String supportLink = activity.getResources().getString(R.string.storage_saver_info_cloud_support_page_link);
            StorageSaverInfoLink infoLink = new StorageSaverInfoLink(activity);
            storageSaverSwitch.j = supportLink;
            storageSaverSwitch.l = infoLink;
            storageScreen.findPreference("pref_free_up_space").setOnPreferenceClickListener(new FreeUpSpaceClickListener(activity));
            // The storage status is fetched asynchronously, and its callback runs on the storage
            // executor rather than here.
            FutureUtils.addCallback(storage.storageMonitor.fetchStatus(storage.storageRoot), new StorageStatusCallback(storage), storage.executor);
        }
        PreferenceScreen advancedScreen = (PreferenceScreen) findPreference("pref_category_advanced");
        // An advanced screen with rows gets its raw output link and listener; an empty one is
        // removed rather than shown empty.
        if (advancedScreen.getPreferenceCount() > 0) {
            ManagedSwitchPreference rawOutputSwitch = (ManagedSwitchPreference) advancedScreen.findPreference("pref_camera_raw_output_option_available_key");
            if (rawOutputSwitch != null) {
                // The more-info link opens a view intent for images in a fixed package.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.google.android.apps.photos");
                intent.putExtra("android.intent.extra.FROM_STORAGE", true);
                intent.setType("image/*");
                rawOutputSwitch.b(getString(R.string.camera_raw_output_option_more_info_link), () -> startActivity(intent));
                rawOutputSwitch.c = new RawOutputChangeListener(this);
            }
        } else {
            removePreferenceByKey("pref_category_advanced");
        }
        if (!hiddenKeys.contains(SettingsKeys.VIDEO_STABILIZATION.key)) {
            this.experimentalSwitch = (ManagedSwitchPreference) findPreference(SettingsKeys.VIDEO_STABILIZATION.key);
        }
        if (arguments != null) {
            // "pref_open_setting_page" asks for one top-level page to be opened directly.
            String settingPageKey = arguments.getString("pref_open_setting_page");
            if (settingPageKey != null) {
                PreferenceScreen topScreen = (PreferenceScreen) findPreference("prefscreen_top");
                Preference settingPage = findPreference(settingPageKey);
                if (settingPage != null) {
                    // The target key is located by its position in the root adapter, because
                    // onItemClick opens an entry by position, not by key. position stays -1 when the
                    // key is not a top-level row, and nothing is opened.
                    ListAdapter rootAdapter = getPreferenceScreen().getRootAdapter();
                    int position = -1;
                    int i = 0;
                    while (true) {
                        if (i >= rootAdapter.getCount()) {
                            break;
                        } else if (((Preference) rootAdapter.getItem(i)).getKey().equals(settingPageKey)) {
                            position = i;
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (position != -1) {
                        PreferenceScreen settingPageScreen = (PreferenceScreen) settingPage;
                        // The page gets the activity intent first, so that onItemClick launches it
                        // as its own activity.
                        setScreenIntent(settingPageScreen);
                        Intent pageIntent = settingPageScreen.getIntent();
                        if (getActivity().getCallingActivity() != null) {
                            // When this activity was itself started for a result, the opened page
                            // answers the original caller instead of this activity.
                            pageIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        }
                        settingPageScreen.setIntent(pageIntent);
                        // Clicking by position makes the top screen behave as if the user had
                        // tapped that row.
                        topScreen.onItemClick(null, null, position, 0);
                    }
                }
                // With "pref_make_setting_page_root" set, this activity finishes, even when no
                // page was found, so back does not return to it.
                if (arguments.getBoolean("pref_make_setting_page_root")) {
                    getActivity().finish();
                }
            }
        }
        PreferenceGroupMap extraPreferences = this.component.extraPreferences;
        // Extra preferences from the component go into the groups named by their keys. The cast
        // and addPreference need each group key to exist, and a failed add is logged as a warning.
        for (String groupKey : extraPreferences.keys()) {
            PreferenceGroup preferenceGroup = (PreferenceGroup) findPreference(groupKey);
            for (Preference extra : ((AbstractPreferenceGroupMap) extraPreferences).valuesFor(groupKey)) {
                if (preferenceGroup.addPreference(extra)) {
                    String title = String.valueOf(extra.getTitle());
                    StringBuilder sb = new StringBuilder(title.length() + 6);
                    sb.append("Added ");
                    sb.append(title);
                    Logger.verbose(TAG);
                } else {
                    String title = String.valueOf(extra.getTitle());
                    StringBuilder sb = new StringBuilder(title.length() + 14);
                    sb.append("Could not add ");
                    sb.append(title);
                    Logger.warn(TAG, sb.toString());
                }
            }
        }
        // Keys without a matching row are skipped, and each row that is found gets a listener tied
        // to the component.
        for (String key : this.component.listenerPreferenceKeys) {
            ListenablePreference listenablePreference = (ListenablePreference) findPreference(key);
            if (listenablePreference != null) {
                listenablePreference.setListener(new ComponentListener(this.component));
            }
        }
        CameraSettingsActivity.n(this.component.settingsConfig, getPreferenceScreen());
    }

    @Override // android.app.Fragment
    public final void onDestroy() {
        // disposables closes the subscriptions gathered in onCreate, after the framework's own
        // teardown.
        super.onDestroy();
        this.disposables.close();
    }

    @Override // android.app.Fragment
    public final void onPause() {
        super.onPause();
        // Undoes the registration made at the end of onResume, so callbacks stop while the
        // fragment is paused.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        // Runs on every resume, so each step must tolerate repeats: removals find nothing the
        // second time, the submenu builders check their child counts, and intents and summaries
        // are simply set again.
        super.onResume();
        Activity activity = getActivity();
        PreferenceGroup preferenceGroup = (PreferenceGroup) findPreference("pref_category_resolution_camera");
        // A facing with no picture sizes loses its size row. On later resumes findPreference
        // returns null, and the removal reports false.
        if (this.pictureSizes.backSizes.isEmpty()) {
            removePreferenceRecursive(preferenceGroup, findPreference("pref_camera_picturesize_back_key"));
        }
        if (this.pictureSizes.frontSizes.isEmpty()) {
            removePreferenceRecursive(preferenceGroup, findPreference("pref_camera_picturesize_front_key"));
        }
        // Each listed page that exists gets an intent, so it opens in its own settings activity.
        // Hidden or missing keys are skipped.
        setScreenIntentByKey("pref_aux_key");
        setScreenIntentByKey("pref_nm_key");
        setScreenIntentByKey("pref_xml_key");
        setScreenIntentByKey("pref_awb_key");
        setScreenIntentByKey("pref_opmodes_key");
        setScreenIntentByKey("pref_lib_key");
        setScreenIntentByKey("pref_category_about");
        setScreenIntentByKey("pref_category_advanced");
        setScreenIntentByKey("pref_category_gestures");
        setScreenIntentByKey("pref_category_developer");
        setScreenIntentByKey("pref_category_social_share");
        setScreenIntentByKey("pref_category_frequent_faces");
        setScreenIntentByKey("pref_category_storage");
        PreferenceScreen socialShareScreen = (PreferenceScreen) findPreference("pref_category_social_share");
        if (socialShareScreen != null) {
            SocialShareSettings socialShare = this.component.socialShare;
            String summary;
            // With opt-in on, the summary lists the labels of enabled target apps joined by ", ",
            // so labels Chat and Mail give "Chat, Mail", and no enabled target gives an empty
            // summary.
            if (socialShare.settings.get(SettingsKeys.SOCIAL_SHARE_OPT_IN)) {
                List labels = new ArrayList<>();
                List targets;
                if (!socialShare.experiments.isEnabled(Experiments.SOCIAL_SHARE_VIDEO)) {
                    targets = socialShare.filterTargets(socialShare.shareTargets.queryEnabledTargets("image/*"));
                } else {
                    targets = socialShare.combineTargets(socialShare.shareTargets.queryEnabledTargets("image/*"), socialShare.shareTargets.queryEnabledTargets("video/*"));
                }
                int size = targets.size();
                for (int i = 0; i < size; i++) {
                    labels.add(((ResolveInfo) targets.get(i)).activityInfo.applicationInfo.loadLabel(socialShare.packageManager).toString());
                }
                summary = "";
                int index = 0;
                for (String label : (List<String>) labels) {
                    // index only marks that a label has been written, so the separator comes
                    // before every label except the first.
                    if (index != 0) {
                        summary = summary.concat(", ");
                    }
                    summary = summary.concat(label);
                    index = 1;
                }
            } else {
                summary = socialShare.context.resources().getString(R.string.setting_off_text);
            }
            socialShareScreen.setSummary(summary);
        }
        PreferenceScreen frequentFacesScreen = (PreferenceScreen) findPreference("pref_category_frequent_faces");
        if (frequentFacesScreen != null) {
            FrequentFacesSettings frequentFaces = this.component.frequentFaces;
            frequentFacesScreen.setSummary(frequentFaces.context.getResources().getString(frequentFaces.optIn.getValue() ? R.string.setting_frequent_faces_on : R.string.setting_frequent_faces_off));
        }
        if (!this.component.hiddenKeys.contains("pref_category_custom_hotkeys")) {
            setScreenIntentByKey("pref_category_custom_hotkeys");
        }
        // The gestures summary depends on whether the double tap row is still in the tree, and it
        // needs the gestures screen itself to exist.
        findPreference("pref_category_gestures").setSummary(findPreference(SettingsKeys.DOUBLE_TAP.key) == null ? getResources().getString(R.string.pref_gesture_summary_not_available) : getResources().getString(R.string.pref_gesture_summary, getResources().getString(R.string.pref_gesture_summary_not_available), getResources().getString(R.string.menu_settings)));
        Preference storagePreference = findPreference("pref_category_storage");
        if (storagePreference != null) {
            storagePreference.setSummary(getResources().getString(R.string.pref_storage_summary, getResources().getString(R.string.pref_free_up_space_heading), getResources().getString(R.string.pref_storage_saver_heading)));
        }
        ListPreference listPreference = (ListPreference) findPreference(SettingsKeys.CAMERA_GRID_LINES_MODE.key);
        // The grid lines summary shows the label at the index of the stored value within the entry
        // values.
        listPreference.setSummary(listPreference.getEntries()[listPreference.findIndexOfValue(listPreference.getValue())]);
        listPreference.setOnPreferenceChangeListener(new GridLinesChangeListener(this));
        // The advanced menus experiment decides between the six built submenus and the single
        // Select xml row.
        if (this.component.socialShare.experiments.isEnabled(Experiments.ADVANCED_MOD_MENUS)) {
            getCustomPreference();
        } else {
            getUserPreferences();
        }
        Preference aboutInfo = findPreference("pref_category_about_info");
        if (aboutInfo != null) {
            // The title shows the package name and the summary the version name; both are null if
            // the package lookup fails.
            aboutInfo.setSummary(getVersionText(activity, false));
            aboutInfo.setTitle(getVersionText(activity, true));
        }
        Preference dndAccess = findPreference("pref_dnd_access_needed");
        if (dndAccess != null) {
            // The listener is attached on each resume, and onActivityResult removes this row once
            // policy access is granted.
            dndAccess.setOnPreferenceClickListener(new DndAccessClickListener(this));
        }
        PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference("pref_category_resolution_camera");
        if (preferenceCategory != null) {
            Preference resolution = preferenceCategory.findPreference("pref_camera_resolution");
            if (resolution != null) {
                // When the resolution row exists, every other row in the camera resolution
                // category is removed and only that row is added back.
                preferenceCategory.removeAll();
                preferenceCategory.addPreference(resolution);
            }
        }
        // Changes made before this line are not delivered to onSharedPreferenceChanged.
        // disableRebootSetting below runs after registration, so its write can be delivered.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        // Without both location permissions, the reboot setting is forced off on every resume.
        if (!hasLocationPermission()) {
            disableRebootSetting();
        }
        if (this.experimentalSwitch != null) {
            this.experimentalSwitch.setEnabled(true);
        }
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("Reboot Setting")) {
            disableRebootSetting();
        }
        if (ProcessingService.x) {
            if (!this.component.hiddenKeys.contains("pref_category_custom_hotkeys")) {
                if (this.hotkeyValues.containsKey(key)) {
                    // The stored code is read again and the map updated before any comparison, so
                    // the duplicate check below sees the new binding.
                    String value = findPreference(key).getSharedPreferences().getString(key, "-1");
                    this.hotkeyValues.put(key, value);
                    int keyCode = Integer.parseInt(value);
                    // Binding either volume key as a hotkey forces the volume key action back to its
                    // default, so a volume key never serves both roles. setValue persists the value, which
                    // re-enters this method for the volume key action key; with the default value
                    // the block below does nothing.
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                        ((ListPreference) findPreference(SettingsKeys.VOLUME_KEY_ACTION.key)).setValue(getResources().getString(R.string.pref_volume_key_action_default));
                    }
                    // Unbound "-1" values are exempt. containsValue is true as soon as the changed
                    // row holds the value, so the loop, which skips the changed key, does the real
                    // check. Example: row A holds "27" and row B is set to "27", so A goes back to
                    // "-1" both in its row and in the map.
                    if (!value.equals("-1") && this.hotkeyValues.containsValue(value)) {
                        HashMap unbound = new HashMap();
                        for (String otherKey : (Set<String>) this.hotkeyValues.keySet()) {
                            if (!otherKey.equals(key) && ((String) this.hotkeyValues.get(otherKey)).equals(value)) {
                                unbound.put(otherKey, "-1");
                                ((KeyListenerPreference) findPreference(otherKey)).a("-1");
                            }
                        }
                        // Changes collected during the loop are applied after it, so the map is
                        // not written while its key set is being iterated.
                        this.hotkeyValues.putAll(unbound);
                    }
                }
                // Any non-default volume key action unbinds every hotkey set to volume up or
                // volume down, which is the other half of the rule above. The early returns end
                // the method, so the final line runs only when the flag is false.
                if (key.equals(SettingsKeys.VOLUME_KEY_ACTION.key) && !((ListPreference) findPreference(key)).getValue().equals(getResources().getString(R.string.pref_volume_key_action_default))) {
                    HashMap unboundVolumeKeys = new HashMap();
                    for (String hotkey : (Set<String>) this.hotkeyValues.keySet()) {
                        int hotkeyCode = Integer.parseInt((String) this.hotkeyValues.get(hotkey));
                        if (hotkeyCode == KeyEvent.KEYCODE_VOLUME_DOWN || hotkeyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                            unboundVolumeKeys.put(hotkey, "-1");
                            ((KeyListenerPreference) findPreference(hotkey)).a("-1");
                        }
                    }
                    this.hotkeyValues.putAll(unboundVolumeKeys);
                    return;
                }
                return;
            }
            return;
        }
        ProcessingService.y = true;
    }
}
