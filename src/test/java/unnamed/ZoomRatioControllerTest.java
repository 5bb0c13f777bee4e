/*
 * Checks how ZoomRatioController picks a ratio table from the camera facing, the lens counts and
 * aux slots stored in preferences, the camera mode and the aux display mode, and how slot zooms,
 * valid values, labels and rounding follow that table. controller commits the given preference
 * pairs and then builds a controller on the shared mode, min and max properties and a supplier
 * reading the facing field. Tests change min, max and facing in place between calls to move the
 * zoom limits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.apps.camera.zoomui.ZoomUi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomRatioControllerTest {
    private final SimpleProperty<CameraMode> mode = new SimpleProperty<>(CameraMode.PHOTO);
    private final SimpleProperty<Float> min = new SimpleProperty<>(1.0f);
    private final SimpleProperty<Float> max = new SimpleProperty<>(8.0f);
    private SharedPreferences prefs;
    private CameraFacing facing = CameraFacing.BACK;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // cameraIndex is static, so it is reset before every test.
        CameraSettings.cameraIndex = 0;
    }

    private ZoomRatioController controller(String... prefsKeysAndValues) {
        SharedPreferences.Editor editor = prefs.edit();
        // Arguments must come as an even number of strings, each key followed by its value.
        for (int i = 0; i < prefsKeysAndValues.length; i += 2) {
            editor.putString(prefsKeysAndValues[i], prefsKeysAndValues[i + 1]);
        }
        editor.commit();
        return new ZoomRatioController(mode, new SimpleProperty<>(1.0f), max, min, () -> facing,
                new LensState());
    }

    private float tele(ZoomRatioController controller, CameraMode cameraMode) {
        return controller.getRatio(CameraLens.TELE, cameraMode);
    }

    private float ultrawide(ZoomRatioController controller) {
        return controller.getRatio(CameraLens.ULTRAWIDE, CameraMode.PHOTO);
    }

    @Test
    public void theFacingLensesModeAndAuxModePickTheTable() {
        // A single front camera gives a tele ratio of 1.0; storing two front cameras switches to a
        // table with 1.2 for portrait and 1.4 for video.
        facing = CameraFacing.FRONT;
        ZoomRatioController single = controller();
        assertEquals(1.0f, tele(single, CameraMode.PORTRAIT), 0);
        ZoomRatioController front = controller("pref_getNumberOfFrontCameras_key", "2");
        assertEquals(1.2f, tele(front, CameraMode.PORTRAIT), 0);
        assertEquals(1.4f, tele(front, CameraMode.VIDEO), 0);

        facing = CameraFacing.BACK;
        ZoomRatioController back = controller();
        // With no aux lenses stored, the back camera has no ultrawide, so its ratio is 0.
        assertEquals(0.0f, ultrawide(back), 0);
        assertSame(back.wideRatios, back.getRatioMap(CameraMode.NIGHT));
        assertSame(back.portraitRatios, back.getRatioMap(CameraMode.LENS_BLUR));
        assertSame(back.teleRatiosMain, back.getRatioMap(CameraMode.PORTRAIT));
        // The aux mode alone moves the video tele ratio from 5.0 under OFF to 1.23 under ALL;
        // MAIN_ONLY with portrait enabled at 60 fps selects the portrait wide table for video.
        back.auxMode.set(AuxDisplayMode.OFF);
        assertEquals(5.0f, tele(back, CameraMode.VIDEO), 0);
        back.auxMode.set(AuxDisplayMode.ALL);
        assertEquals(1.23f, tele(back, CameraMode.VIDEO), 0);
        back.auxMode.set(AuxDisplayMode.MAIN_ONLY);
        back.portraitEnabled = true;
        back.frameRate = CaptureRate.FPS_60;
        assertSame(back.portraitWideRatios, back.getRatioMap(CameraMode.VIDEO));

        // Stored wide and tele aux slots give an ultrawide of 0.615 and a portrait tele of 2.6;
        // once max falls to 0.9, night mode uses the ultrawide table.
        ZoomRatioController lenses = controller("pref_aux_back_wide_key", "2", "pref_aux_back_tele_key", "3");
        assertEquals(0.615f, ultrawide(lenses), 0);
        assertEquals(2.6f, tele(lenses, CameraMode.PORTRAIT), 0);
        max.update(0.9f);
        assertSame(lenses.ultrawideRatios, lenses.getRatioMap(CameraMode.NIGHT));
        // An empty wide slot with pref_zoomui_aux_key at 2 leaves no ultrawide, while the key at
        // 3, or at 0 with three back cameras, brings it back at 0.615.
        assertEquals(0.0f, ultrawide(controller("pref_aux_back_wide_key", "", "pref_zoomui_aux_key", "2")), 0);
        assertEquals(0.615f, ultrawide(controller("pref_zoomui_aux_key", "3")), 0);
        assertEquals(0.615f, ultrawide(controller("pref_zoomui_aux_key", "0",
                "pref_getNumberOfBackCameras_key", "3")), 0);
    }

    @Test
    public void slotsZoomsAndValidValuesFollowTheTable() {
        // With the default table, slot 1 zooms to 2.0 and slot 2 to 1.0, and 2.04 is accepted as a
        // valid zoom while 1.5 is not.
        ZoomRatioController two = controller();
        assertEquals(2.0f, two.getZoomForIndex(1), 0);
        assertEquals(1.0f, two.getZoomForIndex(2), 0);
        assertTrue(two.isZoomValueValid(2.04f));
        assertFalse(two.isZoomValueValid(1.5f));
        // Lowering min to 0.5 and adding a wide slot shifts the table by one slot, with 0.615 at
        // slot 0; raising min back to 1.0 clamps slot 0 to 1.0.
        min.update(0.5f);
        ZoomRatioController three = controller("pref_aux_back_wide_key", "2");
        assertEquals(0.615f, three.getZoomForIndex(0), 0);
        assertEquals(2.0f, three.getZoomForIndex(2), 0);
        assertEquals(1.0f, three.getZoomForIndex(3), 0);
        min.update(1.0f);
        assertEquals("never below the minimum zoom", 1.0f, three.getZoomForIndex(0), 0);
    }

    @Test
    public void labelsAndRoundingFollowTheAuxMode() {
        ZoomRatioController controller = controller();
        // Under OFF, labels drop a leading zero (.6x), show 3.04 as 3x and keep one decimal
        // otherwise, and roundZoom returns 4.0 for 4.0 with 2.0.
        controller.auxMode.set(AuxDisplayMode.OFF);
        assertEquals(".6x", controller.formatZoomLabel(0.6f));
        assertEquals("3x", controller.formatZoomLabel(3.04f));
        assertEquals("2.5x", controller.formatZoomLabel(2.5f));
        assertEquals("2.1x", controller.formatZoomLabel(2.1f));
        assertEquals(4.0f, controller.roundZoom(4.0f, 2.0f), 0);
        // roundZoom depends on the aux mode: 4.0 with 0.5 gives 4.0 under MAIN_ONLY, 8.0 under ALL
        // and 2.0 under FRONT_PORTRAIT, and MAIN_ONLY turns 4.0 with 2.0 into 2.0 and labels 8.0
        // as 1x.
        controller.auxMode.set(AuxDisplayMode.MAIN_ONLY);
        assertEquals(2.0f, controller.roundZoom(4.0f, 2.0f), 0);
        assertEquals(4.0f, controller.roundZoom(4.0f, 0.5f), 0);
        assertEquals("1x", controller.formatZoomLabel(8.0f));
        controller.auxMode.set(AuxDisplayMode.ALL);
        assertEquals(8.0f, controller.roundZoom(4.0f, 0.5f), 0);
        controller.auxMode.set(AuxDisplayMode.FRONT_PORTRAIT);
        assertEquals(2.0f, controller.roundZoom(4.0f, 0.5f), 0);
    }

    @Test
    public void auxLabelsComeFromTheStoredNamesForTheConfiguredSlots() {
        // With two aux slots and min 2.0, the wide and tele labels show the stored Main and Wide
        // names and the fourth label stays empty.
        ZoomUi zoomUi = new ZoomUi(RuntimeEnvironment.getApplication());
        min.update(2.0f);
        controller("pref_zoomui_aux_key", "2", "pref_aux_n_back_main_key", "Main",
                "pref_aux_n_back_wide_key", "Wide", "pref_aux_n_back_tele_key", "Tele")
                .updateAuxLabels(zoomUi);
        assertEquals("Main", zoomUi.getWideLabel().getText().toString());
        assertEquals("Wide", zoomUi.getTeleLabel().getText().toString());
        assertEquals("", zoomUi.getFourthLabel().getText().toString());

        // With five slots and min 1.0, the fourth and fifth labels take their stored names, the
        // ultrawide label shows Wide and the tele label shows .1x.
        min.update(1.0f);
        controller("pref_zoomui_aux_key", "5", "pref_aux_n_back_4th_key", "Fourth",
                "pref_aux_n_back_5th_key", "Fifth").updateAuxLabels(zoomUi);
        assertEquals("Fourth", zoomUi.getFourthLabel().getText().toString());
        assertEquals("Fifth", zoomUi.getFifthLabel().getText().toString());
        assertEquals("Wide", zoomUi.getUltrawideLabel().getText().toString());
        assertEquals(".1x", zoomUi.getTeleLabel().getText().toString());
    }
}
