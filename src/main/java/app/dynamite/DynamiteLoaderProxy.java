/*
 * Client-side Binder proxy for the dynamite loader interface: each method writes its arguments
 * into a parcel from obtainData, sends it with transact under a fixed transaction code, and wraps
 * the strong binder read from the reply as an ObjectWrapper. The parcel carries no field names, so
 * the write order and the codes must match what the remote side reads. Each method declares
 * RemoteException for the remote call.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

import app.binder.BaseProxy;

public final class DynamiteLoaderProxy extends BaseProxy {

    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader", 0);
    }

    public final ObjectWrapper loadModuleWithRemote(ObjectWrapper objectWrapper, String moduleName, int version, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel out = obtainData();
        // The first wrapper, module name and version go in this order in all four methods; only
        // the trailing arguments and the code differ.
        out.writeStrongInterface(objectWrapper);
        out.writeString(moduleName);
        out.writeInt(version);
        out.writeStrongInterface(extraWrapper);
        return ObjectWrapper.ObjectWrapperStub.asInterface(this.transact(out, 8).readStrongBinder());
    }

    public final ObjectWrapper getModuleVersionInfo(ObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException {
        Parcel out = obtainData();
        out.writeStrongInterface(objectWrapper);
        out.writeString(moduleName);
        out.writeInt(version);
        return ObjectWrapper.ObjectWrapperStub.asInterface(this.transact(out, 4).readStrongBinder());
    }

    public final ObjectWrapper loadModuleWithVersion(ObjectWrapper objectWrapper, String moduleName, boolean flag, long value) throws RemoteException {
        Parcel out = obtainData();
        out.writeStrongInterface(objectWrapper);
        out.writeString(moduleName);
        // The boolean is encoded as an int, 1 for true and 0 for false.
        out.writeInt(flag ? 1 : 0);
        // Unlike the other methods, the last value is a long written after the flag, not an int
        // version.
        out.writeLong(value);
        return ObjectWrapper.ObjectWrapperStub.asInterface(this.transact(out, 7).readStrongBinder());
    }

    /**
     * Writes the same three arguments as getModuleVersionInfo but sends them under code 2 instead
     * of 4, so the remote side dispatches them to a different method.
     */
    public final ObjectWrapper getModuleVersionOnly(ObjectWrapper objectWrapper, String moduleName, int version) throws RemoteException {
        Parcel out = obtainData();
        out.writeStrongInterface(objectWrapper);
        out.writeString(moduleName);
        out.writeInt(version);
        return ObjectWrapper.ObjectWrapperStub.asInterface(this.transact(out, 2).readStrongBinder());
    }
}
