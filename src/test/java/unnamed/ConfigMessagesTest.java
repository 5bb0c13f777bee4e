/*
 * Checks the dispatch(int, Object) contract shared by the message classes in TYPES, each entry
 * being a class's default instance. The tests expect this mapping: code 3 gives MessageInfo, 4 a
 * new instance, 5 a builder, 6 the default instance itself, and 7 a lazily created parser that is
 * then reused. Code 2 with an argument, followed by code 1, gives the stored state byte. The tests
 * also check that class loading registers each default instance and the message extension, and
 * that concurrent first calls for a parser all get the same object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class ConfigMessagesTest {
    /**
     * Order matters: eachTypeAnswersEveryOperation pairs entry i with builders[i].
     */
    private static final GeneratedBase[] TYPES = {ConfigMessage.DEFAULT_INSTANCE, FlagMessage.DEFAULT_INSTANCE,
            NestedConfigMessage.DEFAULT_INSTANCE, DefaultConfig.defaultInstance, VersionedMessage.DEFAULT_INSTANCE};

    @Test
    public void eachTypeAnswersEveryOperation() {
        Class<?>[] builders = {BuilderInstance.class, BuilderInstance.class, BuilderInstance.class,
                ConfigBuilder.class, MessageBuilderInstance.class};
        for (int i = 0; i < TYPES.length; i++) {
            GeneratedBase type = TYPES[i];
            GeneratedBase.MessageInfo info = (GeneratedBase.MessageInfo) type.dispatch(3, null);
            assertSame(type, info.defaultInstance);
            // Every type reports an empty info string.
            assertEquals("", info.info);
            Object fresh = type.dispatch(4, null);
            assertSame(type.getClass(), fresh.getClass());
            assertNotSame(type, fresh);
            BuilderInstance builder = (BuilderInstance) type.dispatch(5, null);
            assertSame(builders[i], builder.getClass());
            assertSame(type, builder.defaultInstance);
            assertSame(type, type.dispatch(6, null));
            ConfigParser parser = (ConfigParser) type.dispatch(7, null);
            assertSame(type, ((ConfigParserImpl) parser).defaultInstance);
            // A second call returns the same parser, which shows that code 7 caches it.
            assertSame(parser, type.dispatch(7, null));
            // VersionedMessage is skipped because its byte follows the last code-2 argument; the
            // others give 1 after dispatch(2, null).
            if (type != VersionedMessage.DEFAULT_INSTANCE) {
                type.dispatch(2, null);
                assertEquals((byte) 1, type.dispatch(1, null));
            }
        }
    }

    @Test
    public void versionedMessageKeepsItsLastInitializedState() {
        VersionedMessage message = new VersionedMessage();
        // A new VersionedMessage starts at 2; a non-null argument to code 2 makes it 1 and a null
        // argument makes it 0.
        assertEquals((byte) 2, message.dispatch(1, null));
        message.dispatch(2, message);
        assertEquals((byte) 1, message.dispatch(1, null));
        message.dispatch(2, null);
        assertEquals((byte) 0, message.dispatch(1, null));
    }

    @Test
    public void loadingRegistersDefaultInstancesAndTheExtension() {
        for (GeneratedBase type : TYPES) {
            // Loading each class puts its default instance into the shared map keyed by its class.
            assertSame(type, GeneratedBase.defaultInstances.get(type.getClass()));
        }
        ExtensionDescriptor extension = ConfigExtensions.messageExtension;
        assertSame(ExtensionDefaults.DEFAULT_INSTANCE, extension.containingType);
        assertSame(FlagMessage.DEFAULT_INSTANCE, extension.defaultValue);
        assertSame(FlagMessage.DEFAULT_INSTANCE, extension.messageDefaultInstance);
        assertEquals(191915334, extension.number);
        assertSame(FieldType.MESSAGE, extension.type);
    }

    @Test
    public void concurrentCallsMakeOneParser() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(8);
        try {
            for (int round = 0; round < 50; round++) {
                // Clearing the cached parsers each round forces the eight threads to race on the
                // first creation again.
                ConfigMessage.parser = null;
                FlagMessage.parser = null;
                NestedConfigMessage.parser = null;
                DefaultConfig.cachedParser = null;
                VersionedMessage.parser = null;
                for (GeneratedBase type : TYPES) {
                    // The latch holds all eight calls until every one is submitted, so they start
                    // together.
                    CountDownLatch start = new CountDownLatch(1);
                    List<Future<Object>> calls = new ArrayList<>();
                    for (int i = 0; i < 8; i++) {
                        calls.add(pool.submit((Callable<Object>) () -> {
                            start.await();
                            return type.dispatch(7, null);
                        }));
                    }
                    start.countDown();
                    Object first = calls.get(0).get();
                    for (Future<Object> call : calls) {
                        assertSame(first, call.get());
                    }
                    // A later call on the test thread must also return the parser the race
                    // produced.
                    assertSame(first, type.dispatch(7, null));
                }
            }
        } finally {
            // In finally, so a failed assertion does not leave the pool's threads running.
            pool.shutdownNow();
        }
    }
}
