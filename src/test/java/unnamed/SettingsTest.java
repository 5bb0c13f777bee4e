/*
 * Robolectric tests for the settings layer, run against the test application's default
 * SharedPreferences. They cover typed keys read and written through SettingsManager and its
 * properties, factory-built properties, the static key registry and per-tooltip impression
 * counters. setUp binds the application and its preferences, and every helper builds its manager
 * or factory over that same prefs instance. Assertions can therefore read the raw stored values
 * directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The manager stores this key's value as a string under "test_count" with default 4, so
     * writing 7 leaves "7" in the preferences.
     */
    private static final IntKey COUNT = new IntKey("test_count", 4);

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    private SettingsManagerProvider managerProvider() {
        // Both suppliers hand back the test's own app and prefs, so separately built managers
        // share one store; the accessor check after setValue relies on that.
        return new SettingsManagerProvider(() -> new DefaultsContext(app), () -> prefs);
    }

    private SettingsManager manager() {
        return (SettingsManager) managerProvider().get();
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Test
    public void typedSettingsReadWriteAndFollowThePreferences() {
        SettingsManager manager = manager();
        assertEquals(4, (int) manager.getValue(COUNT));
        manager.setValue(COUNT, 7);
        assertEquals("7", prefs.getString("test_count", null));
        assertEquals(7, (int) new SettingsAccessorProvider(managerProvider()).get().get(COUNT));

        Property<Integer> property = manager.getProperty(COUNT);
        assertSame(property, manager.observe(COUNT));
        assertEquals(7, (int) property.get());
        property.update(9);
        assertEquals("9", prefs.getString("test_count", null));
        // A write made directly to the preferences is seen by get(), so the property follows the
        // store instead of caching its last update; removing the entry falls back to the default
        // 4.
        put("test_count", "11");
        assertEquals(11, (int) property.get());
        prefs.edit().remove("test_count").apply();
        assertEquals(4, (int) property.get());

        // After close the property neither follows nor writes the store: the external "12" stays
        // unseen, get() keeps 4, and update(13) leaves "12" in place.
        manager.close();
        put("test_count", "12");
        assertEquals(4, (int) property.get());
        property.update(13);
        assertEquals("12", prefs.getString("test_count", null));
    }

    private SettingsFactory factory() {
        PrefsStoreProvider store = new PrefsStoreProvider(new ContextProvider(app), () -> prefs);
        return new SettingsFactoryProvider(store, new ScopedLoggerFactoryProvider()).get();
    }

    @Test
    public void factoryPropertiesReadWriteAndListenToTheirKey() {
        // Factory properties use native typed entries (putInt/getInt), unlike the manager's string
        // encoding.
        prefs.edit().putInt("f_int", 5).apply();
        SettingsFactory factory = factory();
        Property<Integer> number = factory.intProperty("f_int", 1);
        assertEquals(5, (int) number.get());
        number.update(8);
        assertEquals(8, prefs.getInt("f_int", 0));
        // Reading a property with nothing stored writes its default, as the string property's "a"
        // shows below.
        assertTrue(factory.booleanProperty("f_bool", true).get());
        assertTrue(prefs.getBoolean("f_bool", false));

        Property<String> text = factory.stringProperty("f_str", "a");
        assertEquals("a", prefs.getString("f_str", null));
        List<String> seen = new ArrayList<>();
        // The listener gets the current value "a" on registration, then "b" from update and "c"
        // from an external write. It ignores the unrelated "f_other" and gets nothing after close,
        // and this all happens synchronously, since the list is checked at once.
        SafeCloseable handle = text.listen(seen::add, InlineExecutor.INSTANCE);
        text.update("b");
        put("f_other", "x");
        put("f_str", "c");
        handle.close();
        text.update("d");
        assertEquals(List.of("a", "b", "c"), seen);
    }

    @Test
    public void loadingTheKeysRegistersEachOnceAndRefusesATakenName() throws Exception {
        // Each public SettingsKeys field holding a key must be the exact instance registered under
        // its key string; the field name serves as the failure message.
        for (Field field : SettingsKeys.class.getFields()) {
            SettingsKey<?> key = (SettingsKey<?>) field.get(null);
            if (key != null) {
                assertSame(field.getName(), key, SettingsKey.registry.get(key.key));
            }
        }
        assertTrue(SettingsKey.registry.get("pref_last_hats_toast_timestamp")
                instanceof LastHatsToastTimestampKey);
        assertThrows(IllegalArgumentException.class,
                () -> new BooleanKey(SettingsKeys.CAMERA_SOUNDS.key, false));
    }

    @Test
    public void tooltipImpressionsCountPerTooltip() {
        TooltipImpressions impressions = (TooltipImpressions) TooltipImpressionsProvider
                .create(() -> prefs, new ContextProvider(app)).get();
        // Counts are kept per tooltip id and start at 0; recordImpression adds one to the stored
        // count (5 becomes 6) and stores a timestamp under an id-suffixed key.
        assertEquals(0, impressions.getImpressionCount("zoom"));
        long before = System.currentTimeMillis();
        impressions.recordImpression("zoom");
        assertEquals(1, impressions.getImpressionCount("zoom"));
        assertTrue(prefs.getLong("tooltip_latest_impression_timestamp_for_zoom", 0) >= before);
        impressions.setImpressionCount("zoom", 5);
        impressions.recordImpression("zoom");
        assertEquals(6, impressions.getImpressionCount("zoom"));
        assertEquals(0, impressions.getImpressionCount("other"));
    }

    @Test
    public void managerWritesOnlyRealChangesAndRemovesOnNull() {
        SettingsManager manager = manager();
        Property<Integer> property = manager.getProperty(COUNT);
        manager.observe(COUNT);
        // Creating and observing the property does not persist the default.
        assertFalse("default not written", prefs.contains("test_count"));

        // "03" parses to 3; since the value is unchanged the manager leaves the text "03" rather
        // than rewriting "3".
        put("test_count", "03");
        assertEquals(3, (int) property.get());
        assertEquals("equal value not rewritten", "03", prefs.getString("test_count", null));

        // A null update removes the entry, so get() falls back to 4.
        property.update(null);
        assertFalse(prefs.contains("test_count"));
        assertEquals(4, (int) property.get());
    }

    @Test
    public void unreadableStoredValuesThrow() {
        // An unparsable stored string makes getValue throw NumberFormatException rather than
        // return the default.
        put("test_count", "abc");
        assertThrows(NumberFormatException.class, () -> manager().getValue(COUNT));

        // Once the default "a" written on creation is removed, get() throws a NullPointerException
        // whose message names the key.
        Property<String> text = factory().stringProperty("f_str", "a");
        prefs.edit().remove("f_str").apply();
        NullPointerException e = assertThrows(NullPointerException.class, text::get);
        assertTrue(e.getMessage().contains("f_str"));
    }
}
