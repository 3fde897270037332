/*
 * Seeds earlier views straight into the view table, reads one article today, then checks the
 * statistics screen: its counters, its history grouped by day, and the reset after confirmation.
 * counts joins the four period counters, progress over total and the bar value into one string, so
 * a single assertion covers them all. viewed writes one view row and returns the header the screen
 * should show for that day.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.model.ArticleItem;
import app.storage.DatabaseHelper;

import melsarix.samorazvitie.R;
import melsarix.samorazvitie.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StatisticsJobTest {

    private static String counts(StatisticFragment s) {
        return s.todayCount.getText() + " " + s.yesterdayCount.getText() + " " + s.weekCount.getText() + " "
                + s.monthCount.getText() + " " + s.progressText.getText() + "/" + s.totalText.getText() + " " + s.progressBar.getProgress();
    }

    /** A view of the article at the last second of the day the given days ago, as an earlier use of the app left it; the header of its day. */
    private static String viewed(String article, int daysAgo) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DATE, -daysAgo);
        // The last second of the day keeps the view on its calendar day whatever the current time.
        time.set(Calendar.HOUR_OF_DAY, 23);
        time.set(Calendar.MINUTE, 59);
        time.set(Calendar.SECOND, 59);
        DatabaseHelper.getDatabase().execSQL("insert into view (article, date, del) select id, ?, 0 from article where name = ?",
                new Object[] {new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time.getTime()), article});
        // The header carries a year only when the day falls in another year, as it does for the
        // view 400 days back. Early in January, the views 1, 4 or 20 days back can fall in the
        // previous year too.
        boolean thisYear = time.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "d MMMM" : "d MMMM yyyy", Locale.ENGLISH).format(time.getTime());
    }

    @Test
    public void countersByPeriodShareAndHistoryByDayThenResetAfterAsking() throws Exception {
        AppRun run = new AppRun();
        List<String> days = List.of(viewed("Small steps", 4), viewed("Sleep first", 20), viewed("Small steps", 400));
        String yesterday = viewed("Habit stacking", 1);
        MainFragment main = run.screen("Main");
        run.click(main.categoryList, 3);
        run.read(((CategoryFragment) run.screen("Category")).recyclerView, 0, true, null, false);
        run.menu(R.id.item_statistic);
        StatisticFragment statistics = run.screen("Statistics");
        // Today holds Deep work and yesterday Habit stacking; the week adds the view 4 days back
        // and the month the one 20 days back. The 400-day view counts only in the 5 shown over the
        // total of 7, and 71 is 5/7 as a whole percent.
        assertEquals("1 1 3 4 5/7 71", counts(statistics));
        List<String> history = new ArrayList<>();
        for (ArticleItem item : statistics.contentAdapter.items) {
            history.add(item.isHeader ? item.dateTitle : item.name + " " + item.category);
        }
        Calendar now = Calendar.getInstance();
        // History runs newest first: each day header is followed by the name and category of every
        // view on that day. Today's header has no year.
        assertEquals(List.of(now.get(Calendar.DAY_OF_MONTH) + " " + now.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH),
                "Deep work Focus", yesterday, "Habit stacking Habits", days.get(0), "Small steps Habits", days.get(1),
                "Sleep first Health", days.get(2), "Small steps Habits"), history);

        run.menu(R.id.item_reset);
        AlertDialog ask = (AlertDialog) AppRun.dialog();
        // Five headers and five views. Showing the dialog clears nothing.
        assertEquals(10, statistics.contentAdapter.getCount());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Statistics cleared", Shown.snackbar(run.activity));
        // The total of 7 survives the reset while every counter and the history go to zero.
        // Reopening the screen reads the same values back.
        assertEquals("0 0 0 0 0/7 0", counts(statistics));
        assertEquals(0, statistics.contentAdapter.getCount());
        run.back();
        run.menu(R.id.item_statistic);
        assertEquals("0 0 0 0 0/7 0", counts(run.screen("Statistics")));
    }
}
