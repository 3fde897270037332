/*
 * Checks ObjectWrapperStub.asInterface: null gives null, and a binder from a local stub gives that
 * same stub back. Any other binder is wrapped in an ObjectWrapperProxy that hands back the very
 * same binder.
 */
package app.dynamic;

import static org.junit.Assert.*;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {

    @Test
    public void asInterfaceGivesNullTheLocalWrapperOrAProxy() {
        assertNull(ObjectWrapper.ObjectWrapperStub.asInterface(null));
        ObjectWrapper local = new ObjectWrapper.ObjectWrapperStub() { };
        assertSame(local, ObjectWrapper.ObjectWrapperStub.asInterface(local.asBinder()));
        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.asInterface(remote);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(remote, proxy.asBinder());
    }
}
