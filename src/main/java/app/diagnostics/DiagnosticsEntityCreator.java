package app.diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

import parcel.ParcelReader;

public final class DiagnosticsEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int firstValue = 0;
        String text = null;
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == '\u0001') {
                firstValue = ParcelReader.readInt(parcel, header);
            } else if (c == '\u0002') {
                text = ParcelReader.readString(parcel, header);
            } else if (c != '\u0003') {
                ParcelReader.skipField(parcel, header);
            } else {
                secondValue = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new FavaDiagnosticsEntity(firstValue, text, secondValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FavaDiagnosticsEntity[i];
    }
}
