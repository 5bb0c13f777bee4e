/*
 * Robolectric tests of CameraIdManager's camera discovery. Each test registers fake cameras with
 * the shadow CameraManager, then constructs a manager and checks the ids it keeps and the settings
 * it stores. The camera helper builds each fake from one focal length, one aperture, an AE mode
 * count and a facing. The tests show that discovery runs in the constructor and writes lens ids,
 * slot ids and camera counts to the default SharedPreferences and CameraSettings. They also show
 * that later managers read the stored list instead of querying again.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CameraIdManagerTest {
    private final CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private void camera(String id, float focal, float aperture, int aeModes, int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {focal});
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, new float[] {aperture});
        // new int[aeModes] creates aeModes entries, all zero, so only the count is set.
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[aeModes]);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        // This only registers the camera; nothing is read until a CameraIdManager is built.
        shadowOf(manager).addCamera(id, characteristics);
    }

    @Test
    public void discoveryKeepsOneIdPerLensAndStoresThem() {
        prefs.edit().putString("", "5").apply();
        camera("1", 4.38f, 1.7f, 3, CameraCharacteristics.LENS_FACING_BACK);
        camera("2", 3.5f, 2.0f, 3, CameraCharacteristics.LENS_FACING_FRONT);
        camera("10", 6.0f, 2.4f, 3, CameraCharacteristics.LENS_FACING_BACK);
        // Id 11 repeats id 1's focal length, aperture and facing, so it is dropped as a duplicate
        // lens, while ids 2 and 10 differ and stay.
        camera("11", 4.38f, 1.7f, 3, CameraCharacteristics.LENS_FACING_BACK);

        CameraIdManager ids = new CameraIdManager(manager);

        assertArrayEquals(new String[] {"1", "2", "10"}, ids.getCameraIdList());
        assertEquals(2, CameraSettings.lensMode);
        // The 4.38 mm lens is stored as back main and the 6.0 mm lens as back tele.
        assertEquals("1", ids.getValue("pref_aux_back_main_key"));
        assertEquals("10", ids.getValue("pref_aux_back_tele_key"));
        assertEquals(5, ids.get("pref_aux_id_back_tele_key"));
        assertEquals("", ids.getValue("pref_aux_n_front_main_key"));
        // The counts are taken after duplicates are dropped: two back cameras and one front.
        assertEquals(2, ids.get("pref_getNumberOfBackCameras_key"));
        assertEquals(1, PreferenceUtils.readInt("pref_getNumberOfFrontCameras_key"));
        assertEquals(1, ids.get("pref_enable_camera_key"));
        // The camera list set holds three entries, one for each kept id.
        assertEquals(3, ids.getListSet("pref_list_camera_key").size());
    }

    @Test
    public void eachLensKindGetsItsKeyAndGid() {
        // Ids are added so that id i belongs to kinds[i]. For each facing, the main lens comes
        // first, then a shorter, a longer and the shortest focal length.
        camera("0", 4.38f, 1.7f, 3, CameraCharacteristics.LENS_FACING_BACK);
        camera("1", 2.2f, 2.2f, 3, CameraCharacteristics.LENS_FACING_BACK);
        camera("2", 6.0f, 2.4f, 3, CameraCharacteristics.LENS_FACING_BACK);
        camera("3", 1.5f, 2.4f, 3, CameraCharacteristics.LENS_FACING_BACK);
        camera("4", 3.5f, 2.0f, 3, CameraCharacteristics.LENS_FACING_FRONT);
        camera("5", 2.5f, 2.2f, 3, CameraCharacteristics.LENS_FACING_FRONT);
        camera("6", 5.0f, 2.2f, 3, CameraCharacteristics.LENS_FACING_FRONT);
        camera("7", 1.8f, 2.4f, 3, CameraCharacteristics.LENS_FACING_FRONT);

        new CameraIdManager(manager);

        String[] kinds = {"back_main", "back_wide", "back_tele", "back_4th",
                "front_main", "front_wide", "front_tele", "front_4th"};
        String[] gids = {"0", "4", "5", "8", "1", "3", "2", "6"};
        // Each kind's key must hold its camera id, and its id key must hold the gid at the same
        // index.
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], String.valueOf(i), prefs.getString("pref_aux_" + kinds[i] + "_key", null));
            assertEquals(kinds[i], gids[i], prefs.getString("pref_aux_id_" + kinds[i] + "_key", null));
        }
    }

    @Test
    public void laterManagerReadsTheStoredList() {
        camera("0", 4.38f, 1.7f, 3, CameraCharacteristics.LENS_FACING_BACK);
        new CameraIdManager(manager);
        // A camera added after the first manager is not seen by the second, because the second
        // reads the list the first one stored.
        camera("1", 3.5f, 2.0f, 3, CameraCharacteristics.LENS_FACING_FRONT);

        assertArrayEquals(new String[] {"0"}, new CameraIdManager(manager).getCameraIdList());
    }
}
