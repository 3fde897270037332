/*
 * Picks work that is ready to run and hands it to a set of schedulers in two groups. Inside one
 * database transaction it reads a capped list for schedulers with limited slots and marks each of
 * those specs scheduled. It also reads a larger, unmarked list capped at
 * MAX_GREEDY_SCHEDULER_LIMIT for the rest. Schedulers are called only after the transaction ends,
 * so the marks are already committed.
 */
package app.work;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.Scheduler;

import java.util.Iterator;
import java.util.List;

public final class WorkSchedulers {
    public static final int DEFAULT_VALUE = 0;

    static {
        Logger.tagWithPrefix("Schedulers");
    }

    public static void schedule(final Configuration configuration, final WorkDatabase workDatabase, final List<Scheduler> list) {
        // A null or empty scheduler list returns before the database is touched, so nothing gets
        // marked scheduled.
        if (list == null || list.size() == 0) {
            return;
        }
        final WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        workDatabase.beginTransaction();
        List<WorkSpec> eligibleWorkSpecs;
        List<WorkSpec> allEligibleWorkSpecs;
        try {
            // On API 23 only half of the scheduler limit is requested (getMaxSchedulerLimit halves it there).
            eligibleWorkSpecs = workSpecDao.getEligibleWorkForScheduling(configuration.getMaxSchedulerLimit());
            allEligibleWorkSpecs = workSpecDao.getAllEligibleWorkSpecsForScheduling(Scheduler.MAX_GREEDY_SCHEDULER_LIMIT);
            if (eligibleWorkSpecs != null && eligibleWorkSpecs.size() > 0) {
                // One timestamp is shared by every spec marked in this pass.
                final long currentTimeMillis = System.currentTimeMillis();
                final Iterator<WorkSpec> iterator = eligibleWorkSpecs.iterator();
                while (iterator.hasNext()) {
                    workSpecDao.markWorkSpecScheduled(iterator.next().id, currentTimeMillis);
                }
            }
            workDatabase.setTransactionSuccessful();
        }
        finally {
            // Ending without setTransactionSuccessful rolls back, so if a query or mark throws, no
            // spec stays marked and the exception reaches the caller.
            workDatabase.endTransaction();
        }
        if (eligibleWorkSpecs != null && eligibleWorkSpecs.size() > 0) {
            final WorkSpec[] array = eligibleWorkSpecs.toArray(new WorkSpec[eligibleWorkSpecs.size()]);
            final Iterator<Scheduler> iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                final Scheduler scheduler = iterator2.next();
                // Limited-slot schedulers receive only the marked list, and they run before the
                // others below receive the full eligible list.
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(array);
                }
            }
        }
        if (allEligibleWorkSpecs != null && allEligibleWorkSpecs.size() > 0) {
            final WorkSpec[] array2 = allEligibleWorkSpecs.toArray(new WorkSpec[allEligibleWorkSpecs.size()]);
            final Iterator<Scheduler> iterator3 = list.iterator();
            while (iterator3.hasNext()) {
                final Scheduler scheduler = iterator3.next();
                if (!scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(array2);
                }
            }
        }
    }
}
