/*
 * Tests which hybrid AE request key CameraExperimentalKeys chooses, depending on which system
 * shared libraries are present. The choice is made in static initializers, so each test prepares
 * the package manager and then loads a fresh copy of the class through reload. Fields are read
 * reflectively from that copy, not from the class the test itself links against.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CaptureResult;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraExperimentalKeysTest {
    /** Loads the project's classes afresh, so that the given class's static blocks run again now. */
    static Class<?> reload(Class<?> type) throws ClassNotFoundException {
        ClassLoader parent = type.getClassLoader();
        // Passing true makes forName run the static blocks as part of loading.
        return Class.forName(type.getName(), true, new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Classes outside the package go to the parent as usual, so platform and library
                // types stay shared and only unnamed classes are defined again.
                if (!name.startsWith("unnamed.")) {
                    return super.loadClass(name, resolve);
                }
                // The lock is per name, and an earlier definition is returned, because defining
                // the same class twice in one loader throws LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    // The bytes come from the parent's copy of the class file and are defined in
                    // this loader.
                    try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        });
    }

    @Test
    public void picksTheHybridAeKeyOfTheDevicesGeneration() throws Exception {
        // The library name must be registered before the reload so the fresh static blocks see it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addSystemSharedLibraryName("com.google.android.camera.experimental2019");
        Class<?> keys = reload(CameraExperimentalKeys.class);

        // assertSame requires the very key object from that library, not merely an equal one.
        assertSame(com.google.android.camera.experimental2019.ExperimentalKeys.REQUEST_HYBRID_AE_ENABLE,
                keys.getField("hybridAeRequestKey").get(null));
        assertEquals("android.statistics.lensShadingMap",
                ((CaptureResult.Key<?>) keys.getField("STATISTICS_LENS_SHADING_MAP").get(null)).getName());
    }

    @Test
    public void noGenerationGivesNoKey() throws Exception {
        // With no library registered, the key field stays null.
        assertNull(reload(CameraExperimentalKeys.class).getField("hybridAeRequestKey").get(null));
    }
}
