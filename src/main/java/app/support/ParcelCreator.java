package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.util.zzaz;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * zzaz 的 Parcel 创建器
 * 
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * 从 Parcel 读取并创建
     * @param parcel 数据来源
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
     * 以指定类型及大小创建
     * @param size 大小
     * @return <code>zzaz[]</code>
     */
    @Override
    public final Object[] newArray(int size) {
        return new zzaz[size];
    }
}
