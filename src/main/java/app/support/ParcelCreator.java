package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.util.zzaz;

import parcel.ParcelReader;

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
        int end = ParcelReader.readHeader(parcel);
        int number = 0;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    text = ParcelReader.readString(parcel, header);
                    break;
                case '\u0002':
                    number = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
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
