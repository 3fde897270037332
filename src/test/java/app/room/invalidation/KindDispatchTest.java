/*
 * Checks that ActionTask, DispatchTask and WorkerTask choose what to call from the int kind they
 * are built with. Each test passes anonymous subclasses whose overridden method appends a marker
 * to ran, then asserts the markers and their order. Kind 0 is checked only for throwing
 * NullPointerException. JUnit builds a new instance for each test, so ran starts empty every time.
 */
package app.room.invalidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.work.impl.background.systemalarm.c_2;

import com.yandex.mobile.ads.banner.d_2;
import com.yandex.mobile.ads.impl.cg1;
import com.yandex.mobile.ads.impl.dc0;
import com.yandex.mobile.ads.impl.ln0;
import com.yandex.mobile.ads.impl.xf1;
import com.yandex.mobile.ads.impl.z2_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class KindDispatchTest {
    private final List<String> ran = new ArrayList<>();

    @Test
    public void actionTaskRunsTheBannerStepAndKindZeroEndsInThrowNull() {
        // Kind 1 calls the target's c().
        new ActionTask(1, new d_2() {
            @Override
            protected void c() {
                ran.add("banner");
            }
        }).run();

        assertEquals(List.of("banner"), ran);
        assertThrows(NullPointerException.class, () -> new ActionTask(0, new InterceptingDatabase()).run());
    }

    @Test
    public void dispatchTaskHandsItsPairToDc0AndKindZeroEndsInThrowNull() {
        cg1 first = new cg1();
        xf1 second = new xf1();
        new DispatchTask(new dc0() {
            @Override
            protected void b(cg1 a, xf1 b) {
                // Records whether b received the very instances given to the task.
                ran.add(String.valueOf(a == first && b == second));
            }
        }, first, second, 1).run();

        assertEquals(List.of("true"), ran);
        assertThrows(NullPointerException.class, () -> new DispatchTask(new InterceptingDatabase(),
                new SimpleSQLiteQuery("SELECT 1"), new QueryInterceptorProgram(), 0).run());
    }

    @Test
    public void workerTaskPicksTheTargetByKind() {
        // Kinds 1, 2 and 3 each call a different method on a different target type: b, d and a.
        new WorkerTask(1, new c_2() {
            @Override
            protected void b() {
                ran.add("alarm");
            }
        }).run();
        new WorkerTask(2, new ln0() {
            @Override
            protected void d() {
                ran.add("ln0");
            }
        }).run();
        new WorkerTask(3, new z2_2() {
            @Override
            public void a() {
                ran.add("z2");
            }
        }).run();

        // The order shows that each run called its own target exactly once.
        assertEquals(List.of("alarm", "ln0", "z2"), ran);
        assertThrows(NullPointerException.class, () -> new WorkerTask(0, new u_2()).run());
    }
}
