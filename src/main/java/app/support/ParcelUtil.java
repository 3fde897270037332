/*
 * Writes Parcel fields as a header followed by the value: beginHeader writes the header and a zero
 * size, the value is written, and finishHeader patches the real byte length in. Nullable values
 * are left out entirely when null, while ints, longs and booleans always write a fixed-size field.
 * Other helpers build log entries, draw views to bitmaps, derive WorkManager ids and read streams
 * into bytes.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import actions.AdAction;
import logging.LogEntry;
import logging.LogScope;
import androidx.core.view.ViewCompat;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ParcelUtil {
    public static String[] interpolatorNames = {"standard", "accelerate", "decelerate", "linear"};

    // writes a presence flag, then overwrites it with the size of the written parcelable
    public static void writeNestedParcelable(Parcel out, Parcelable value, int parcelableFlags) {
        // Example: start at 40, content written from 44 to 64, so 20 is written at 40 and the
        // position returns to 64.
        int startPos = out.dataPosition();
        out.writeInt(1);
        int contentStart = out.dataPosition();
        value.writeToParcel(out, parcelableFlags);
        int endPos = out.dataPosition();
        out.setDataPosition(startPos);
        out.writeInt(endPos - contentStart);
        out.setDataPosition(endPos);
    }

    // fills in the size left open by beginHeader
    public static void finishHeader(Parcel parcel, int startPos) {
        int nextPos = parcel.dataPosition();
        // startPos - 4 is the placeholder beginHeader wrote. Example: header at 96, placeholder at
        // 100, startPos 104, content ends at 130, so 26 is written at 100.
        parcel.setDataPosition(startPos - 4);
        parcel.writeInt(nextPos - startPos);
        parcel.setDataPosition(nextPos);
    }

    public static int beginHeader(Parcel p, int id) {
        // -65536 sets the upper 16 bits, so only the lower 16 bits of id survive; the following
        // zero is the size finishHeader later fills in.
        p.writeInt(id | -65536);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void writeByteArray(Parcel out, int id, byte[] b) {
        // A null array writes nothing, so the field is absent rather than empty.
        if (b != null) {
            int pos = beginHeader(out, id);
            out.writeByteArray(b);
            finishHeader(out, pos);
        }
    }

    public static void writeString(Parcel p, int id, String value) {
        if (value != null) {
            int pos = beginHeader(p, id);
            p.writeString(value);
            finishHeader(p, pos);
        }
    }

    public static void writeStringList(Parcel p, int id, List list) {
        if (list != null) {
            int pos = beginHeader(p, id);
            p.writeStringList(list);
            finishHeader(p, pos);
        }
    }

    public static void writeStringArray(Parcel p, int id, String[] array) {
        if (array != null) {
            int pos = beginHeader(p, id);
            p.writeStringArray(array);
            finishHeader(p, pos);
        }
    }

    public static void writeParcelableList(Parcel out, int id, List list) {
        if (list != null) {
            int pos = beginHeader(out, id);
            int N = list.size();
            // The element count comes first; each null element is a single 0 int, each other one a
            // length-prefixed parcelable written with flags 0.
            out.writeInt(N);
            for (int i = 0; i < N; i++) {
                Parcelable p = (Parcelable) list.get(i);
                if (p == null) {
                    out.writeInt(0);
                } else {
                    writeNestedParcelable(out, p, 0);
                }
            }
            finishHeader(out, pos);
        }
    }

    public static void writeParcelableArray(Parcel out, int id, Parcelable[] array, int parcelableFlags) {
        if (array != null) {
            int pos = beginHeader(out, id);
            int N = array.length;
            out.writeInt(N);
            for (int i = 0; i < N; i++) {
                Parcelable p = array[i];
                if (p == null) {
                    out.writeInt(0);
                } else {
                    writeNestedParcelable(out, p, parcelableFlags);
                }
            }
            finishHeader(out, pos);
        }
    }

    public static void writeBundle(Parcel out, int id, Bundle b) {
        if (b != null) {
            int pos = beginHeader(out, id);
            out.writeBundle(b);
            finishHeader(out, pos);
        }
    }

    public static void writeParcelable(Parcel p, int id, Parcelable value, int flags) {
        if (value != null) {
            int pos = beginHeader(p, id);
            value.writeToParcel(p, flags);
            finishHeader(p, pos);
        }
    }

    public static void writeInt(Parcel p, int id, int value) {
        // 262144 is 4 << 16, so the header carries the 4-byte size inline and needs no patching;
        // writeLong does the same with 8 << 16.
        p.writeInt(id | 262144);
        p.writeInt(value);
    }

    public static void writeLong(Parcel p, int id, long value) {
        p.writeInt(id | 524288);
        p.writeLong(value);
    }

    public static void writeBinder(Parcel out, int id, IBinder b) {
        if (b != null) {
            int pos = beginHeader(out, id);
            out.writeStrongBinder(b);
            finishHeader(out, pos);
        }
    }

    public static void writeBoolean(Parcel p, int id, boolean value) {
        // Stored as an int field: 1 for true, 0 for false.
        p.writeInt(id | 262144);
        p.writeInt(value ? 1 : 0);
    }

    /**
     * Builds the entry from the scope's log id, the data tag id and the action type, in that
     * argument order.
     */
    public static final LogEntry toLogEntry(LogScope logScope, AdAction action) {
        String logId = logScope.getLogId();
        String type = action.type;
        String id = logScope.getDataTag().id;
        return new LogEntry(logId, id, type);
    }

    public static Bitmap drawToBitmap(View view) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        if (!ViewCompat.isLaidOut(view)) {
            throw new IllegalStateException("View needs to be laid out before calling drawToBitmap()");
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the negative scroll offsets draws the part currently scrolled into view at
        // the bitmap's origin.
        canvas.translate(-((float) view.getScrollX()), -((float) view.getScrollY()));
        view.draw(canvas);
        return bitmap;
    }

    public static final WorkGenerationalId generationalId(WorkSpec workSpec) {
        return new WorkGenerationalId(workSpec.id, workSpec.getGeneration());
    }

    public static final byte[] readBytes(InputStream inputStream) throws IOException {
        // Capacity starts at 8192 bytes or available(), whichever is larger; reading stops only
        // when read returns -1, and the stream is left open.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
        byte[] chunk = new byte[8192];
        while (true) {
            int read = inputStream.read(chunk);
            if (read >= 0) {
                byteArrayOutputStream.write(chunk, 0, read);
            } else {
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                return byteArray;
            }
        }
    }
}
