/*
 * Tests the static helpers in CodecUtils under Robolectric: registering a keyset from a stored
 * setting or through a reflective lookup, sorting validation errors, copying layout params,
 * working with throwables, comparing with nulls first, looking up AC-3 frame lengths and recycling
 * handles. Registration state is held in statics that every test shares (CodecUtils.keysetHandle,
 * Configs.current.store and the KeysetSchema key infos). The registers helper clears the handle
 * before each attempt, and reset clears all three after each test.
 */
package app.util;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import app.config.Configs;
import app.internal.KeyInfo;
import app.internal.KeysetSchema;
import app.internal.ReflectionHelper;
import app.internal.TinkSettings;
import app.json.ValidationError;
import app.json.ValidationErrorKind;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodecUtilsTest {

    /** A keyset: primary key id 42 and one (empty) key. */
    static final String KEYSET = "CCoSAgAA";

    /**
     * Returns the same keyset string as KEYSET; the lookup test redirects findMethod to this
     * method, so the reflective path can register a keyset too.
     */
    static String keyset() {
        return KEYSET;
    }

    /**
     * Runs after every test, so a handle, setting or key info left by one test never decides
     * whether the next one registers.
     */
    @After
    public void reset() {
        CodecUtils.keysetHandle = null;
        Configs.current.store.clear();
        KeysetSchema.instance.keyInfos().clear();
    }

    /**
     * The handle is nulled first because registerConfig keeps a handle it already has. No
     * ReflectionHelper is passed, so the stored setting is all that is tried. Returns whether a
     * handle now exists.
     */
    static boolean registers(String stored) throws Exception {
        CodecUtils.keysetHandle = null;
        Configs.current.store.put(TinkSettings.KEYSET_PROPERTY, stored);
        CodecUtils.registerConfig(null);
        return CodecUtils.keysetHandle != null;
    }

    @Test
    public void registersAStoredKeysetOnce() throws Exception {
        assertTrue(registers(KEYSET));
        assertEquals(42, CodecUtils.keysetHandle.primaryKeyId);
        Object handle = CodecUtils.keysetHandle;
        // Once a handle exists, even an unparseable setting leaves it in place; assertSame checks
        // that it is the same object, not just an equal one.
        Configs.current.store.put(TinkSettings.KEYSET_PROPERTY, "!!");
        CodecUtils.registerConfig(null);
        assertSame(handle, CodecUtils.keysetHandle);
    }

    @Test
    public void anEmptySettingFallsBackToTheLookup() throws Exception {
        // An empty setting with no helper gives no handle, and a default ReflectionHelper gives
        // none either. Only the override that resolves to keyset() yields primary key id 42.
        assertFalse(registers(""));
        CodecUtils.registerConfig(new ReflectionHelper());
        assertNull(CodecUtils.keysetHandle);
        CodecUtils.registerConfig(new ReflectionHelper() {
            @Override
            public Method findMethod(String className, String methodName) {
                // Ignores the class and method names it is asked for and always resolves to
                // keyset() in this test class.
                return super.findMethod(CodecUtilsTest.class.getName(), "keyset");
            }
        });
        assertEquals(42, CodecUtils.keysetHandle.primaryKeyId);
    }

    @Test
    public void badKeysetsAreIgnored() throws Exception {
        // Each malformed string leaves the handle null, and no exception gets out of
        // registerConfig.
        assertFalse(registers("!!"));
        assertFalse(registers("CCo"));
        assertFalse(registers("CCoSBQAA"));
        assertFalse(registers("CCoT"));
    }

    @Test
    public void entriesNeedTheirNamesAndOnlyTinkCataloguesAreSkipped() throws Exception {
        // Each row blanks one of the three KeyInfo names, or gives a catalogue name that is not in
        // the Tink list. A single such entry is enough to stop KEYSET from registering. After
        // that, the eight Tink-prefixed catalogue names with nonempty fields let it register.
        String[][] missing = {{"", "Aead", "TinkAead"}, {"url", "", "TinkAead"}, {"url", "Aead", ""}, {"url", "Aead", "Other"}};
        for (String[] m : missing) {
            KeysetSchema.instance.keyInfos().clear();
            KeysetSchema.instance.keyInfos().add(new KeyInfo(m[0], m[1], m[2], true));
            assertFalse(String.join("/", m), registers(KEYSET));
        }
        KeysetSchema.instance.keyInfos().clear();
        for (String name : new String[] {"Aead", "Mac", "HybridDecrypt", "HybridEncrypt", "PublicKeySign",
                "PublicKeyVerify", "StreamingAead", "DeterministicAead"}) {
            KeysetSchema.instance.keyInfos().add(new KeyInfo("url", "p", "Tink" + name, true));
        }
        assertTrue(registers(KEYSET));
    }

    @Test
    public void onlyThreeKindsAreMissingOrInvalid() {
        // Loops over every enum constant, so any kind added later is checked against the three
        // expected ones. The message is empty because only the kind is meant to decide the result.
        for (ValidationErrorKind kind : ValidationErrorKind.values()) {
            boolean expected = kind == ValidationErrorKind.MISSING_VARIABLE || kind == ValidationErrorKind.INVALID_VALUE
                    || kind == ValidationErrorKind.TYPE_MISMATCH;
            assertEquals(kind.name(), expected, CodecUtils.isMissingOrInvalid(new ValidationError(kind, "")));
        }
    }

    @Test
    public void copiesLayoutParams() {
        // The target ends up with width 10, height 20, top margin 2 and start margin 5. A plain
        // LayoutParams source then replaces only the size (7), leaving top at 2, and a null source
        // changes nothing.
        ViewGroup.MarginLayoutParams source = new ViewGroup.MarginLayoutParams(10, 20);
        source.setMargins(1, 2, 3, 4);
        source.setMarginStart(5);
        ViewGroup.MarginLayoutParams target = new ViewGroup.MarginLayoutParams(0, 0);
        CodecUtils.copyLayoutParams(target, source);
        assertEquals(10, target.width);
        assertEquals(20, target.height);
        assertEquals(2, target.topMargin);
        assertEquals(5, target.getMarginStart());
        ViewGroup.LayoutParams plain = new ViewGroup.LayoutParams(7, 8);
        CodecUtils.copyLayoutParams(target, plain);
        assertEquals(7, target.width);
        assertEquals(2, target.topMargin);
        CodecUtils.copyLayoutParams(target, null);
        assertEquals(7, target.width);
    }

    @Test
    public void throwableHelpers() {
        // Adding main to itself records nothing and throws nothing, so other is the only
        // suppressed entry. The trace starts with the exception's toString and includes a
        // Suppressed section.
        Exception main = new IllegalStateException("boom"), other = new RuntimeException();
        CodecUtils.addSuppressed(main, other);
        CodecUtils.addSuppressed(main, main);
        assertArrayEquals(new Throwable[] {other}, main.getSuppressed());
        String trace = CodecUtils.stackTraceToString(main);
        assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
        assertTrue(trace.contains("Suppressed: java.lang.RuntimeException"));
    }

    @Test
    public void comparesWithNullFirst() {
        // Null sorts before any non-null value with exactly -1 or 1; between two non-nulls only
        // the sign is checked.
        assertEquals(0, CodecUtils.compareNullable(null, null));
        assertEquals(-1, CodecUtils.compareNullable(null, "a"));
        assertEquals(1, CodecUtils.compareNullable("a", null));
        assertTrue(CodecUtils.compareNullable("a", "b") < 0);
    }

    @Test
    public void ac3FrameLengths() {
        // Valid first arguments are 0 to 2 and valid second arguments 0 to 37; anything outside
        // either range, negatives included, gives -1.
        assertEquals(256, CodecUtils.getFrameLength(0, 8));
        assertEquals(280, CodecUtils.getFrameLength(1, 9));
        assertEquals(384, CodecUtils.getFrameLength(2, 8));
        assertEquals(2560, CodecUtils.getFrameLength(0, 37));
        assertEquals(-1, CodecUtils.getFrameLength(3, 8));
        assertEquals(-1, CodecUtils.getFrameLength(-1, 8));
        assertEquals(-1, CodecUtils.getFrameLength(0, 38));
        assertEquals(-1, CodecUtils.getFrameLength(0, -1));
    }

    @Test
    public void recyclesHandles() {
        // A one-element array lets the lambda set a flag. recycle closes a CloseableHandle and
        // casts whatever it is given, so a String makes it throw ClassCastException.
        boolean[] closed = {false};
        CodecUtils.SHARED.recycle((app.internal.CloseableHandle) () -> closed[0] = true);
        assertTrue(closed[0]);
        assertThrows(ClassCastException.class, () -> CodecUtils.SHARED.recycle("x"));
    }
}
