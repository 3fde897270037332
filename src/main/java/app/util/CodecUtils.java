/*
 * Holds static helpers plus the tables for a frame-length lookup. registerConfig loads a keyset
 * once: it reads a base64 string from the current config store or else from a reflected static
 * method, parses it, registers key types and a TinkConfig with Registry, and stores the resulting
 * handle in the static keysetHandle, which later calls check in order to skip work. getFrameLength
 * reads SAMPLE_RATES, BITRATES and SLOT_SIZES. The remaining static helpers handle validation
 * errors, layout params, throwables and null-aware comparison. The instance methods close handles
 * on recycle and supply no logger.
 */
package app.util;

import android.view.ViewGroup;

import app.config.Configs;
import app.config.Logger;

import app.internal.Base64Util;
import app.internal.Catalogue;
import app.internal.CloseableHandle;
import app.internal.KeyInfo;
import app.internal.KeysetHandle;
import app.internal.KeysetParser;
import app.internal.KeysetReader;
import app.internal.KeysetSchema;
import app.internal.LazyInit;
import app.internal.LoggerProvider;
import app.internal.ReflectionHelper;
import app.internal.Registry;
import app.internal.Releasable;
import app.internal.SettingKey;
import app.internal.TinkConfig;
import app.internal.TinkSettings;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;

import app.json.ValidationError;
import app.json.ValidationErrorKind;

import kotlin.jvm.internal.Intrinsics;

public class CodecUtils implements Releasable, LoggerProvider {
    public static final LazyInit lazyInit = new LazyInit(0);
    public static final CodecUtils SHARED = new CodecUtils();
    public static final CodecUtils SHARED_ALT = new CodecUtils();
    public static final CodecUtils SHARED_LAST = new CodecUtils();
    public static KeysetHandle keysetHandle;
    public static final int[] SAMPLES_PER_FRAME = new int[] {1, 2, 3, 6};
    public static final int[] SAMPLE_RATES = new int[] {48000, 44100, 32000};
    public static final int[] SAMPLE_RATES_LOW = new int[] {24000, 22050, 16000};
    public static final int[] CHANNEL_COUNTS = new int[] {2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * BITRATES and SLOT_SIZES are parallel 19-entry tables indexed by frameSizeIndex / 2. Keep
     * their lengths equal, because only BITRATES.length bounds that index.
     */
    public static final int[] BITRATES =
            new int[] {
                    32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640
            };
    public static final int[] SLOT_SIZES =
            new int[] {
                    69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393
            };

    /**
     * True for missing-variable, invalid-value and type-mismatch errors; every other kind gives
     * false.
     */
    public static final boolean isMissingOrInvalid(final ValidationError error) {
        return error.kind == ValidationErrorKind.MISSING_VARIABLE
                || error.kind == ValidationErrorKind.INVALID_VALUE
                || error.kind == ValidationErrorKind.TYPE_MISMATCH;
    }

    /**
     * Does nothing once keysetHandle is set, so only the first successful call loads a keyset.
     * Every failure path returns quietly and leaves the handle null, which lets a later call try
     * again.
     */
    public static void registerConfig(final ReflectionHelper helper) throws IllegalAccessException, InvocationTargetException {
        if (keysetHandle != null) {
            return;
        }
        SettingKey settingKey = TinkSettings.KEYSET_PROPERTY;
        String keySet = (String) Configs.current.store.get(settingKey);
        // An empty stored string counts as absent. The keyset then comes from invoking, as a
        // static method, whatever method the helper finds; with no helper or no method it stays
        // null.
        if (keySet == null || keySet.length() == 0) {
            keySet = null;
            if (helper != null) {
                Method method = helper.findMethod("JUzcgAa7QiZMDmYjeHwtF22qOBbojTFP/5L28xsdeCx9uYvsAo6FDNhapuA6bStH",
                        "U55JZyt+fru+djXeCzNGPL143KELIHwp5RNEO07WiP4=");
                keySet = method != null ? (String) method.invoke(null) : null;
            }
        }
        if (keySet == null) {
            return;
        }
        byte[] byteArray;
        try {
            byteArray = Base64Util.decode(keySet, true);
        } catch (IllegalArgumentException e) {
            // An undecodable keyset is ignored
            return;
        }
        KeysetReader keysetReader = null;
        try {
            keysetReader = KeysetParser.parse(byteArray);
            // Iterates the KeyInfo entries reported by KeysetSchema.instance and throws on any
            // empty field; the catch below turns that into a silent return.
            for (KeyInfo keyInfo : KeysetSchema.instance.keyInfos()) {
                if (keyInfo.getTypeUrl().isEmpty()) {
                    throw new GeneralSecurityException("Missing type_url.");
                }
                if (keyInfo.getPrimitiveName().isEmpty()) {
                    throw new GeneralSecurityException("Missing primitive_name.");
                }
                if (keyInfo.getCatalogueName().isEmpty()) {
                    throw new GeneralSecurityException("Missing catalogue_name.");
                }
                // Entries naming one of the eight listed catalogues are skipped. Any other
                // catalogue is looked up in Registry, and both its config and its primitive with
                // the entry's params are registered. Registrations made before a later entry
                // throws are not undone.
                if (!keyInfo.getCatalogueName().equals("TinkAead")
                        && !keyInfo.getCatalogueName().equals("TinkMac")
                        && !keyInfo.getCatalogueName().equals("TinkHybridDecrypt")
                        && !keyInfo.getCatalogueName().equals("TinkHybridEncrypt")
                        && !keyInfo.getCatalogueName().equals("TinkPublicKeySign")
                        && !keyInfo.getCatalogueName().equals("TinkPublicKeyVerify")
                        && !keyInfo.getCatalogueName().equals("TinkStreamingAead")
                        && !keyInfo.getCatalogueName().equals("TinkDeterministicAead")) {
                    Catalogue catalogue = Registry.getCatalogue(keyInfo.getCatalogueName());
                    Registry.registerConfig(catalogue.getConfig());
                    Registry.registerKeyType(catalogue.getPrimitive(), keyInfo.getParams());
                }
            }
            // keysetHandle is assigned only after every registration, so a failure anywhere above
            // leaves it null.
            Registry.registerConfig(new TinkConfig());
            keysetHandle = keysetReader.getPrimitive(KeysetHandle.class);
        } catch (GeneralSecurityException e) {
            return;
        }
    }

    /**
     * Copies width and height always, and margins only when both params are MarginLayoutParams; a
     * null source leaves the target untouched.
     */
    public static final void copyLayoutParams(final ViewGroup.LayoutParams target, final ViewGroup.LayoutParams source) {
        if (source != null) {
            if (target instanceof ViewGroup.MarginLayoutParams && source instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)target).leftMargin = ((ViewGroup.MarginLayoutParams)source).leftMargin;
                ((ViewGroup.MarginLayoutParams)target).topMargin = ((ViewGroup.MarginLayoutParams)source).topMargin;
                ((ViewGroup.MarginLayoutParams)target).rightMargin = ((ViewGroup.MarginLayoutParams)source).rightMargin;
                ((ViewGroup.MarginLayoutParams)target).bottomMargin = ((ViewGroup.MarginLayoutParams)source).bottomMargin;
                // Start and end margins are copied only when the source uses relative margins;
                // otherwise the target's own start and end values are kept.
                if (((ViewGroup.MarginLayoutParams)source).isMarginRelative()) {
                    ((ViewGroup.MarginLayoutParams)target).setMarginStart(((ViewGroup.MarginLayoutParams)source).getMarginStart());
                    ((ViewGroup.MarginLayoutParams)target).setMarginEnd(((ViewGroup.MarginLayoutParams)source).getMarginEnd());
                }
            }

            target.width = source.width;
            target.height = source.height;
        }

    }

    /**
     * Skips the case where both are the same object, because Throwable.addSuppressed throws
     * IllegalArgumentException on self-suppression.
     */
    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }

    /**
     * Orders null before any non-null value and treats the same reference, including two nulls, as
     * equal without calling compareTo. For example, (null, 5) gives -1 and (5, null) gives 1.
     */
    public static final <T extends Comparable<? super T>> int compareNullable(final T value, final T other) {
        if (value == other) {
            return 0;
        } else if (value == null) {
            return -1;
        } else if (other == null) {
            return 1;
        } else {
            return value.compareTo(other);
        }
    }

    public static final String stackTraceToString(final Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        // The flush pushes any buffered PrintWriter output into the StringWriter before it is
        // read.
        pw.flush();
        String trace = sw.toString();
        Intrinsics.checkNotNullExpressionValue(trace, "sw.toString()");
        return trace;
    }
    /**
     * Returns the frame length, or -1 when either index is outside its table; valid frameSizeIndex
     * values are 0 to 37. At 44100 the slot size plus frameSizeIndex's low bit is doubled:
     * frameSizeIndex 5 gives slot 2, and (104 + 1) * 2 = 210. Other rates multiply the bitrate by
     * 6 at 32000 and by 4 otherwise: frameSizeIndex 8 at index 0 gives 64 * 4 = 256.
     */
    public static int getFrameLength(int samplingRateIndex, int frameSizeIndex) {
        // Computed before the sign check but used only after frameSizeIndex is known non-negative;
        // -1 gives slot 0, yet it is still rejected.
        int slotIndex = frameSizeIndex / 2;
        int frameLength = -1;
        if (samplingRateIndex >= 0) {
            int[] sampleRates = SAMPLE_RATES;
            if (samplingRateIndex < sampleRates.length) {
                if (frameSizeIndex >= 0) {
                    int[] bitrates = BITRATES;
                    if (slotIndex < bitrates.length) {
                        int sampleRate = sampleRates[samplingRateIndex];
                        int length;
                        if (sampleRate == 44100) {
                            length = (SLOT_SIZES[slotIndex] + (frameSizeIndex & 1)) * 2;
                        } else {
                            int bitrate = bitrates[slotIndex];
                            if (sampleRates[samplingRateIndex] == 32000) {
                                length = bitrate * 6;
                            } else {
                                length = bitrate * 4;
                            }
                        }

                        frameLength = length;
                    }
                }

                return frameLength;
            }
        }

        return frameLength;
    }

    /**
     * Assumes the resource is a CloseableHandle; any other type fails with ClassCastException.
     */
    @Override
    public final void recycle(Object resource) {
        ((CloseableHandle) resource).close();
    }


    @Override
    public Logger getLogger() {
        return null;
    }
}
