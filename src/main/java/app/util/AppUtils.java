/*
 * Collects independent static helpers: screen-to-category mapping, Kotlin-style set builders,
 * reading the JSON "type" field, UTF-8 file reading and writing, HTML text trimming, word-count
 * plurals, building Android transitions from evaluated specs, choosing HPKE algorithms by suite
 * id, XML attribute lookup and a compare-and-set retry loop. Apart from loadWithTimeout writing
 * Listener.sourceKind, the static methods keep no state of their own. The only cross-calls are
 * readType into readTypeField, readFileText into sneakyThrow, and createTransition into itself for
 * nested sets. The shared instance also serves as a Recyclable that disposes resources and as a
 * Resolver that forwards lookups to ResolverBridge.
 */
package app.util;

import app.billing.AppConstants;

import android.content.Context;
import android.graphics.Bitmap;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;

import kotlin.io.CloseableKt;

import app.model.ResolverBridge;
import app.model.TransitionInfo;
import app.model.TransitionSpec;

import com.google.android.gms.internal.ads.zzfts;

import app.animation.ScaleTransition;
import app.animation.SlideTransition;

import app.internal.AesGcmAead;
import app.internal.ChaCha20Poly1305Aead;
import app.internal.Dispatcher;
import app.internal.Disposable;
import app.internal.EcKem;
import app.internal.HkdfKdf;
import app.internal.HpkeAead;
import app.internal.HpkeKem;
import app.internal.HpkeKemFactory;
import app.internal.HpkeSuite;
import app.internal.InterpolatorFactory;
import app.internal.JsonErrors;
import app.internal.Listener;
import app.internal.Recyclable;
import app.internal.TaskExecutor;
import app.internal.TimeoutLoader;
import kotlin.NoWhenBranchMatchedException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.view.UiUtils;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import kotlin.collections.MapsKt;
import kotlin.collections.EmptySet;

import app.json.Environment;
import app.json.ErrorLogger;
import app.json.Result;
import app.json.TypeValidator;
import app.json.Validator;

import app.flags.Flagged;

import app.image.BlurRunnable;

import app.expression.Expression;
import app.expression.ExpressionResolver;

import app.resolver.Resolver;

import app.interpolator.EaseInterpolator;

import kotlin.jvm.functions.Function1;

import app.component.BlurComponent;

import kotlin.jvm.internal.Intrinsics;

import app.container.Container;
import app.container.Item;

import kotlin.text.Charsets;

public class AppUtils implements Recyclable, Resolver {
    /**
     * Single shared instance; the class has no instance fields, so its Recyclable and Resolver
     * behaviour is the same from any instance.
     */
    public static final AppUtils instance = new AppUtils();
    public static final int[] ORIENTATION_ATTRS = new int[] {android.R.attr.orientation};
    public static final Dispatcher dispatcher = new Dispatcher();
    public static final TaskExecutor executor = new TaskExecutor(1);

    /**
     * Calls lock() on the flags before setting enabled, and returns the object it was given so
     * calls can be chained.
     */
    public static final Flagged enableFlag(Flagged flagged) {
        flagged.flags.lock();
        flagged.flags.enabled = true;
        return flagged;
    }

    /**
     * Builds a set of a Fade and a SlideTransition whose edge comes from evaluating info.direction
     * against resolver, with no scale passed; the single EaseInterpolator is set on the whole set
     * rather than on each child.
     */
    public static final TransitionSet createFadeSet(final TransitionInfo info, final ExpressionResolver resolver) {
        return new TransitionSet()
                .addTransition(new Fade())
                .addTransition(new SlideTransition(info.direction.evaluate(resolver), null))
                .setInterpolator(new EaseInterpolator());
    }

    /**
     * Maps the current screen name to a category: "Main" gives "article", "Favourite" gives
     * "favourite", "Material" or "Note category" give "note". Any other screen, including a null
     * name (areEqual is null-safe), returns null, so callers must handle a null category.
     */
    public static String getCategoryType() {
        String categoryType = null;
        if (Intrinsics.areEqual(AppConstants.currentScreen, "Main")) {
            categoryType = "article";
        }

        if (Intrinsics.areEqual(AppConstants.currentScreen, "Favourite")) {
            categoryType = "favourite";
        }

        if (Intrinsics.areEqual(AppConstants.currentScreen, "Material") || Intrinsics.areEqual(AppConstants.currentScreen, "Note category")) {
            categoryType = "note";
        }

        return categoryType;
    }
    /**
     * Returns the shared EmptySet for size 0 and a new immutable singleton for size 1; for two or
     * more elements it returns the argument itself, not a copy, so later changes to that set show
     * through.
     */
    public static final <T> Set<T> singletonOrEmpty(final Set<? extends T> set) {
        Set result;
        switch (set.size()) {
            case 0:
                result = EmptySet.INSTANCE;
                break;
            case 1:
                result = Collections.singleton(set.iterator().next());
                Intrinsics.checkNotNullExpressionValue(result, "singleton(element)");
                break;
            default:
                result = set;
        }

        return result;
    }

    /**
     * Reads the "type" key. A missing key and an explicit JSON null are treated alike and raise
     * the missing-field error; a present value that the validator rejects raises the invalid-field
     * error carrying that value. Only a validated value is returned.
     */
    public static final Object readTypeField(final JSONObject object, final Validator validator, final ErrorLogger logger, final Environment environment) {
        Intrinsics.checkNotNullParameter(object, "<this>");
        Intrinsics.checkNotNullParameter(validator, "validator");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(environment, "env");
        Object type = object.opt("type");
        // opt returns JSONObject.NULL for a JSON null, so it is mapped to null here and the
        // missing check below catches it.
        if (Intrinsics.areEqual(type, JSONObject.NULL)) {
            type = null;
        }

        if (type == null) {
            throw JsonErrors.missingField("type", object);
        } else if (!validator.validate(type)) {
            throw JsonErrors.invalidField(object, "type", type);
        } else {
            return type;
        }
    }


    /**
     * Reads the whole file as UTF-8 text. Any failure, including a checked IOException from
     * opening or reading, is rethrown unchanged through sneakyThrow, so callers see the original
     * exception although the method declares none.
     */
    public static String readFileText(File file) {
        try {
            String text;
            Charset charset = Charsets.UTF_8;
            Intrinsics.checkNotNullParameter(charset, "charset");

            Throwable failure = null;

            // The reader owns the FileInputStream, so closing the reader in closeFinally also
            // closes the file.
            Reader reader = new InputStreamReader(new FileInputStream(file), charset);
            try {
                StringWriter buffer = new StringWriter();
                // Copies in 8192-char chunks until read returns -1; a count of 0 writes nothing
                // and the loop reads again.
                char[] chars = new char[8192];

                int count;
                while ((count = reader.read(chars)) >= 0) {
                    buffer.write(chars, 0, count);
                }

                String content = buffer.toString();
                Intrinsics.checkNotNullExpressionValue(content, "buffer.toString()");
                text = content;
            } catch (Throwable e) {
                // Keeps the failure so closeFinally can add any close error to it as suppressed
                // instead of replacing it.
                failure = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, failure);
            }

            return text;
        } catch (Throwable e) {
            // sneakyThrow always throws, so this throw statement only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }


    /**
     * Kotlin-style setOf. No values gives the shared EmptySet, one value gives a singleton, and
     * more values give a LinkedHashSet that keeps first-seen order and drops duplicates; for ("a",
     * "b", "a") the result holds "a" then "b".
     */
    public static final Set setOf(Object... values) {
        Set result;
        if (values.length > 0) {
            switch (values.length) {
                case 0:
                    result = EmptySet.INSTANCE;
                    break;
                case 1:
                    result = Collections.singleton(values[0]);
                    Intrinsics.checkNotNullExpressionValue(result, "singleton(element)");
                    break;
                default:
                    // mapCapacity sizes the backing table for values.length entries, so adding
                    // them does not trigger a rehash.
                    LinkedHashSet set = new LinkedHashSet(MapsKt.mapCapacity(values.length));
                    result = set;
                    Collections.addAll(set, values);
            }
        } else {
            result = EmptySet.INSTANCE;
        }

        return result;
    }

    /**
     * Starts a TimeoutLoader and waits at most 50 seconds for its first result. A timeout leaves
     * result null, and an interruption is reported with code 2009 and also falls back to null.
     * Code 3004 is reported on both paths. A null result is replaced by new zzfts(1, 1, null), so
     * callers never get null back.
     */
    public static zzfts loadWithTimeout(Context context, int timeToCheck, String urlToDownload, String cacheBaseDir, Listener listener) {
        TimeoutLoader task = new TimeoutLoader(context, timeToCheck, urlToDownload, cacheBaseDir, listener);
        zzfts result;
        try {
            result = task.results.poll(50000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e){
            task.report(2009, task.session, e);
            result = null;
        }
        task.report(3004, task.session, null);
        if (result != null) {
            // Listener.sourceKind changes only when a result arrived: it becomes 3 when that
            // result's d field is 7 and 2 otherwise. On a timeout or an interruption the previous
            // value stays.
            Listener.sourceKind = (result != null && result.d == 7) ? 3 : 2;
        }
        return result != null ? result : new zzfts(1, 1, null);
    }


    /**
     * Builds a list of three byte arrays: the header itself, the pre-skip converted to
     * nanoseconds, and a fixed 80000000 value. Each long is packed into 8 bytes in the device's
     * native byte order. The array needs at least 12 bytes or the indexing throws.
     */
    public static ArrayList<Object> makeOpusPackets(final byte[] audioSpecificConfig) {
        byte highByte = audioSpecificConfig[11];
        byte lowByte = audioSpecificConfig[10];
        ArrayList<Object> csd = new ArrayList<>(3);
        csd.add(audioSpecificConfig);
        // Pre-skip is a little-endian 16-bit count at bytes 10 and 11, and masking with 255 stops
        // sign extension. For bytes 0x38 and 0x01 it is 0x0138 = 312, and 312 * 1000000000 / 48000
        // = 6500000. The L suffix makes the multiplication long, so even 65535 * 10^9 cannot
        // overflow.
        int preSkip = (highByte & 255) << 8 | lowByte & 255;
        long preSkipNs = preSkip * 1000000000L / 48000L;
        ByteBuffer csd1 = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs);
        csd.add(csd1.array());
        ByteBuffer csd2 = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L);
        csd.add(csd2.array());
        return csd;
    }


    /**
     * Without filters the callback receives the original bitmap at once, on the calling thread.
     * With filters, the bitmap, filters and callback are handed to a BlurRunnable that is posted
     * to the view instead of running here.
     */
    public static final void blurBitmap(final Bitmap bitmap, final View view, final List filters,
                                       final BlurComponent component, final ExpressionResolver resolver, final Function1 callback) {
        Intrinsics.checkNotNullParameter(view, "target");
        Intrinsics.checkNotNullParameter(component, "component");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        if (filters == null) {
            callback.invoke(bitmap);
        } else {
            UiUtils.post(view, new BlurRunnable(view, view, bitmap, filters, component, resolver, callback));
        }
    }


    /**
     * Strips tags by shortest match, turns &nbsp; into a space and "12." into "12)".
     */
    public static String stripHtml(String html) {
        String str = html.replaceAll("<(.*?)>", "");
        str = str.replaceAll("&nbsp;"," ");
        str = str.replaceAll("(\\d+)\\.","$1)");
        // Text of 300 or more characters is cut to its first 300 characters and then "..." is
        // appended. For example, if the last space among those 300 is at index 295, the result is
        // 295 characters plus the ellipsis.
        if (str.length() >= 300) {
            String cut = str.substring(0,300);
            int lastSpace = cut.lastIndexOf(" ");
            // Cut at the last word boundary when there is one
            return (lastSpace >= 0 ? cut.substring(0, lastSpace) : cut) + "...";
        } else {
            return str;
        }
    }

    /**
     * Splits on spaces. In time mode it returns the first five characters of the second token, so
     * "X 14:30:15" yields "14:30"; otherwise it returns the first token. Time mode throws if there
     * is no space or if the second token is shorter than five characters.
     */
    public static String extractTime(String datetime, boolean isTimeAndDate) {
        return isTimeAndDate ? datetime.split(" ")[1].substring(0, 5) : datetime.split(" ")[0];
    }


    /**
     * Picks the noun form for a word count. For language 1 only the last decimal digit matters: a
     * whole count of 1 gives "слово", a last digit of 2 to 4 gives "слова", and anything else
     * gives "слов". So 3 and 23 give "слова", while 21 and 5 give "слов". Other languages use
     * "word" only for exactly 1.
     */
    public static String getWordsForm(int wordcount) {
        String words;

        if (AppConstants.language == 1) {
            String number = String.valueOf(wordcount);
            // split("") yields one string per character, so the last element is the last digit;
            // for a negative count the minus sign comes first and does not affect this.
            int last = Integer.parseInt(Arrays.asList(number.split("")).get(number.split("").length - 1));
            words = wordcount == 1 ? "слово" : "слов";
            words = last > 1 && last < 5? "слова" : words;

        } else {

            words = wordcount == 1 ?  "word" : "words";

        }

        return words;
    }

    /**
     * Assumes the resource is a Disposable; any other type fails with ClassCastException.
     */
    @Override
    public final void recycle(Object resource) {
        ((Disposable) resource).dispose();
    }


    /**
     * Passes this resolver, the name and the JSON to ResolverBridge, which produces the result.
     */
    @Override
    public Result resolve(String name, JSONObject jsonObject) {
        return ResolverBridge.delegate(this, name, jsonObject);
    }

    @Override
    public Result get(String s) {
        return null;
    }


    /**
     * Adds each item to the container in list order; the list itself is not changed.
     */
    public static final void addAllTo(Container container, ArrayList<Item> items) {
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Item item = (Item) iterator.next();
            container.add(item);
        }
    }

    /**
     * Same as readTypeField, using a TypeValidator built with 0 as the validator.
     */
    public static Object readType(final JSONObject object, final ErrorLogger logger, final Environment environment) {
        return readTypeField(object, new TypeValidator(0), logger, environment);
    }


    /**
     * Turns a transition spec into an Android Transition. The evaluated type is switched on by
     * ordinal, so reordering that enum's constants changes which transition is built. Cases 3 and
     * 5 produce null, and a null transition skips both duration and interpolator and is returned
     * as null. A hide transition reads inScale and a show transition reads outScale.
     */
    public static final Transition createTransition(final TransitionSpec spec,
                                                    final TransitionInfo.Direction slideEdge,
                                                    final boolean isHideTransition,
                                                    final ExpressionResolver resolver) {
        Transition transition = null;
        switch (spec.type.evaluate(resolver).ordinal()) {
            case 0:
                transition = new Fade();
                break;
            case 1:
                // Scale stays null when the expression is absent or evaluates to null, so the
                // slide gets no scale.
                Float scale = null;
                Expression<Double> scaleExpression;
                if (isHideTransition) {
                    scaleExpression = spec.inScale;
                } else {
                    scaleExpression = spec.outScale;
                }

                if (scaleExpression != null) {
                    Double value = scaleExpression.evaluate(resolver);
                    if (value != null) {
                        scale = (float) value.doubleValue();
                    }
                }

                transition = new SlideTransition(slideEdge, scale);
                break;
            case 2:
                // Unlike the slide case, this defaults to 1.0 when no scale is given.
                float scaleValue = 1.0F;
                Expression<Double> expressionScale;
                if (isHideTransition) {
                    expressionScale = spec.inScale;
                } else {
                    expressionScale = spec.outScale;
                }

                if (expressionScale != null) {
                    Double value = expressionScale.evaluate(resolver);
                    if (value != null) {
                        scaleValue = (float) value.doubleValue();
                    }
                }

                transition = new ScaleTransition(scaleValue);
                break;
            case 3:
                transition = null;
                break;
            case 4:
                // Each child is built recursively with the same edge, hide flag and resolver. A
                // null child list still yields an empty set, and that set then gets this spec's
                // duration and interpolator.
                TransitionSet set = new TransitionSet();
                Iterable items = spec.children;
                if (items != null) {
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        TransitionSpec child = (TransitionSpec) iterator.next();
                        set.addTransition(createTransition(child, slideEdge, isHideTransition, resolver));
                    }
                }

                transition = set;
                break;
            case 5:
                transition = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Transition result = transition;
        if (transition != null) {
            // Transition.setDuration takes milliseconds; the evaluated value is narrowed with
            // intValue first.
            result = transition.setDuration(spec.duration.evaluate(resolver).intValue());
        }

        // The interpolator is built from the evaluated spec value and is applied only to a
        // non-null transition.
        result = result != null ? result.setInterpolator(InterpolatorFactory.create(spec.interpolator.evaluate(resolver))) : null;
        return result;
    }

    /**
     * FileOutputStream opens in its default mode, so existing content is replaced. The stream is
     * closed whether or not the write fails, and a close error is added as suppressed to a write
     * error.
     */
    public static final void writeBytes(File file, byte[] array) throws IOException {
        Throwable failure = null;
        FileOutputStream stream = new FileOutputStream(file);
        try {
            stream.write(array);
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(stream, failure);
        }

    }

    /**
     * Chooses the AEAD by the suite's id: 0x03 gives AesGcmAead built with 16, 0x04 gives
     * AesGcmAead built with 32, and 0x05 gives ChaCha20Poly1305Aead. Any other id throws
     * IllegalArgumentException, not the declared checked exception.
     */
    public static HpkeAead createHpkeAead(HpkeSuite suite) throws InvalidAlgorithmParameterException {
        if (suite.getAeadId() == 0x03) {
            return new AesGcmAead(16);
        }
        if (suite.getAeadId() == 0x04) {
            return new AesGcmAead(32);
        }
        if (suite.getAeadId() == 0x05) {
            return new ChaCha20Poly1305Aead();
        } else {
            throw new IllegalArgumentException("Unrecognized HPKE AEAD identifier");
        }
    }

    /**
     * Scans the current tag's attributes in order, comparing names exactly and case-sensitively.
     * It returns the value of the first match, or null when none matches.
     */
    public static String getAttributeValue(final XmlPullParser parser, final String name) {
        int count = parser.getAttributeCount();

        for(int index = 0; index < count; ++index) {
            String attributeName = parser.getAttributeName(index);
            if (attributeName.equals(name)) {
                return parser.getAttributeValue(index);
            }
        }

        return null;
    }



    /**
     * Compare-and-set that retries while the field still holds expect, so a failed attempt without
     * a real change is tried again. It returns true once the swap succeeds and false as soon as
     * the field holds a different reference; values are compared by identity.
     */
    public static boolean casLoop(AtomicReferenceFieldUpdater updater, Object obj, Object expect, Object update) {
        while (true) {
            boolean success;
            if (updater.compareAndSet(obj, expect, update)) {
                success = true;
            } else {
                if (updater.get(obj) == expect) {
                    continue;
                }
                success = false;
            }
            if (success) {
                return true;
            }
            // Re-reads after the failed swap; if the field has meanwhile gone back to expect, the
            // loop tries again instead of reporting failure.
            if (updater.get(obj) != expect) {
                return false;
            }
        }
    }

    /**
     * Chooses the KEM by the suite's id: 0x03 builds an EcKem from 5 and an HmacSha256 HkdfKdf,
     * and 0x04 to 0x06 ask HpkeKemFactory for variants 1 to 3 in that order. Any other id throws
     * IllegalArgumentException.
     */
    public static HpkeKem createHpkeKem(HpkeSuite suite) {
        if (suite.getKemId() == 0x03) {
            HkdfKdf kdf = new HkdfKdf(3, "HmacSha256");
            return new EcKem(5, kdf);
        }
        if (suite.getKemId() == 0x04) {
            return HpkeKemFactory.create(1);
        }
        if (suite.getKemId() == 0x05) {
            return HpkeKemFactory.create(2);
        }
        if (suite.getKemId() == 0x06) {
            return HpkeKemFactory.create(3);
        } else {
            throw new IllegalArgumentException("Unrecognized HPKE KEM identifier");
        }
    }

    /**
     * Maps KDF ids 0x03, 0x04 and 0x05 to an HkdfKdf over HmacSha256, HmacSha384 or HmacSha512;
     * any other id throws IllegalArgumentException.
     */
    public static HkdfKdf createHpkeKdf(HpkeSuite suite) {
        if (suite.getKdfId() == 0x03) {
            return new HkdfKdf(3, "HmacSha256");
        }
        if (suite.getKdfId() == 0x04) {
            return new HkdfKdf(3, "HmacSha384");
        }
        if (suite.getKdfId() == 0x05) {
            return new HkdfKdf(3, "HmacSha512");
        } else {
            throw new IllegalArgumentException("Unrecognized HPKE KDF identifier");
        }
    }

    /**
     * True only when the parser is on a start tag with exactly this name; the && ensures getName
     * is read only after the START_TAG check passes.
     */
    public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(name);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites and the cast is erased, so the original
        // throwable, checked or not, is thrown as it is and nothing is ever returned.
        throw (T) thrown;
    }
}
