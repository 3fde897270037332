/*
 * ObjectWrapper proxy that hands the remote IBinder and the IObjectWrapper descriptor to
 * BaseProxy.
 */
package app.dynamic;

import app.binder.BaseProxy;

import android.os.IBinder;

public final class ObjectWrapperProxy extends BaseProxy implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 0);
    }
}
