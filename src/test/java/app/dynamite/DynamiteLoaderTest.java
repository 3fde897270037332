/*
 * Drives DynamiteLoaderProxy, DynamiteLoaderProxyV2 and DynamiteLoaderUtil. For each proxy call,
 * Recorder checks the interface token, reads the arguments as its layout string says and replies
 * with a fixed wrapper. A test can then compare the transaction code, the arguments and the
 * returned object. The util tests cover hex conversion, the loader thread and component release.
 */
package app.dynamite;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import app.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamiteLoaderTest {

    /** Records the code and the arguments, read in the order the layout gives (binder, string, int, long). */
    static final class Recorder extends Binder {
        final String descriptor;
        final ObjectWrapper answer = new ObjectWrapper.ObjectWrapperStub() { };
        final List<Object> args = new ArrayList<>();
        /**
         * Must be set before each call: one letter per argument, where b is a binder, s a string,
         * i an int and any other letter a long.
         */
        String layout;
        int code;

        Recorder(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // Cleared on every transaction, so args only holds the latest call.
            args.clear();
            // Fails the call if the proxy wrote a different interface token.
            data.enforceInterface(descriptor);
            for (char kind : layout.toCharArray()) {
                args.add(kind == 'b' ? data.readStrongBinder() : kind == 's' ? data.readString()
                        : kind == 'i' ? (Object) data.readInt() : (Object) data.readLong());
            }
            // A no-exception header and then the answer's binder; the proxy turns that binder back
            // into answer itself.
            reply.writeNoException();
            reply.writeStrongBinder(answer.asBinder());
            return true;
        }
    }

    private final ObjectWrapper first = new ObjectWrapper.ObjectWrapperStub() { };
    private final ObjectWrapper second = new ObjectWrapper.ObjectWrapperStub() { };

    @Test
    public void loaderProxyWritesItsArgumentsAndCodes() throws Exception {
        Recorder remote = new Recorder("com.google.android.gms.dynamite.IDynamiteLoader");
        DynamiteLoaderProxy proxy = new DynamiteLoaderProxy(remote);
        remote.layout = "bsib";
        // loadModuleWithRemote sends code 8 with both wrappers, the name and the int.
        assertSame(remote.answer, proxy.loadModuleWithRemote(first, "mod", 3, second));
        assertEquals(8, remote.code);
        assertEquals(Arrays.asList(first, "mod", 3, second), remote.args);
        remote.layout = "bsi";
        // getModuleVersionInfo sends code 4 and getModuleVersionOnly sends code 2, each with a
        // wrapper, a name and an int.
        proxy.getModuleVersionInfo(first, "mod", 4);
        assertEquals(4, remote.code);
        proxy.getModuleVersionOnly(first, "mod", 5);
        assertEquals(2, remote.code);
        assertEquals(Arrays.asList(first, "mod", 5), remote.args);
        remote.layout = "bsil";
        // The boolean true travels as int 1, followed by the long 9.
        proxy.loadModuleWithVersion(first, "mod", true, 9L);
        assertEquals(7, remote.code);
        assertEquals(Arrays.asList(first, "mod", 1, 9L), remote.args);
    }

    @Test
    public void loaderProxyV2WritesItsArgumentsAndCodes() throws Exception {
        Recorder remote = new Recorder("com.google.android.gms.dynamite.IDynamiteLoaderV2");
        DynamiteLoaderProxyV2 proxy = new DynamiteLoaderProxyV2(remote);
        remote.layout = "bsib";
        // A null wrapper is written as a null binder and read back as null.
        assertSame(remote.answer, proxy.loadModuleWithRemoteV2(first, "mod", 3, null));
        assertEquals(3, remote.code);
        assertEquals(Arrays.asList(first, "mod", 3, null), remote.args);
        proxy.getModuleVersionV2(second, "other", 1, first);
        assertEquals(2, remote.code);
        assertEquals(Arrays.asList(second, "other", 1, first), remote.args);
    }

    @Test
    public void hexRoundTripsAndRefusesOddLength() {
        // toHex writes lowercase digits and fromHex accepts uppercase; 0xA0 reads back as the
        // signed byte -96.
        assertEquals("0fa0", DynamiteLoaderUtil.toHex(new byte[]{0x0F, (byte) 0xA0}));
        assertArrayEquals(new byte[]{15, -96}, DynamiteLoaderUtil.fromHex("0FA0"));
        // Three digits cannot make whole bytes, so odd length is refused.
        assertThrows(IllegalArgumentException.class, () -> DynamiteLoaderUtil.fromHex("abc"));
    }

    @Test
    public void loaderThreadIsMadeOnceInTheDynamiteLoaderGroup() {
        Thread thread = DynamiteLoaderUtil.findDynamiteThread();
        assertEquals("GmsDynamite", thread.getName());
        assertEquals("dynamiteLoader", thread.getThreadGroup().getName());
        assertTrue(thread.isAlive());
        // A second lookup gives the same live thread, so the thread is made only once.
        assertSame(thread, DynamiteLoaderUtil.findDynamiteThread());
        assertNull(DynamiteLoaderUtil.getClassLoader());
    }

    @Test
    public void applyReleasesTheComponent() {
        boolean[] released = {false};
        // apply calls the component's single method, which the lambda uses to set the flag.
        DynamiteLoaderUtil.instance.apply((adsinternal.AdComponent) () -> released[0] = true);
        assertTrue(released[0]);
    }
}
