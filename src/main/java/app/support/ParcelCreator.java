package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.util.zzaz;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcel creator for zzaz.
 * 
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Reads the fields from the Parcel and creates a zzaz.
     * @param parcel the data source
     * @return <code>zzaz</code>
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int number = 0;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0002':
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzaz(text, number);
    }

    /**
     * Creates an array of the given type and size.
     * @param size the size
     * @return <code>zzaz[]</code>
     */
    @Override
    public final Object[] newArray(int size) {
        return new zzaz[size];
    }
}
