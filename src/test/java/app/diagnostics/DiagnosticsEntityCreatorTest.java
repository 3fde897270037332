/*
 * Writes a safe-parcel object by hand and checks that DiagnosticsEntityCreator reads it back into
 * a FavaDiagnosticsEntity with the fields out of id order and an extra field present. It also
 * checks that a parcel cut short fails to parse.
 */
package app.diagnostics;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsEntityCreatorTest {

    @Test
    public void readsTheEntitySkippingUnknownFields() throws Exception {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Fields are written out of id order, and the long under id 5 is never checked, so the
        // reader must match on ids and step over the rest.
        SafeParcelWriter.writeInt(parcel, 3, 8);
        SafeParcelWriter.writeLong(parcel, 5, 99L);
        SafeParcelWriter.writeString(parcel, 2, "load", false);
        SafeParcelWriter.writeInt(parcel, 1, 1);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        FavaDiagnosticsEntity entity = (FavaDiagnosticsEntity) new DiagnosticsEntityCreator().createFromParcel(parcel);
        assertEquals("load", entity.zab);
        assertEquals(8, entity.zac);
        // zaa is read through reflection rather than directly.
        java.lang.reflect.Field version = FavaDiagnosticsEntity.class.getDeclaredField("zaa");
        version.setAccessible(true);
        assertEquals(1, version.getInt(entity));

        // Dropping the last four bytes leaves the header's declared size past the end of the data,
        // which the reader reports as a ParseException.
        parcel.setDataSize(parcel.dataSize() - 4);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> new DiagnosticsEntityCreator().createFromParcel(parcel));
    }
}
