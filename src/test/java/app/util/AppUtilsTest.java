/*
 * Tests the static helpers of AppUtils and its shared instance under Robolectric, with the Android
 * classes they touch. R, LOG and ENV are no-op implementations. c wraps a fixed value as an
 * Expression that ignores its resolver, so specs built with spec feed constant values to the
 * transition builders. Several cases write shared statics such as AppConstants.currentScreen and
 * AppConstants.language, and later code sees the last value.
 */
package app.util;

import static app.model.TransitionSpec.Type.*;
import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.util.Xml;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.animation.ScaleTransition;
import app.animation.SlideTransition;
import app.billing.AppConstants;
import app.container.Item;
import app.expression.Expression;
import app.expression.ExpressionResolver;
import app.flags.Flagged;
import app.interpolator.EaseInterpolator;
import app.internal.*;
import app.json.Environment;
import app.json.ErrorLogger;
import app.json.ValidationError;
import app.json.ValidationErrorKind;
import app.model.TransitionInfo;
import app.model.TransitionSpec;

import com.google.android.gms.internal.ads.zzfts;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.collections.EmptySet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    static final ExpressionResolver R = new ExpressionResolver() {};
    static final ErrorLogger LOG = new ErrorLogger() {};
    static final Environment ENV = new Environment() {};

    static <T> Expression<T> c(T value) {
        return new Expression<T>() {
            @Override
            public T evaluate(ExpressionResolver resolver) {
                return value;
            }
        };
    }

    /**
     * It must be volatile: AtomicReferenceFieldUpdater.newUpdater rejects a field that is not
     * volatile.
     */
    volatile Object slot = "a";

    @Test
    public void categoryTypePerScreen() {
        // Each pair is a screen name and the table getCategoryType should give for it. Settings
        // gives null, and currentScreen is left at Settings afterwards.
        String[][] cases = {{"Main", "article"}, {"Favourite", "favourite"}, {"Material", "note"},
                {"Note category", "note"}, {"Settings", null}};
        for (String[] c : cases) {
            AppConstants.currentScreen = c[0];
            assertEquals(c[0], c[1], AppUtils.getCategoryType());
        }
    }

    @Test
    public void stripHtmlCleansAndCutsAtAWord() {
        // Tags are dropped, &nbsp; becomes a space, and "12." comes out as "12)".
        assertEquals("Step 12) Go", AppUtils.stripHtml("<p>Step&nbsp;12. <b>Go</b></p>"));
        // 40 words of 9 characters each, counting separators, make 359 characters. The result
        // keeps the 33 words (296 characters) that end before the 300th character and adds an
        // ellipsis. A 300-character run with no space is kept whole, still with the ellipsis.
        String words = String.join(" ", Collections.nCopies(40, "abcdefgh"));
        assertEquals(String.join(" ", Collections.nCopies(33, "abcdefgh")) + "...", AppUtils.stripHtml(words));
        String noSpace = String.join("", Collections.nCopies(300, "x"));
        assertEquals(noSpace + "...", AppUtils.stripHtml(noSpace));
    }

    @Test
    public void extractTimeAndWordForms() {
        assertEquals("13:45", AppUtils.extractTime("2024-01-02 13:45:10", true));
        assertEquals("2024-01-02", AppUtils.extractTime("2024-01-02 13:45:10", false));
        // With language 1 the forms are Russian: 1 takes the singular, 23 the few form and 11 the
        // many form. Language 2 gives the English singular and plural.
        AppConstants.language = 1;
        assertEquals("слово", AppUtils.getWordsForm(1));
        assertEquals("слова", AppUtils.getWordsForm(23));
        assertEquals("слов", AppUtils.getWordsForm(11));
        AppConstants.language = 2;
        assertEquals("word", AppUtils.getWordsForm(1));
        assertEquals("words", AppUtils.getWordsForm(3));
    }

    @Test
    public void setsBySize() {
        // No items give Kotlin's EmptySet instance, and duplicates collapse with first-seen order
        // kept. singletonOrEmpty hands back a set of two or more as the same object.
        assertSame(EmptySet.INSTANCE, AppUtils.setOf());
        assertEquals(Collections.singleton("a"), AppUtils.setOf("a"));
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(AppUtils.setOf("a", "b", "a")));
        assertSame(EmptySet.INSTANCE, AppUtils.singletonOrEmpty(new HashSet<>()));
        assertEquals(Collections.singleton(1), AppUtils.singletonOrEmpty(new HashSet<>(Arrays.asList(1))));
        Set<Integer> two = new HashSet<>(Arrays.asList(1, 2));
        assertSame(two, AppUtils.singletonOrEmpty(two));
    }

    @Test
    public void writesAndReadsFiles() throws Exception {
        File file = File.createTempFile("apputils", ".txt");
        // The file starts with 20000 zero bytes. 3000 copies of a five-letter Cyrillic word and a
        // space take 33000 UTF-8 bytes. Reading back exactly the text shows that none of the old
        // bytes stay in front, and once the file is deleted, reading throws FileNotFoundException.
        Files.write(file.toPath(), new byte[20000]);
        String text = String.join("", Collections.nCopies(3000, "слово "));
        AppUtils.writeBytes(file, text.getBytes("UTF-8"));
        assertEquals(text, AppUtils.readFileText(file));
        file.delete();
        assertThrows(FileNotFoundException.class, () -> AppUtils.readFileText(file));
    }

    @Test
    public void casLoopSwapsOnlyTheExpectedValue() {
        AtomicReferenceFieldUpdater<AppUtilsTest, Object> updater =
                AtomicReferenceFieldUpdater.newUpdater(AppUtilsTest.class, Object.class, "slot");
        // The expected "b" does not match the current "a", so false is returned and slot is
        // unchanged. With the current value as the expected one, the swap to "c" succeeds.
        assertFalse(AppUtils.casLoop(updater, this, "b", "c"));
        assertTrue(AppUtils.casLoop(updater, this, slot, "c"));
        assertEquals("c", slot);
    }

    @Test
    public void flagsContainersAndRecycling() {
        Flagged flagged = new Flagged();
        // enableFlag returns its argument with locked and enabled both set. addAllTo hands each
        // element to the consumer in list order. recycle disposes a Disposable and throws
        // ClassCastException for anything else.
        assertSame(flagged, AppUtils.enableFlag(flagged));
        assertTrue(flagged.flags.locked && flagged.flags.enabled);
        Item a = new Item() {}, b = new Item() {};
        List<Item> added = new ArrayList<>();
        AppUtils.addAllTo(added::add, new ArrayList<>(Arrays.asList(a, b)));
        assertEquals(Arrays.asList(a, b), added);
        boolean[] disposed = {false};
        AppUtils.instance.recycle((Disposable) () -> disposed[0] = true);
        assertTrue(disposed[0]);
        assertThrows(ClassCastException.class, () -> AppUtils.instance.recycle("x"));
    }

    @Test
    public void readsTheTypeField() throws Exception {
        // A missing or null type gives MISSING_VALUE; an empty string or a number gives
        // INVALID_VALUE. The case string serves as the failure message.
        assertEquals("text", AppUtils.readType(new JSONObject("{\"type\":\"text\"}"), LOG, ENV));
        String[] bad = {"{}", "{\"type\":null}", "{\"type\":\"\"}", "{\"type\":5}"};
        ValidationErrorKind[] kinds = {ValidationErrorKind.MISSING_VALUE, ValidationErrorKind.MISSING_VALUE,
                ValidationErrorKind.INVALID_VALUE, ValidationErrorKind.INVALID_VALUE};
        for (int i = 0; i < bad.length; i++) {
            JSONObject json = new JSONObject(bad[i]);
            ValidationError e = assertThrows(ValidationError.class,
                    () -> AppUtils.readType(json, LOG, ENV));
            assertEquals(bad[i], kinds[i], e.kind);
        }
    }

    @Test
    public void resolveNeedsATemplate() throws Exception {
        // The shared instance holds no card template, so resolve has nothing to build from and
        // reports MISSING_TEMPLATE.
        assertNull(AppUtils.instance.get("card"));
        ValidationError e = assertThrows(ValidationError.class, () -> AppUtils.instance.resolve("card", new JSONObject()));
        assertEquals(ValidationErrorKind.MISSING_TEMPLATE, e.kind);
    }

    /**
     * Builds a spec of constant expressions with a 250 ms duration and a linear curve. A null
     * scale leaves that expression unset, and no children leave the list null.
     */
    static TransitionSpec spec(TransitionSpec.Type type, Double in, Double out, TransitionSpec... children) {
        TransitionSpec spec = new TransitionSpec();
        spec.type = c(type);
        spec.inScale = in == null ? null : c(in);
        spec.outScale = out == null ? null : c(out);
        spec.children = children.length == 0 ? null : Arrays.asList(children);
        spec.duration = c(250L);
        spec.interpolator = c(TransitionSpec.Curve.LINEAR);
        return spec;
    }

    @Test
    public void createsTransitionsPerType() {
        TransitionInfo.Direction top = TransitionInfo.Direction.TOP;
        Transition fade = AppUtils.createTransition(spec(FADE, null, null), top, false, R);
        assertTrue(fade instanceof Fade);
        assertEquals(250, fade.getDuration());
        assertTrue(fade.getInterpolator() instanceof LinearInterpolator);
        // The boolean picks the scale: true takes inScale and false takes outScale. So TRANSLATE
        // 0.5/0.8 with true gives 0.5, and with false and no out scale gives null, while SCALE
        // with no out scale gives 1. Direction TOP becomes the TOP slide edge.
        SlideTransition slide = (SlideTransition) AppUtils.createTransition(spec(TRANSLATE, 0.5, 0.8), top, true, R);
        assertEquals(0.5f, slide.scale, 0f);
        assertEquals(android.view.Gravity.TOP, slide.getSlideEdge());
        assertNull(((SlideTransition) AppUtils.createTransition(spec(TRANSLATE, 0.5, null), top, false, R)).scale);
        assertEquals(1f, ((ScaleTransition) AppUtils.createTransition(spec(SCALE, 0.5, null), top, false, R)).scale, 0f);
        ScaleTransition scale = (ScaleTransition) AppUtils.createTransition(spec(SCALE, 0.5, 0.8), top, false, R);
        assertEquals(0.8f, scale.scale, 0f);
        View view = new View(RuntimeEnvironment.getApplication());
        // onAppear animates from the stored scale up to 1: at fraction 0 the view is at 0.8, and
        // at 1 it is full size.
        ValueAnimator appear = (ValueAnimator) scale.onAppear(null, view, null, null);
        appear.setCurrentFraction(0f);
        assertEquals(0.8f, view.getScaleX(), 0f);
        appear.setCurrentFraction(1f);
        assertEquals(1f, view.getScaleY(), 0f);
        // NATIVE and NO_ANIMATION build no transition.
        for (TransitionSpec.Type none : new TransitionSpec.Type[] {NATIVE, NO_ANIMATION}) {
            assertNull(AppUtils.createTransition(spec(none, null, null), top, false, R));
        }
        // A SET builds its children in order and passes its boolean down, so the child SCALE with
        // an in scale of 2.0 gets 2. The set also takes the 250 ms duration.
        TransitionSet set = (TransitionSet) AppUtils.createTransition(spec(SET, null, null,
                spec(FADE, null, null), spec(SCALE, 2.0, null)), top, true, R);
        assertEquals(2, set.getTransitionCount());
        assertEquals(2f, ((ScaleTransition) set.getTransitionAt(1)).scale, 0f);
        assertEquals(250, set.getDuration());

        TransitionInfo info = new TransitionInfo();
        info.direction = c(TransitionInfo.Direction.RIGHT);
        // createFadeSet pairs a Fade with a slide toward the info's direction, under an
        // EaseInterpolator.
        TransitionSet fadeSet = AppUtils.createFadeSet(info, R);
        assertTrue(fadeSet.getTransitionAt(0) instanceof Fade);
        assertEquals(android.view.Gravity.RIGHT, ((SlideTransition) fadeSet.getTransitionAt(1)).getSlideEdge());
        assertTrue(fadeSet.getInterpolator() instanceof EaseInterpolator);
    }

    @Test
    public void blurWithoutFiltersHandsTheBitmapAtOnce() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Object[] got = {null};
        // With null for the third argument and a default BlurComponent, the callback receives the
        // very same bitmap before blurBitmap returns.
        AppUtils.blurBitmap(bitmap, new View(RuntimeEnvironment.getApplication()), null,
                new app.component.BlurComponent() {}, R, b -> got[0] = b);
        assertSame(bitmap, got[0]);
    }

    @Test
    public void loadWithTimeoutTakesTheResultOrFallsBack() {
        // sourceKind is a static of Listener and is reset before each call. An uninterrupted load
        // sets it to 2 and returns d of 1.
        Listener.sourceKind = 0;
        zzfts result = AppUtils.loadWithTimeout(RuntimeEnvironment.getApplication(), 1, "u", "c", new Listener());
        assertEquals(1, result.d);
        assertEquals(2, Listener.sourceKind);
        Listener.sourceKind = 0;
        // With the thread already interrupted, the result still has d of 1, but sourceKind stays 0
        // and a message is logged under TimeoutLoader.
        Thread.currentThread().interrupt();
        assertEquals(1, AppUtils.loadWithTimeout(RuntimeEnvironment.getApplication(), 1, "u", "c", new Listener()).d);
        assertEquals(0, Listener.sourceKind);
        assertTrue(ShadowLog.getLogsForTag("TimeoutLoader").stream().anyMatch(l -> l.msg.startsWith("2009")));
    }

    @Test
    public void opusPacketsCarryPreSkipAndPreRoll() {
        // A 19-byte Opus identification header. Bytes 10 and 11 hold the little-endian pre-skip,
        // 0x0138 = 312 samples, which at 48 kHz is 6.5 ms.
        byte[] header = new byte[19];
        header[10] = 0x38;
        header[11] = 0x01;
        // The header itself comes back as packet 0. Packets 1 and 2 are native-order longs in
        // nanoseconds: 6,500,000 for the pre-skip and 80,000,000 for the pre-roll.
        ArrayList<Object> packets = AppUtils.makeOpusPackets(header);
        assertSame(header, packets.get(0));
        assertEquals(6500000L, ByteBuffer.wrap((byte[]) packets.get(1)).order(ByteOrder.nativeOrder()).getLong());
        assertEquals(80000000L, ByteBuffer.wrap((byte[]) packets.get(2)).order(ByteOrder.nativeOrder()).getLong());
    }

    @Test
    public void hpkeIdsMapOrAreRefused() throws Exception {
        // The third id picks the AEAD: 3 and 4 give AES-GCM with 16- and 32-byte keys, and 5 gives
        // ChaCha20-Poly1305. The first id picks the KEM, with its curve and KDF, and the second
        // picks the KDF alone. Ids 6, 7 and 2 in those places are refused with
        // IllegalArgumentException.
        assertEquals(16, ((AesGcmAead) AppUtils.createHpkeAead(new HpkeSuite(0, 0, 3))).keyLength);
        assertEquals(32, ((AesGcmAead) AppUtils.createHpkeAead(new HpkeSuite(0, 0, 4))).keyLength);
        assertTrue(AppUtils.createHpkeAead(new HpkeSuite(0, 0, 5)) instanceof ChaCha20Poly1305Aead);
        EcKem x25519 = (EcKem) AppUtils.createHpkeKem(new HpkeSuite(3, 0, 0));
        assertEquals(5, x25519.curve);
        assertEquals("HmacSha256", x25519.kdf.macAlgorithm);
        EcKem p521 = (EcKem) AppUtils.createHpkeKem(new HpkeSuite(6, 0, 0));
        assertEquals(3, p521.curve);
        assertEquals("HmacSha384", AppUtils.createHpkeKdf(new HpkeSuite(0, 4, 0)).macAlgorithm);
        assertThrows(IllegalArgumentException.class, () -> AppUtils.createHpkeAead(new HpkeSuite(0, 0, 6)));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.createHpkeKem(new HpkeSuite(7, 0, 0)));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.createHpkeKdf(new HpkeSuite(0, 2, 0)));
    }

    @Test
    public void readsAttributesOfAStartTag() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new java.io.StringReader("<font name=\"a\" weight=\"700\"/>"));
        // Before next, the parser sits at the start of the document, so no tag matches; after
        // next, the font start tag does. A missing attribute reads as null.
        assertFalse(AppUtils.isStartTagNamed(parser, "font"));
        parser.next();
        assertTrue(AppUtils.isStartTagNamed(parser, "font"));
        assertFalse(AppUtils.isStartTagNamed(parser, "family"));
        assertEquals("700", AppUtils.getAttributeValue(parser, "weight"));
        assertNull(AppUtils.getAttributeValue(parser, "style"));
    }
}
