/*
 * Discovers which camera IDs to expose, sorts each into a front or back lens role, and stores the
 * outcome in the default shared preferences. The constructor first sets CameraSettings.lensMode
 * from a stored level. It then either reloads the stored ID set, when the enabled flag is
 * non-zero, or probes IDs 0 through 120, keeping one ID per distinct lens signature built from
 * focal length, aperture, AE mode count and facing. Each kept ID is given a role key by threshold
 * tests and recorded as a "key,id" entry, and save() writes those entries, the ID set and the
 * per-facing counts. Every preference setter skips keys that already exist, so the first stored
 * values persist, and every read or write looks up a Context by reflection again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.preference.PreferenceManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CameraIdManager {
    private static final String TAG = "";
    /**
     * Assigned by the constructor right after setSave, so it points at the newest instance even
     * while that instance is still loading or probing.
     */
    public static CameraIdManager cameraManager2 = null;
    /**
     * Entries of the form "roleKey,cameraId" for every lens not reported as front-facing;
     * setIDSave splits each entry at the comma.
     */
    private final Set<String> mCameraBackIDs = new HashSet<>();
    private final Set<String> mCameraFrontIDs = new HashSet<>();
    /**
     * Replaced by the stored string set when loading from preferences; on that path the front and
     * back sets stay empty.
     */
    private Set<String> mCameraIDs = new HashSet<>();

    public CameraIdManager(CameraManager cameraManager) {
        setSave();
        cameraManager2 = this;
        // get returns 0 for an absent key, so a first run probes; save() then stores "1", so later
        // constructions reload instead.
        if(get("pref_enable_camera_key") != 0) {
            mCameraIDs = getListSet("pref_list_camera_key");
        }else {
            getCameraId(cameraManager);
            save();
        }
    }

    /**
     * Returns a replacement signature only for IDs 4 and 21 when the signature equals a fixed
     * string, and null otherwise, so the caller keeps its own signature.
     */
    private String RemoveLens(int position, Object object) {
        String value = null;
        if(position == 4 && "".equals(object)) {
            value = "";
        }

        if(position == 21 && "".equals(object)) {
            value = "";
        }
        return value;
    }

    /**
     * Linear search of the signatures seen so far; an empty list gives false, so the first camera
     * that gets a signature is always kept.
     */
    private boolean checkCaps(String caps, ArrayList<String> getCaps) {
        if (getCaps.size() != 0) {
            for(String id : getCaps) {
                if(id.equals(caps)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests bit (id - 1) of caps, so id 1 is the lowest bit; getBit(3, 5) reads bit 2 of binary
     * 101 and gives true. An id of 0 shifts by -1, which Java masks to 31.
     */
    private boolean getBit(int id,int caps) {
        return (caps >> (id - 1) & 1) == 1;
    }


    private void getCameraId(CameraManager cameraManager) {
        ArrayList<String> array = new ArrayList<>();
        ArrayList<String> getCaps = new ArrayList<>();
        // Candidate IDs are the strings "0" to "120", probed in numeric order.
        for(int i = 0; i < 121; i++) {
            array.add(String.valueOf(i));
        }

        try {
            String focalText;
            for (String idList : array) {
                // Per-ID try: an unknown ID or a missing characteristic throws here, and only that
                // ID is skipped while the loop goes on.
                try {
                    final CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(idList);
                    if (characteristics != null) {
                        int caps = Integer.parseInt(idList);

                        float[] focals = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                        // Only the first listed focal length and aperture enter the signature and
                        // the classification.
                        float focal = focals[0];
                        focalText = String.valueOf(focal);

                        float[] apertures = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
                        float aperture = apertures[0];
                        String apertureText = String.valueOf(aperture);

                        int[] numbers = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
                        int length = numbers.length;
                        String modeCountText = String.valueOf(length);

                        // Unboxing a missing LENS_FACING value throws, which also skips the ID.
                        int num = characteristics.get(CameraCharacteristics.LENS_FACING);
                        String facingText = String.valueOf(num);

                        // Signature of the lens, used to skip duplicate logical cameras
                        String mod = focalText + apertureText + modeCountText + facingText;
                        GcamLogger.logObject(TAG, "get ID : " + idList + " get value : " + mod);

                        // Only a non-null result replaces the computed signature.
                        if(RemoveLens(caps, mod) != null) {
                            mod = RemoveLens(caps, mod);
                        }
                        // Signatures are plain concatenations: focal 4.38, aperture 1.8, 3 AE
                        // modes and facing 1 give "4.381.831". A later ID with identical values is
                        // skipped, so the lowest-numbered ID of each signature wins and only that
                        // one is classified.
                        if (!checkCaps(mod, getCaps)) {
                            getCaps.add(mod);
                            mCameraIDs.add(idList);
                            isLensFacing(idList, focal, aperture, length, num);
                        }
                    }
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {
        }
        mCameraIDs.toArray();
    }

    /**
     * Gives the index of key in the set's hash iteration order, not in numeric order; a key that
     * is absent from a 3-element set gives "3".
     */
    private String getID(String key) {
        int i = 0;
        String[] strs = mCameraIDs.toArray(new String[mCameraIDs.size()]);
        for(; i < strs.length; i++) {
            if (strs[i].equals(key)) {
                break;
            }
        }
        return String.valueOf(i);
    }

    /**
     * Any facing other than LENS_FACING_FRONT, external included, is classified as a back lens.
     */
    private void isLensFacing(Object cameraId, float focal, float aperture, int aeModeCount, int facing) {
        String id = (String) cameraId;
        if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
            setAutoFrontID(focal, aperture, aeModeCount, id);
            GcamLogger.logObject(TAG, "get front " + id);
        } else {
            setAutoBackID(focal, aperture, aeModeCount, id);
            GcamLogger.logObject(TAG, "get back " + id);
        }

    }

    // Classifies a back lens by its focal length, aperture and number of AE modes
    private void setAutoBackID(float focal, float aperture, int aeModeCount, String id) {
        StringBuilder builder = new StringBuilder();
        // Main is the fallback role. The main defaults below are written on every call, but only
        // the first write of each key sticks.
        String key = "pref_aux_back_main_key";
        SetString("pref_aux_n_back_main_key", "");
        SetString("pref_aux_n_back_tele_key", "");
        SetString("pref_aux_id_back_main_key", "0");
        // Tele is chosen when this test fails: at most 2 AE modes with aperture at least 2.4, or
        // focal at least 5 with aperture at least 2.2. Focal 6.0 with aperture 2.4 is tele.
        if ((aeModeCount > 2 || !(aperture >= 2.4f)) && (!(focal >= 5.0f) || !(aperture >= 2.2f))
                && (!(focal >= 9.0f) || !(aperture >= 2.4f))) {
            // Fourth role when focal is at most 1.94 with aperture at least 2.4, or focal at least
            // 8 with aperture at least 2.0. Focal 1.8, aperture 2.4 and 3 AE modes land here.
            if ((!(focal <= 1.94f) || !(aperture >= 2.4f)) && (!(focal >= 8.0f) || !(aperture >= 2.0f))) {
                // Aperture at least 2.13 means wide; focal 2.5 with aperture 2.2 and 3 modes is
                // wide. Anything below 2.13 keeps the main key, including 2.0 to 2.13, because the
                // inner branch assigns the same value.
                if (!(aperture >= 2.13f)) {
                    if (aperture <= 2.0f) {
                        key = "pref_aux_back_main_key";
                    }
                }else {
                    key = "pref_aux_back_wide_key";
                    SetString("pref_aux_n_back_wide_key", "");
                    SetString("pref_aux_id_back_wide_key", "4");
                }
            }else {
                key = "pref_aux_back_4th_key";
                SetString("pref_aux_n_back_4th_key", "");
                SetString("pref_aux_id_back_4th_key", "8");
            }
        }else {
            key = "pref_aux_back_tele_key";
            SetString("pref_aux_id_back_tele_key", "5");
        }
        GcamLogger.logObject("",  "get back key : " + key  + "" + id);
        // Several IDs with the same role stay as distinct entries, but setIDSave stores only the
        // one it reaches first, since later writes to that key are skipped.
        mCameraBackIDs.add(builder.append(key).append(",").append(id).toString());
    }

    // Classifies a front lens by its focal length, aperture and number of AE modes
    private void setAutoFrontID(float focal, float aperture, int aeModeCount, String id) {
        StringBuilder builder = new StringBuilder();
        String key = "pref_aux_front_main_key";
        SetString("pref_aux_n_front_main_key", "");
        SetString("pref_aux_id_front_main_key", "1");
        // Tele is chosen when this test fails: at most 2 AE modes with aperture at least 2.4 and
        // focal at most 1.7, or focal at least 5 with aperture at least 2.2.
        if ((aeModeCount > 2 || !(aperture >= 2.4f) || !(focal <= 1.7f)) && (!(focal >= 5.0f) || !(aperture >= 2.2f))) {
            // After the tele test, focal at most 1.94 with aperture at least 2.4 gives the fourth
            // role. Otherwise focal at most 3 with aperture at least 2.2 gives wide (focal 2.5,
            // aperture 2.2), and anything else stays main.
            if (!(focal <= 1.94f) || !(aperture >= 2.4f)) {
                if ((focal <= 3.0f) && (aperture >= 2.2f)) {
                    key = "pref_aux_front_wide_key";
                    SetString("pref_aux_n_front_wide_key", "");
                    SetString("pref_aux_id_front_wide_key", "3");
                }
            }else {
                key = "pref_aux_front_4th_key";
                SetString("pref_aux_n_front_4th_key", "");
                SetString("pref_aux_id_front_4th_key", "6");
            }
        }else {
            key = "pref_aux_front_tele_key";
            SetString("pref_aux_n_front_tele_key", "");
            SetString("pref_aux_id_front_tele_key", "2");
        }
        GcamLogger.logObject("",  "get front key : " + key  + "" + id);
        mCameraFrontIDs.add(builder.append(key).append(",").append(id).toString());
    }

    /**
     * Gets the application through the hidden AppGlobals.getInitialApplication by reflection and
     * builds a package context that includes code; on a listed failure it prints the trace and
     * returns null.
     */
    @SuppressLint("WrongConstant")
    public Context getContext() {
        Context context = null;
        try {
            Application application = (Application) (Class.forName("android.app.AppGlobals").
                    getMethod("getInitialApplication").invoke(null));
            context = application.createPackageContext(application.getPackageName(),
                    Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException
                | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return context;
    }

    /**
     * Values are stored as strings, so this is true only when the key exists and its text parses
     * as "true", ignoring case.
     */
    public boolean getBoolean(String key) {
        Context context = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.contains(key) && Boolean.parseBoolean(sharedPreferences.getString(key,null));
    }

    /**
     * Gives 0 for an absent key; otherwise the stored string goes through Integer.parseInt and is
     * widened to float.
     */
    public float getFloat(String key) {
        Context context = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.contains(key) ? Integer.parseInt(sharedPreferences.getString(key,null)) : 0;
    }

    /**
     * Gives 1 when the key exists and its value is not exactly "0", so "2" gives 1, and gives 0
     * otherwise.
     */
    public int ifkey(String key) {
        Context context = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.contains(key) && !sharedPreferences.getString(key,null).equals("0") ? 1 : 0;
    }

    public String getValue(String key) {
        Context context = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.contains(key) ? sharedPreferences.getString(key,null) : null;
    }

    /**
     * For an absent key getValue returns null, and Integer.valueOf then throws
     * NumberFormatException.
     */
    public Integer getInteger(String key) {
        return Integer.valueOf(getValue(key));
    }

    /**
     * Stores the value as decimal text, and only when the key is absent, so an existing value is
     * never overwritten; apply() writes asynchronously.
     */
    public  void SetInteger(String key, int value) {
        Context context = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if(!sharedPreferences.contains(key)) {
            sharedPreferences.edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public Set getListSet(String key) {
        Context context = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.contains(key) ? sharedPreferences.getStringSet(key,null) : null;
    }

    public  void SetList(String key, Set set) {
        Context context = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if(!sharedPreferences.contains(key)) {
            sharedPreferences.edit().putStringSet(key, set).apply();
        }
    }

    /**
     * The classification and save() paths all write through this write-once rule.
     */
    public void SetString(String key, String value) {
        Context context = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if(!sharedPreferences.contains(key)) {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    public int get(String key) {
        Context context = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return !sharedPreferences.contains(key) ? 0 : Integer.parseInt(sharedPreferences.getString(key, null));
    }

    /**
     * Sorts numerically, because the hash set's order is arbitrary and a string sort would put
     * "10" before "2". {"2","10","0"} becomes ["0","2","10"], written back into the same array.
     */
    public String[] getCameraIdList() {
        int i = 0;
        String[] ids = mCameraIDs.toArray(new String[mCameraIDs.size()]);
        int[] numbers = new int[ids.length];
        while (i < ids.length) {
            numbers[i] = Integer.parseInt(ids[i]);
            i++;
        }
        Arrays.sort(numbers);
        for (int j = 0; j < ids.length; j++) {
            ids[j] = String.valueOf(numbers[j]);
        }
        return ids;
    }

    public void save() {
        SetString("pref_enable_camera_key", "1");
        SetList("pref_list_camera_key", mCameraIDs);

        Set<String> set = mCameraFrontIDs;
        setIDSave(set);
        // The count is the number of front role entries, one per distinct front signature kept.
        int frontCount = set.size();
        SetInteger("pref_getNumberOfFrontCameras_key", frontCount);
        SetInteger("", frontCount);

        set = mCameraBackIDs;
        setIDSave(set);
        int backCount = set.size();
        SetInteger("pref_getNumberOfBackCameras_key", backCount);
        SetInteger("", backCount);
    }

    /**
     * Each "key,id" entry stores the camera ID under its role key; "pref_aux_front_wide_key,5"
     * stores "5" under pref_aux_front_wide_key.
     */
    public void setIDSave(Set ids) {
        int size = ids.size();
        String[] entries = (String[]) ids.toArray(new String[size]);
        for (int i = 0; i < size; i++) {
            String[] keyAndId = entries[i].split(",");
            SetString(keyAndId[0], keyAndId[1]);
        }
    }

    /**
     * The int level is promoted to float for the comparison: 5 sets lensMode 2, 3 sets 1, and 2 or
     * an absent key (read as 0) sets 0.
     */
    public void setSave() {
        int limitedCameraLevel = get("");
        if (limitedCameraLevel > 2.0f) {
            if (limitedCameraLevel == 5) {
                CameraSettings.lensMode = 2;
                return;
            }
            CameraSettings.lensMode = 1;
            return;
        }
        CameraSettings.lensMode = 0;
    }
}
