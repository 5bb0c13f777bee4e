/*
 * Checks the system's shared library list for the experimental camera library of a generation,
 * where generations are numbered from 1.
 */
package unnamed;

import java.util.Arrays;

/**
 * Which generations of the device's experimental camera keys the device offers: generation 1 is
 * 2016, 2 is 2017, 3 is 2018, 4 is 2019, 5 is 2020 midyear and 6 is 2020. A generation is enabled
 * when the device lists its shared library.
 */
public final class ExperimentalFlags {
    private static final String[] GENERATIONS = {"2016", "2017", "2018", "2019", "2020_midyear", "2020"};

    private ExperimentalFlags() {
    }

    public static boolean isEnabled(int generation) {
        String[] libraries = PreferenceUtils.application().getPackageManager().getSystemSharedLibraryNames();
        // Generation 3 looks for the name ending in 2018, and a null library list counts as
        // disabled; generation must be 1 to 6, or the array lookup throws.
        return libraries != null && Arrays.asList(libraries)
                .contains("com.google.android.camera.experimental" + GENERATIONS[generation - 1]);
    }
}
