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
 * Same scheme as DynamiteLoaderProxy for the V2 interface: argument order and transaction codes
 * must match it.
 */
public final class DynamiteLoaderProxyV2 extends RemoteProxy {
    public DynamiteLoaderProxyV2(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 0);
    }

    public final ObjectWrapper loadModuleWithRemoteV2(WrappedObject objectWrapper, String moduleName, int version, WrappedObject extraWrapper) throws RemoteException {
        Parcel out = obtainData();
        ParcelCodec.writeInterface(out, objectWrapper);
        out.writeString(moduleName);
        out.writeInt(version);
        ParcelCodec.writeInterface(out, extraWrapper);
        // Code 3; the argument layout is the same as code 2 below, so only the code selects the
        // call.
        return k1_2.b(this.transact(out, 3));
    }

    public final ObjectWrapper getModuleVersionV2(WrappedObject objectWrapper, String moduleName, int version, WrappedObject extraWrapper) throws RemoteException {
        Parcel out = obtainData();
        ParcelCodec.writeInterface(out, objectWrapper);
        out.writeString(moduleName);
        out.writeInt(version);
        ParcelCodec.writeInterface(out, extraWrapper);
        // Code 2 here is a different call from code 2 on the first interface.
        return k1_2.b(this.transact(out, 2));
    }
}
