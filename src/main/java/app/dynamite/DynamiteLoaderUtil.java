package app.dynamite;

import android.os.Looper;

import com.yandex.mobile.ads.R;

import adsinternal.AdComponent;
import adsinternal.ItemAction;
import adsinternal.SyncLock;
import adsinternal.TaskRunner;

public final class DynamiteLoaderUtil implements ItemAction {

    /**
     * Lower-case digits, so toHex output is always lower-case.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Written only inside synchronized methods; a null result is not kept, so the next call tries
     * again.
     */
    public static volatile ClassLoader cachedLoader;
    public static volatile Thread loaderThread;
    public static final SyncLock lock;
    public static final DynamiteLoaderUtil instance;
    public static final TaskRunner executor;

    public static final int[] colorAttrs;
    public static final int[] fontProviderAttrs;
    public static final int[] fontAttrs;
    public static final int[] gradientAttrs;
    public static final int[] colorStopAttrs;

    static {
        instance = new DynamiteLoaderUtil();
        lock = new SyncLock();
        executor = new TaskRunner(1);
        colorAttrs = new int[]{android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
        fontProviderAttrs = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
        fontAttrs = new int[]{android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        gradientAttrs = new int[]{android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        colorStopAttrs = new int[]{android.R.attr.color, android.R.attr.offset};
    }

    @Override
    public final void apply(Object arg) {
        ((AdComponent) arg).release();
    }

    /**
     * Two characters per byte, high nibble first: {0x0F, (byte) 0xA0} gives "0fa0", and an empty
     * array gives "".
     */
    public static String toHex(byte[] arg) {
        int len = arg.length;
        char[] out = new char[len + len];
        int i = 0;
        for (int i2 = 0; i2 < arg.length; i2++) {
            // Masking with 255 stops sign extension; without it, (byte) 0xA0 would give a negative
            // array index.
            int i3 = arg[i2] & 255;
            int i4 = i + 1;
            out[i] = HEX_DIGITS[i3 >>> 4];
            i = i4 + 1;
            out[i4] = HEX_DIGITS[i3 & 15];
        }
        return new String(out);
    }

    /**
     * Reverse of toHex: "0fa0" gives {15, -96}. Odd length throws IllegalArgumentException, and a
     * pair that is not hex throws NumberFormatException. Upper-case digits are accepted too.
     */
    public static byte[] fromHex(String arg) {
        int i;
        int len = arg.length();
        if (len % 2 == 0) {
            byte[] out = new byte[len / 2];
            for (int i2 = 0; i2 < len; i2 = i) {
                i = i2 + 2;
                out[i2 / 2] = (byte) Integer.parseInt(arg.substring(i2, i), 16);
            }
            return out;
        }
        throw new IllegalArgumentException("Hex string has odd number of characters");
    }

    // Lazily resolves the context class loader of the dynamite loader thread
    public static synchronized ClassLoader getClassLoader() {
        if (cachedLoader == null) {
            cachedLoader = loadClassLoader();
        }
        return cachedLoader;
    }

    public static synchronized ClassLoader loadClassLoader() {
        ClassLoader classLoader = null;
        // The thread is looked up once and then kept; if none can be found or created, null is
        // returned and nothing is kept.
        if (loaderThread == null) {
            loaderThread = findDynamiteThread();
            if (loaderThread == null) {
                return null;
            }
        }

        // Locks the thread object itself while its context class loader is read.
        synchronized (loaderThread) {
            try {
                classLoader = loaderThread.getContextClassLoader();
            } catch (SecurityException e) {
                String message = String.valueOf(e.getMessage());
                if (message.length() != 0) {
                    "Failed to get thread context classloader ".concat(message);
                }
            }
        }
        return classLoader;
    }

    // Finds the "GmsDynamite" thread in the "dynamiteLoader" group, creating and starting it if absent
    public static synchronized Thread findDynamiteThread() {
        ThreadGroup group;
        Thread[] threadArr;
        // The search starts from the main looper thread's group; with no group there, null is
        // returned.
        ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (threadGroup == null) {
            return null;
        }
        Thread thread = null;
        // Any other code locking Void.class waits for this lookup, and this lookup waits for it.
        synchronized (Void.class) {
            try {
                // enumerate also walks nested groups, so a "dynamiteLoader" group anywhere below
                // the main group is found.
                int activeGroupCount = threadGroup.activeGroupCount();
                ThreadGroup[] threadGroupArr = new ThreadGroup[activeGroupCount];
                threadGroup.enumerate(threadGroupArr);
                int i = 0;
                while (true) {
                    if (i >= activeGroupCount) {
                        group = null;
                        break;
                    } else if ("dynamiteLoader".equals(threadGroupArr[i].getName())) {
                        group = threadGroupArr[i];
                        break;
                    } else {
                        i++;
                    }
                }
                if (group == null) {
                    // Created only when no such group exists, as a child of the main thread's
                    // group.
                    group = new ThreadGroup(threadGroup, "dynamiteLoader");
                }
                int activeCount = group.activeCount();
                threadArr = new Thread[activeCount];
                group.enumerate(threadArr);
                int i2 = 0;
                while (true) {
                    if (i2 >= activeCount) {
                        break;
                    } else if ("GmsDynamite".equals(threadArr[i2].getName())) {
                        thread = threadArr[i2];
                        break;
                    } else {
                        i2++;
                    }
                }
                if (thread == null) {
                    thread = new GroupThread(group);
                    // Cleared before start, so loadClassLoader returns null for this thread until
                    // a loader is set on it.
                    thread.setContextClassLoader(null);
                    thread.start();
                }
            } catch (SecurityException e2) {
                String message = String.valueOf(e2.getMessage());
                if (message.length() != 0) {
                    "Failed to enumerate thread/threadgroup ".concat(message);
                }
            }
        }
        return thread;
    }
}
