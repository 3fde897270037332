/*
 * Converts between byte arrays and lowercase hex strings, and finds or creates a dedicated loader
 * thread in a named thread group so its context class loader can be read and cached.
 * getClassLoader calls loadClassLoader, which calls findDynamiteThread; all three are static
 * synchronized on this class, and the thread and loader are kept in volatile statics. The class
 * also holds resource attribute id arrays and acts as an ItemAction that releases each
 * AdComponent.
 */
package app.dynamite;

import android.os.Looper;

import com.yandex.mobile.ads.R;

import adsinternal.AdComponent;
import adsinternal.ItemAction;
import adsinternal.SyncLock;
import adsinternal.TaskRunner;

public final class DynamiteLoaderUtil implements ItemAction {

    /**
     * Indexed by a 4-bit value from 0 to 15 to give its lowercase hex digit.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Volatile so a value written inside the class lock is also seen by threads that read the
     * field directly.
     */
    public static volatile ClassLoader cachedLoader;
    public static volatile Thread loaderThread;
    public static final SyncLock lock;
    public static final DynamiteLoaderUtil instance;
    public static final TaskRunner executor;

    /**
     * Attribute id arrays; when such an array is used for a styled-attributes lookup, each
     * attribute's position in it is the index its value is read at.
     */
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

    /**
     * Releases each AdComponent it is applied to; an item of any other type throws
     * ClassCastException.
     */
    @Override
    public final void apply(Object component) {
        ((AdComponent) component).release();
    }

    public static String toHex(byte[] bytes) {
        // Each byte yields two chars, high nibble first, so the output is twice the input length
        // and an empty array gives an empty string.
        int len = bytes.length;
        char[] out = new char[len + len];
        int charIndex = 0;
        for (int byteIndex = 0; byteIndex < bytes.length; byteIndex++) {
            // Masking with 255 turns the signed byte into 0..255 so the shift stays inside the
            // table; for example byte -85 becomes 171, giving index 10 ('a') then 11 ('b'), so
            // "ab".
            int value = bytes[byteIndex] & 255;
            int lowIndex = charIndex + 1;
            out[charIndex] = HEX_DIGITS[value >>> 4];
            charIndex = lowIndex + 1;
            out[lowIndex] = HEX_DIGITS[value & 15];
        }
        return new String(out);
    }

    public static byte[] fromHex(String hex) {
        int end;
        int len = hex.length();
        // Odd lengths are rejected up front because every byte needs exactly two characters; an
        // empty string gives an empty array.
        if (len % 2 == 0) {
            byte[] out = new byte[len / 2];
            for (int start = 0; start < len; start = end) {
                end = start + 2;
                // Each pair parses to 0..255 and the narrowing cast wraps values above 127, so
                // "ff" gives 255 and then byte -1; a pair that is not hex makes Integer.parseInt
                // throw NumberFormatException.
                out[start / 2] = (byte) Integer.parseInt(hex.substring(start, end), 16);
            }
            return out;
        }
        throw new IllegalArgumentException("Hex string has odd number of characters");
    }

    // Lazily resolves the context class loader of the dynamite loader thread
    public static synchronized ClassLoader getClassLoader() {
        // A null result is not cached, so later calls retry the lookup until a loader is found.
        if (cachedLoader == null) {
            cachedLoader = loadClassLoader();
        }
        return cachedLoader;
    }

    public static synchronized ClassLoader loadClassLoader() {
        ClassLoader classLoader = null;
        // The thread is cached once found, so the group search runs only while no thread has been
        // found yet.
        if (loaderThread == null) {
            loaderThread = findDynamiteThread();
            if (loaderThread == null) {
                return null;
            }
        }

        // Holding the thread's monitor while reading the loader serializes this with any other
        // code that locks the same thread object.
        synchronized (loaderThread) {
            // A SecurityException here leaves classLoader null, so null is returned and
            // getClassLoader does not cache it.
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
        Thread[] threads;
        // getThreadGroup returns null once the main thread has terminated, and then no thread is
        // looked up or created.
        ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (mainGroup == null) {
            return null;
        }
        Thread thread = null;
        // Locking the Void class object also serializes with any other code in the process that
        // locks the same object, not just with this class.
        synchronized (Void.class) {
            try {
                // enumerate fills at most this many slots and walks subgroups recursively by
                // default, so the matching group may be nested below the main group.
                int activeGroupCount = mainGroup.activeGroupCount();
                ThreadGroup[] groups = new ThreadGroup[activeGroupCount];
                mainGroup.enumerate(groups);
                int groupIndex = 0;
                while (true) {
                    if (groupIndex >= activeGroupCount) {
                        group = null;
                        break;
                    } else if ("dynamiteLoader".equals(groups[groupIndex].getName())) {
                        group = groups[groupIndex];
                        break;
                    } else {
                        groupIndex++;
                    }
                }
                if (group == null) {
                    // Created as a child of the main thread's group so that later calls find it by
                    // name.
                    group = new ThreadGroup(mainGroup, "dynamiteLoader");
                }
                int activeCount = group.activeCount();
                threads = new Thread[activeCount];
                group.enumerate(threads);
                int threadIndex = 0;
                while (true) {
                    if (threadIndex >= activeCount) {
                        break;
                    } else if ("GmsDynamite".equals(threads[threadIndex].getName())) {
                        thread = threads[threadIndex];
                        break;
                    } else {
                        threadIndex++;
                    }
                }
                // A new thread is created only when no thread of that name is live; its context
                // class loader is cleared before start so it does not inherit the creating
                // thread's loader.
                if (thread == null) {
                    thread = new GroupThread(group);
                    thread.setContextClassLoader(null);
                    thread.start();
                }
            } catch (SecurityException e) {
                String message = String.valueOf(e.getMessage());
                if (message.length() != 0) {
                    "Failed to enumerate thread/threadgroup ".concat(message);
                }
            }
        }
        return thread;
    }
}
