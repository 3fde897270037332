/*
 * Writes a parcel with ParcelUtil and reads it back field by field with the library's
 * SafeParcelReader, so ParcelUtil's output is checked against the reader it must match. It also
 * checks drawToBitmap on a view before and after layout.
 */
package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelUtilTest {

    @Test
    public void safeParcelFieldsReadBackWithTheLibraryReader() {
        IBinder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        // Returns the position finishHeader needs in order to fill in the object's length, so the
        // two calls must pair.
        int object = ParcelUtil.beginHeader(parcel, 20293);
        ParcelUtil.writeInt(parcel, 1, 7);
        // A value above 32 bits, so a long written as an int would fail the read.
        ParcelUtil.writeLong(parcel, 2, 1L << 40);
        ParcelUtil.writeBoolean(parcel, 3, true);
        ParcelUtil.writeString(parcel, 4, "text");
        // A null string is left out entirely rather than written as an empty field.
        ParcelUtil.writeString(parcel, 5, null);
        ParcelUtil.writeStringList(parcel, 7, List.of("a", "b"));
        ParcelUtil.writeParcelable(parcel, 10, new Point(1, 2), 0);
        // The null element has to survive as null at its index.
        ParcelUtil.writeParcelableList(parcel, 11, Arrays.asList(new Point(3, 4), null));
        ParcelUtil.writeParcelableArray(parcel, 12, new Parcelable[] {new Point(5, 6)}, 0);
        // Within one process the reader returns the same Binder object, which is why assertSame is
        // used.
        ParcelUtil.writeBinder(parcel, 13, binder);
        ParcelUtil.writeBundle(parcel, 14, null);
        ParcelUtil.finishHeader(parcel, object);
        parcel.setDataPosition(0);

        List<Integer> ids = new ArrayList<>();
        // Returns where the object ends, taken from its header; the loop reads fields until it
        // reaches that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            ids.add(id);
            switch (id) {
                case 1: assertEquals(7, SafeParcelReader.readInt(parcel, header)); break;
                case 2: assertEquals(1L << 40, SafeParcelReader.readLong(parcel, header)); break;
                case 3: assertEquals(true, SafeParcelReader.readBoolean(parcel, header)); break;
                case 4: assertEquals("text", SafeParcelReader.createString(parcel, header)); break;
                case 7: assertEquals(List.of("a", "b"), SafeParcelReader.createStringList(parcel, header)); break;
                case 10: assertEquals(new Point(1, 2), SafeParcelReader.createParcelable(parcel, header, Point.CREATOR)); break;
                case 11: assertEquals(Arrays.asList(new Point(3, 4), null), SafeParcelReader.createTypedList(parcel, header, Point.CREATOR)); break;
                case 12: assertArrayEquals(new Point[] {new Point(5, 6)}, SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR)); break;
                case 13: assertSame(binder, SafeParcelReader.readIBinder(parcel, header)); break;
                // Any field not checked above is skipped by its length, yet its id still lands in
                // ids, so an unexpected field would fail the list check.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // the null fields (5 and 14) are absent
        assertEquals(List.of(1, 2, 3, 4, 7, 10, 11, 12, 13), ids);
        // The object's end equals the parcel's size, so the header's length covers everything
        // written and nothing more.
        assertEquals(parcel.dataSize(), end);
        parcel.recycle();
    }

    @Test
    public void drawToBitmapNeedsALaidOutView() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A view that was never laid out has zero width and height, and drawToBitmap refuses it
        // with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> ParcelUtil.drawToBitmap(view));

        // Laying the view out at 30 by 20 gives it a size, and the bitmap takes exactly that size.
        view.layout(0, 0, 30, 20);
        Bitmap bitmap = ParcelUtil.drawToBitmap(view);

        assertEquals(30, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
    }
}
