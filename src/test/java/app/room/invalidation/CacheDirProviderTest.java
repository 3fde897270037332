/*
 * Checks CacheDirProvider in three uses: the volley folder under the app cache, a lazily computed
 * cache value, and expandRequest rebuilding a nested b8 model tree. Model nodes are built from
 * arrays of placeholder strings with the child list at one slot, so the test can tell copied
 * values from rebuilt children.
 */
package app.room.invalidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import b8.g1_2;
import b8.i5_2;
import b8.l_2;
import b8.m5_2;
import b8.p2_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ConcurrentModificationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheDirProviderTest {

    /** A model's values: "v0", "v1", ... with the list of children at childSlot. */
    private static Object[] values(int count, int childSlot, List<?> children) {
        // Every slot except childSlot holds "v" plus its index, so copied values can be compared
        // by equality.
        Object[] values = new Object[count];
        for (int i = 0; i < count; i++) {
            values[i] = "v" + i;
        }
        values[childSlot] = children;
        return values;
    }

    @Test
    public void getGivesTheVolleyFolderUnderTheCacheDirOnce() {
        Context context = RuntimeEnvironment.getApplication();
        CacheDirProvider provider = new CacheDirProvider(context);

        File folder = provider.get();

        assertEquals(new File(context.getCacheDir(), "volley"), folder);
        // A second get returns the same File object, not a new one.
        assertSame(folder, provider.get());
    }

    @Test
    public void getCacheRunsTheInitializerUntilItGivesAValue() {
        List<String> calls = new ArrayList<>();
        CacheDirProvider lazy = new CacheDirProvider(() -> {
            calls.add("init");
            return "cache";
        });

        assertEquals("cache", lazy.getCache());
        assertEquals("cache", lazy.getCache());
        // Two calls ran the initializer once, since the first result is kept.
        assertEquals(1, calls.size());
        // An initializer that returns null makes getCache throw ConcurrentModificationException
        // instead of giving null.
        assertThrows(ConcurrentModificationException.class, () -> new CacheDirProvider(() -> null).getCache());
    }

    @Test
    public void expandRequestRebuildsNestedChildrenAndKeepsOtherValues() {
        // The tree is source with states at slot 17. states holds one entry with a null third
        // argument and one holding tabs, and the tabs entry holds leaf, whose child list at slot
        // 18 is empty.
        l_2 leaf = new l_2.f_2(new p2_2(values(34, 18, List.of())));
        l_2 tabs = new l_2.n_2(new m5_2(values(35, 13, List.of(new m5_2.e_2(leaf, "title", "c")))));
        i5_2.f_2 empty = new i5_2.f_2("a", "b", null, "d", "e");
        l_2 states = new l_2.m(new i5_2(values(29, 17, List.of(empty, new i5_2.f_2("a", "b", tabs, "d", "e")))));
        g1_2 source = new g1_2(values(37, 17, List.of(states)));

        // expandRequest takes a wrapped g1_2 and returns exactly one wrapped copy.
        List result = new CacheDirProvider((y5.g_2) null).expandRequest(new l_2.b_2(source));

        assertEquals(1, result.size());
        g1_2 copy = ((l_2.b_2) result.get(0)).b;
        // Plain values are carried over unchanged to the copy.
        assertEquals(source.a_5, copy.a_5);
        assertEquals(source.K, copy.K);
        i5_2 stateCopy = ((l_2.m) copy.r.get(0)).b;
        // The entry with no nested item is kept as the very same object, while the entry holding
        // tabs is rebuilt.
        assertSame(empty, stateCopy.r.get(0));
        m5_2 tabsCopy = ((l_2.n_2) stateCopy.r.get(1).c).b;
        assertEquals("title", tabsCopy.n.get(0).b);
        // The rebuilt tab keeps its title and its leaf's empty child list.
        assertEquals(List.of(), ((l_2.f_2) tabsCopy.n.get(0).a_5).b.s);
    }
}
