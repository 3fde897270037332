package app.io;

import java.io.Closeable;
import java.io.IOException;

/** Stand-in for a library's I/O helper (an R8-merged internal): closes, ignoring failures. */
public final class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
