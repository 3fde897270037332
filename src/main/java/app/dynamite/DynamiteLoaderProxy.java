package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.widget.k1_2;

import app.dynamic.ObjectWrapper;
import app.dynamic.WrappedObject;

import binder.ParcelCodec;
import binder.RemoteProxy;

/**
 * Each call writes its arguments in a fixed order and sends one transaction code. Order, types and
 * codes must match the remote IDynamiteLoader interface; any change breaks the call.
 */
public final class DynamiteLoaderProxy extends RemoteProxy {

    public DynamiteLoaderProxy(IBinder binder) {
        // The descriptor must match the remote interface token, or the call is not accepted.
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader", 0);
    }

    public final ObjectWrapper loadModuleWithRemote(WrappedObject objectWrapper, String moduleName, int version, WrappedObject extraWrapper) throws RemoteException {
        Parcel out = obtainData();
        ParcelCodec.writeInterface(out, objectWrapper);
        out.writeString(moduleName);
        out.writeInt(version);
        ParcelCodec.writeInterface(out, extraWrapper);
        // Transaction code 8; the wrapper, name, version, wrapper order must not change.
        return k1_2.b(this.transact(out, 8));
    }

    public final ObjectWrapper getModuleVersionInfo(WrappedObject objectWrapper, String moduleName, int version) throws RemoteException {
        Parcel out = obtainData();
        ParcelCodec.writeInterface(out, objectWrapper);
        out.writeString(moduleName);
        out.writeInt(version);
        // Code 4, with the same argument layout as code 2 below; only the code tells them apart.
        return k1_2.b(this.transact(out, 4));
    }

    public final ObjectWrapper loadModuleWithVersion(WrappedObject objectWrapper, String moduleName, boolean flag, long value) throws RemoteException {
        Parcel out = obtainData();
        ParcelCodec.writeInterface(out, objectWrapper);
        out.writeString(moduleName);
        // The boolean goes as an int, 1 or 0, followed by a long.
        out.writeInt(flag ? 1 : 0);
        out.writeLong(value);
        return k1_2.b(this.transact(out, 7));
    }

    public final ObjectWrapper getModuleVersionOnly(WrappedObject objectWrapper, String moduleName, int version) throws RemoteException {
        Parcel out = obtainData();
        ParcelCodec.writeInterface(out, objectWrapper);
        out.writeString(moduleName);
        out.writeInt(version);
        return k1_2.b(this.transact(out, 2));
    }
}
