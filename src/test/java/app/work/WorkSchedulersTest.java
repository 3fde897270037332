/*
 * Runs WorkSchedulers.schedule against a WorkDatabase holding 25 specs, with Recorder schedulers
 * that keep the ids they are given. A scheduler that reports limited slots gets at most the
 * configured limit, and the specs it gets are marked with a schedule-request time. Other
 * schedulers get every eligible spec. The database uses a direct executor, so its queries run on
 * the test thread.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Build;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WorkSchedulersTest {

    /** A scheduler that records the ids it is handed. */
    static final class Recorder implements Scheduler {
        /**
         * This is the value hasLimitedSchedulingSlots reports, and it decides whether schedule
         * caps and marks the specs this scheduler is handed.
         */
        final boolean limited;
        final List<String> ids = new ArrayList<>();

        Recorder(boolean limited) {
            this.limited = limited;
        }

        @Override
        public void schedule(WorkSpec... specs) {
            // Appends on each call, so specs delivered over several calls all add up in ids.
            Arrays.stream(specs).forEach(spec -> ids.add(spec.id));
        }

        @Override
        public void cancel(String id) {
        }

        @Override
        public boolean hasLimitedSchedulingSlots() {
            return limited;
        }
    }

    @Test
    public void scheduleMarksTheCappedSpecsAndHandsEachSchedulerItsList() {
        WorkDatabase database = databaseWith25Specs();
        // With a limit of 20 and 25 specs, the limited scheduler gets 20 and the other gets all
        // 25. Only those 20 get a scheduleRequestedAt other than -1, and the 5 still unmarked stay
        // eligible for the next pass.
        Configuration configuration = new Configuration.Builder().setMaxSchedulerLimit(20).build();
        Recorder limited = new Recorder(true);
        Recorder greedy = new Recorder(false);

        WorkSchedulers.schedule(configuration, database, List.of(limited, greedy));

        assertEquals(20, limited.ids.size());
        assertEquals(25, greedy.ids.size());
        for (String id : limited.ids) {
            assertNotEquals(-1L, database.workSpecDao().getWorkSpec(id).scheduleRequestedAt);
        }
        assertEquals(5, database.workSpecDao().getEligibleWorkForScheduling(100).size());
    }

    private static WorkDatabase databaseWith25Specs() {
        WorkDatabase database = WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, true);
        for (int i = 0; i < 25; i++) {
            database.workSpecDao().insertWorkSpec(new WorkSpec("spec" + i, "Worker"));
        }
        return database;
    }

    @Test
    public void onApi23TheLimitedSchedulersGetHalfTheConfiguredLimit() {
        WorkDatabase database = databaseWith25Specs();
        Recorder limited = new Recorder(true);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field, so the finally block puts it back even if schedule throws. On
        // API 23 a limit of 22 gives the limited scheduler 11 specs.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            WorkSchedulers.schedule(new Configuration.Builder().setMaxSchedulerLimit(22).build(), database, List.of(limited));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(11, limited.ids.size());
    }

    @Test
    public void scheduleWithNoSchedulersLeavesTheSpecsUnmarked() {
        WorkDatabase database = WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, true);
        database.workSpecDao().insertWorkSpec(new WorkSpec("spec", "Worker"));

        // An empty scheduler list and a null one both return without marking anything, so
        // scheduleRequestedAt stays at -1.
        WorkSchedulers.schedule(new Configuration.Builder().build(), database, List.of());
        WorkSchedulers.schedule(new Configuration.Builder().build(), database, null);

        assertEquals(-1L, database.workSpecDao().getWorkSpec("spec").scheduleRequestedAt);
    }
}
