/*
 * Supplies a cache directory to Volley's disk cache and also rewrites trees of requests. get()
 * lazily builds a File for a volley folder under the Context's cache directory and keeps it in
 * owner. getCache lazily runs an initializer. expandRequest and expandAll call each other to walk
 * nested request lists, copying each supported variant with its nested list rewritten. Which
 * methods work depends on the constructor used, since each method casts the fields to the type
 * that constructor stored.
 */
package app.room.invalidation;

import android.content.Context;

import b8.g1_2;
import b8.i5_2;
import b8.l2_2;
import b8.m5_2;
import b8.n3_2;
import b8.p2_2;
import b8.s0_2;

import com.android.volley.toolbox.DiskBasedCache.FileSupplier;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Each constructor leaves the two fields holding different types. The Context form keeps the
 * Context in cacheHolder and lazily puts a File in owner. The Function0 form lazily fills cacheHolder
 * through getCache. The y5.g_2 form keeps a LinkedHashSet in cacheHolder.
 */
public final class CacheDirProvider implements FileSupplier {
    public Object cacheHolder;
    public Object owner;

    public CacheDirProvider(Context context) {
        this.cacheHolder = context;
        this.owner = null;
    }

    /**
     * Leaves cacheHolder null, so the first getCache call runs the initializer.
     */
    public CacheDirProvider(Function0 initializer) {
        this.owner = initializer;
    }

    public CacheDirProvider(y5.g_2 source) {
        this.owner = source;
        this.cacheHolder = new LinkedHashSet<>();
    }

    /**
     * Valid only for the Function0 constructor, because owner is cast to it. The initializer runs on
     * the first call and again on any later call while the stored value is still null.
     */
    public final Object getCache() {
        if (this.cacheHolder == null) {
            this.cacheHolder = ((Function0) this.owner).invoke();
        }
        // Reads the field into a local so the null check and the return use one value. A null here
        // means the initializer returned null or the field was cleared.
        Object cache = this.cacheHolder;
        if (cache != null) {
            return cache;
        }
        throw new ConcurrentModificationException("Set to null by another thread");
    }

    /**
     * Every return below yields a one-element list. Each known variant is rebuilt field by field
     * with one nested request list expanded, and any other request comes back unchanged. Recursion
     * stops at requests that have no nested list.
     */
    public final List expandRequest(b8.l_2 request) {
        if (request.a().getId() != null) {
            ((y5.g_2) this.owner).getClass();
            throw null;
        }
        if (request instanceof b8.l_2.b_2) {
            g1_2 source = ((b8.l_2.b_2) request).b;
            // Copies every argument from source except r, which is replaced by its expanded list;
            // the variants below follow the same pattern with a different list field.
            g1_2 copy = new g1_2(source.a_5, source.b_4, source.c_5, source.d_4, source.e_4, source.f_4, source.g_4,
                    source.h_2, source.i, source.j, source.k, source.l, source.m, source.n, source.o, source.p,
                    source.q, expandAll(source.r), source.s, source.t, source.u, source.v, source.w, source.x,
                    source.y_2, source.z, source.A, source.B, source.C, source.D, source.E, source.F, source.G,
                    source.H, source.I, source.J, source.K);
            return CollectionsKt.listOf(new b8.l_2.b_2(copy));
        }
        if (request instanceof b8.l_2.f_2) {
            p2_2 source = ((b8.l_2.f_2) request).b;
            p2_2 copy = new p2_2(source.a_5, source.b_4, source.c_5, source.d_4, source.e_4, source.f, source.g,
                    source.h_2, source.i, source.j, source.k, source.l, source.m, source.n, source.o, source.p,
                    source.q, source.r, expandAll(source.s), source.t, source.u, source.v, source.w, source.x,
                    source.y_2, source.z, source.A, source.B, source.C, source.D, source.E, source.F, source.G,
                    source.H);
            return CollectionsKt.listOf(new b8.l_2.f_2(copy));
        }
        if (request instanceof b8.l_2.d_2) {
            l2_2 source = ((b8.l_2.d_2) request).b;
            l2_2 copy = new l2_2(source.a_5, source.b_4, source.c_5, source.d_4, source.e_4, source.f_4, source.g,
                    source.h_2, source.i, source.j, source.k, source.l, source.m, source.n, source.o, source.p,
                    expandAll(source.q), source.r, source.s, source.t, source.u, source.v, source.w, source.x,
                    source.y_2, source.z, source.A, source.B, source.C, source.D, source.E, source.F, source.G,
                    source.H);
            return CollectionsKt.listOf(new b8.l_2.d_2(copy));
        }
        if (request instanceof b8.l_2.j_2) {
            n3_2 source = ((b8.l_2.j_2) request).b;
            n3_2 copy = new n3_2(source.a_5, source.b_4, source.c_5, source.d_4, source.e, source.f, source.g,
                    source.h_2, source.i, source.j, source.k, source.l, source.m, expandAll(source.n), source.o,
                    source.p, source.q, source.r, source.s, source.t, source.u, source.v, source.w, source.x,
                    source.y_2, source.z, source.A, source.B, source.C, source.D, source.E);
            return CollectionsKt.listOf(new b8.l_2.j_2(copy));
        }
        // The states here hold an optional child request c, so each child is expanded on its own
        // rather than through expandAll.
        if (request instanceof b8.l_2.m) {
            i5_2 source = ((b8.l_2.m) request).b;
            Iterable stateItems = source.r;
            ArrayList states = new ArrayList();
            for (i5_2.f_2 state : (Iterable<i5_2.f_2>) stateItems) {
                b8.l_2 child = state.c;
                s0_2 base;
                String id;
                if (child != null && (base = child.a()) != null) {
                    id = base.getId();
                } else {
                    id = null;
                }
                if (id != null) {
                    ((y5.g_2) this.owner).getClass();
                    throw null;
                }
                // A null child leaves expanded null and keeps the original state. Since
                // expandRequest returns exactly one request whenever it returns, any present child
                // is replaced by its rewritten form.
                List expanded = state.c == null ? null : expandRequest(state.c);
                if (expanded == null || expanded.size() != 1) {
                    states.add(state);
                } else {
                    states.add(new i5_2.f_2(state.a_5, state.b, (b8.l_2) expanded.get(0), state.d, state.e));
                }
            }
            i5_2 copy = new i5_2(source.a_5, source.b_4, source.c_5, source.d_4, source.e, source.f, source.g,
                    source.h_2, source.i, source.j, source.k, source.l, source.m, source.n, source.o, source.p,
                    source.q, states, source.s, source.t, source.u, source.v, source.w, source.x, source.y_2,
                    source.z, source.A, source.B, source.C);
            return CollectionsKt.listOf(new b8.l_2.m(copy));
        }
        // Each item's a_5 is passed to expandRequest with no null check.
        if (request instanceof b8.l_2.n_2) {
            m5_2 source = ((b8.l_2.n_2) request).b;
            ArrayList items = new ArrayList();
            for (m5_2.e_2 item : source.n) {
                List expanded = expandRequest(item.a_5);
                if (expanded.size() == 1) {
                    items.add(new m5_2.e_2((b8.l_2) expanded.get(0), item.b, item.c));
                } else {
                    items.add(item);
                }
            }
            m5_2 copy = new m5_2(source.a_5, source.b_4, source.c_5, source.d_4, source.e_4, source.f_4, source.g_4,
                    source.h_2, source.i, source.j, source.k, source.l, source.m, items, source.o, source.p,
                    source.q, source.r, source.s, source.t, source.u, source.v, source.w, source.x, source.y_2,
                    source.z, source.A, source.B, source.C, source.D, source.E, source.F, source.G, source.H,
                    source.I);
            return CollectionsKt.listOf(new b8.l_2.n_2(copy));
        }
        // Request types not matched above are returned as they are, wrapped in a one-element list.
        return CollectionsKt.listOf(request);
    }

    /**
     * Appends the expansion of each element, in order, to a new list and leaves the input
     * untouched. An empty list gives an empty result. An element that is not a b8.l_2 makes the
     * cast throw.
     */
    public final ArrayList expandAll(List list) {
        ArrayList result = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            result.addAll(expandRequest((b8.l_2) it.next()));
        }
        return result;
    }

    /**
     * Valid only for the Context constructor. The first call makes a File for a subfolder named
     * volley inside the app cache directory and stores it in owner; later calls return that same
     * File. The folder is not created on disk here.
     */
    @Override
    public final File get() {
        if (this.owner == null) {
            this.owner = new File(((Context) this.cacheHolder).getCacheDir(), "volley");
        }
        return (File) this.owner;
    }
}
