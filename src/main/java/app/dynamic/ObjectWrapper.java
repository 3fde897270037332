/*
 * Binder interface for the IObjectWrapper descriptor, whose stub turns an IBinder into an
 * ObjectWrapper; stub and proxy pass that same descriptor to their base classes.
 */
package app.dynamic;

import app.binder.BaseStub;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {

    public static abstract class ObjectWrapperStub extends BaseStub implements ObjectWrapper {
        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // An in-process implementation is returned directly; any other local interface,
            // including none, falls through to a new proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }

        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
