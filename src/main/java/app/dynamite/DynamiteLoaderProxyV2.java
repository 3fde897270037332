/*
 * Client-side Binder proxy for the V2 dynamite loader interface; both methods marshal a wrapper, a
 * module name, an int and a second wrapper in that order and differ only in transaction code, 3
 * for loadModuleWithRemoteV2 and 2 for getModuleVersionV2. The strong binder in each reply is
 * wrapped as an ObjectWrapper.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

import app.binder.BaseProxy;

public final class DynamiteLoaderProxyV2 extends BaseProxy {
    public DynamiteLoaderProxyV2(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 0);
    }

    public final ObjectWrapper loadModuleWithRemoteV2(ObjectWrapper objectWrapper, String moduleName, int version, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel out = obtainData();
        out.writeStrongInterface(objectWrapper);
        out.writeString(moduleName);
        out.writeInt(version);
        // The second wrapper must stay last so the parcel layout matches the order the other side
        // reads.
        out.writeStrongInterface(extraWrapper);
        return ObjectWrapper.ObjectWrapperStub.asInterface(this.transact(out, 3).readStrongBinder());
    }

    public final ObjectWrapper getModuleVersionV2(ObjectWrapper objectWrapper, String moduleName, int version, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel out = obtainData();
        out.writeStrongInterface(objectWrapper);
        out.writeString(moduleName);
        out.writeInt(version);
        out.writeStrongInterface(extraWrapper);
        return ObjectWrapper.ObjectWrapperStub.asInterface(this.transact(out, 2).readStrongBinder());
    }
}
