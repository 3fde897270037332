/*
 * Data access over the database that DatabaseHelper keeps. query, count, exists, insert and update
 * are thin wrappers that take SQL fragments. getCategories and getArticles build the rows of the
 * main and category lists as ArticleItem objects. The constructor creates the shared
 * DatabaseHelper once, so every instance works on the same database. Conditions are pasted into
 * the SQL as given; only the values of updateByServer and getArticles are bound.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.model.ArticleItem;
import app.util.AppUtils;
import app.work.ValuesWrapper;

import melsarix.samorazvitie.R;

import java.util.ArrayList;

/**
 * Reads and writes the app's tables. Rows are never removed: `del` = 1 marks them deleted, and the
 * reads that ask for live rows skip those.
 */
public class ArticleDao {
    public final Context context;
    /**
     * Shared builder of row values; each of its builders clears and refills the same
     * ContentValues, so a returned set holds only until the next call on it.
     */
    public final ValuesWrapper valuesWrapper = new ValuesWrapper(0);

    public ArticleDao(Context context) {
        this.context = context;
        // Locking on the class means two instances created at once still build only one helper.
        synchronized (DatabaseHelper.class) {
            if (DatabaseHelper.instance == null) {
                DatabaseHelper.instance = new DatabaseHelper(context.getApplicationContext());
            }
        }
    }

    /** Columns are comma-separated; liveOnly adds "del = 0" to a single-table condition. */
    public final Cursor query(String table, String columns, String where, boolean liveOnly, String orderBy) {
        // A null condition becomes just "del = 0"; a condition holding "or" must come bracketed,
        // because "and" binds tighter than "or".
        if (liveOnly) {
            where = where == null ? "del = 0" : where + " and del = 0";
        }
        // Returns the open cursor; the caller must close it.
        return DatabaseHelper.getDatabase().query(false, table, columns.split(","), where, null, null, null, orderBy, null);
    }

    /** Live rows of the table that meet the condition. */
    public final int count(String table, String where) {
        // The condition is bracketed so that an "or" inside it cannot get round the del filter.
        Cursor cursor = DatabaseHelper.getDatabase().rawQuery("select count(*) from " + table + " where (" + where + ") and del = 0", null);
        // count(*) always yields one row, so moveToFirst finds a row here.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /** Whether any row, deleted or not, meets the condition. */
    public final boolean exists(String table, String where, String[] args) {
        // The condition may hold ? placeholders filled from args; limit 1 stops at the first
        // match.
        Cursor cursor = DatabaseHelper.getDatabase().rawQuery("select 1 from " + table + " where " + where + " limit 1", args);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public final int insert(ContentValues values, String table) {
        // Returns the new row id narrowed to int, or -1 when the insert fails.
        return (int) DatabaseHelper.getDatabase().insert(table, null, values);
    }

    public final int update(String table, ContentValues values, String where) {
        // Returns the number of rows changed; the condition goes in unbound, and a null condition
        // updates every row.
        return DatabaseHelper.getDatabase().update(table, values, where, null);
    }

    /** Updates the rows that hold the server's id. */
    public final int updateByServer(String table, ContentValues values, int server) {
        return DatabaseHelper.getDatabase().update(table, values, "server = ?", new String[] {String.valueOf(server)});
    }

    /**
     * The main list: "all articles" with the count of live articles and of today's, "random
     * article", then the live categories in their order, each with its counts. Empty while
     * nothing has been synced.
     */
    public final ArrayList<ArticleItem> getCategories() {
        // count(a.id) skips the null ids the left join gives a category without live articles, so
        // such a category shows 0; the case counts only articles dated today or later.
        String counts = "count(a.id), count(case when a.date >= current_date then 1 end)";
        ArrayList<ArticleItem> categories = readCategories("select c.id, c.name, " + counts + " from category c"
                + " left join article a on a.cat = c.id and a.del = 0 where c.del = 0 group by c.id order by c.sort");
        // Returning here keeps the two fixed rows off an empty list.
        if (categories.isEmpty()) {
            return categories;
        }
        // One aggregate row with id 0, its name bound as the only argument; the inner join leaves
        // out articles of deleted categories.
        ArrayList<ArticleItem> list = readCategories("select 0, ?, " + counts + " from article a inner join category c"
                + " on a.cat = c.id where a.del = 0 and c.del = 0", context.getString(R.string.all_articles));
        // Only the name is set, so this row's id and counts stay 0, the same id as the
        // all-articles row.
        ArticleItem random = new ArticleItem();
        random.name = context.getString(R.string.random_article);
        list.add(random);
        list.addAll(categories);
        return list;
    }

    /**
     * Maps each row's first four columns to id, name, count and newCount; both callers select them
     * in that order.
     */
    private static ArrayList<ArticleItem> readCategories(String sql, String... args) {
        ArrayList<ArticleItem> list = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            ArticleItem item = new ArticleItem();
            item.id = cursor.getInt(0);
            item.name = cursor.getString(1);
            item.count = cursor.getInt(2);
            item.newCount = cursor.getInt(3);
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * The articles of a category (0: of all), newest first; sort mode 2 keeps those stored on the
     * device (server id 300 or less). With highlight 1, today's articles are highlighted. Bound
     * values come as text, so they are cast before being compared with numbers.
     */
    public final ArrayList<ArticleItem> getArticles(int category, int sortMode, int wordsPerMinute, int highlight) {
        ArrayList<ArticleItem> list = new ArrayList<>();
        // The date test and the three exists subqueries come back as 1 or 0 flags. Example:
        // category 5 with sort mode 2 keeps category 5's articles whose server id is 300 or less;
        // with category 0 the first test passes for every row.
        Cursor cursor = DatabaseHelper.getDatabase().rawQuery("select a.id, a.server, a.name, a.text, c.name,"
                + " a.date >= current_date,"
                + " exists (select 1 from view v where v.article = a.id and v.del = 0),"
                + " exists (select 1 from favourite f where f.article = a.id and f.del = 0),"
                + " exists (select 1 from note n where n.article = a.id and n.del = 0)"
                + " from article a inner join category c on a.cat = c.id"
                + " where a.del = 0 and c.del = 0 and (cast(? as integer) = 0 or a.cat = ?) and (cast(? as integer) != 2 or a.server <= 300)"
                + " order by a.date desc, a.id desc",
                new String[] {String.valueOf(category), String.valueOf(category), String.valueOf(sortMode)});
        while (cursor.moveToNext()) {
            ArticleItem item = new ArticleItem();
            String text = cursor.getString(3);
            // Tags are removed, then the text is split at single spaces: "a  b" gives three parts,
            // and an empty text counts as one word.
            int words = text.replaceAll("<(.*?)\\>", "").split(" ").length;
            item.id = cursor.getInt(0);
            item.name = cursor.getString(2);
            item.text = AppUtils.stripHtml(text);
            item.category = cursor.getString(4);
            item.count = words;
            // Example: 450 words at 200 per minute give 2.25, rounded to 2; wordsPerMinute must be
            // above 0.
            item.minutes = Math.round(words / (float) wordsPerMinute);
            item.summary = AppUtils.getWordsForm(words);
            item.isViewed = cursor.getInt(6) == 1;
            item.isFavourite = cursor.getInt(7) == 1;
            item.hasNote = cursor.getInt(8) == 1;
            item.onServer = cursor.getInt(1) > 300;
            // Any highlight value other than 1 leaves every row unhighlighted.
            item.isHighlighted = highlight == 1 && cursor.getInt(5) == 1;
            list.add(item);
        }
        cursor.close();
        return list;
    }
}
