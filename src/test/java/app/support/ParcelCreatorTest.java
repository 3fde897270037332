/*
 * Checks ParcelCreator against a parcel written with the library's SafeParcelWriter, so the reader
 * is tested on the format the library itself produces, including when it is cut short.
 */
package app.support;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {

    @Test
    public void readsTextAndNumberSkippingUnknownFields() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Fields are written out of id order, with an id 9 the creator does not know, so two
        // correct fields show that it reads by id and skips the rest.
        SafeParcelWriter.writeInt(parcel, 2, 7);
        SafeParcelWriter.writeString(parcel, 9, "unknown", false);
        SafeParcelWriter.writeString(parcel, 1, "text", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        zzaz value = (zzaz) new ParcelCreator().createFromParcel(parcel);
        assertEquals("text", value.zza);
        assertEquals(7, value.zzb);
        // newArray only sizes the array.
        assertEquals(3, new ParcelCreator().newArray(3).length);

        // Cutting 8 bytes leaves the object header claiming more data than the parcel holds, so
        // reading has to fail with ParseException.
        parcel.setDataSize(parcel.dataSize() - 8);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> new ParcelCreator().createFromParcel(parcel));
    }
}
