/*
 * Connects a row list to a RecyclerView and filters it by name. setup snapshots the rows when
 * given a new list object and binds a fresh row adapter over items. filter rebuilds items in place
 * from that snapshot and notifies the adapter, and reload repeats setup and reports emptiness. The
 * lists all and shown let filter tell a caller's change to items apart from its own.
 */
package app.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListAdapter;
import app.callback.EmptyStateCallback;
import app.callback.ItemClickListener;
import app.model.ArticleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A screen's list: its rows, the RecyclerView that shows them and the search filter over them.
 * The filter changes the rows in place, so the row adapter keeps the same list.
 */
public final class ArticleAdapter {
    public List<ArticleItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public EmptyStateCallback emptyCallback;
    public ItemListAdapter listAdapter;
    private String mode;
    /** The rows before filtering, and the rows last shown: a change to items outside the filter shows as a difference. */
    private final List<ArticleItem> all = new ArrayList<>(), shown = new ArrayList<>();
    /** The list last shown: showing it again (a rebuilt view) keeps the rows the filter hides. */
    private List<ArticleItem> source;

    /** Shows the rows in the given mode ("main", "category", ...), clicks going to the listener. */
    public final void setup(String mode, ItemClickListener listener) {
        this.mode = mode;
        // Identity, not content, decides: a newly assigned list takes a fresh snapshot, while the
        // same list again keeps the rows the filter had hidden.
        if (items != source) {
            source = items;
            remember();
        }
        listAdapter = new ItemListAdapter(mode, items);
        listAdapter.clickHandler = listener;
        // The layout manager is set only once, so a reused RecyclerView keeps the one it has.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(listAdapter);
    }

    /** Shows a new set of rows in the same mode. */
    public final void reload(ItemClickListener listener) {
        setup(mode, listener);
        if (emptyCallback != null) {
            emptyCallback.onEmptyChanged(items.isEmpty());
        }
    }

    /**
     * Keeps the rows whose name holds the query, case aside; an empty query shows them all. The
     * main list keeps its first two rows (all articles, random article), which its clicks find by
     * position.
     */
    public final void filter(String query) {
        // Equality by content: if items was changed since the last filter or setup, its current
        // rows become the new full set.
        if (!items.equals(shown)) {
            remember();
        }
        String wanted = query == null ? "" : query.toLowerCase(Locale.ROOT);
        items.clear();
        // Example: in "main" with rows All, Random, Sleep, Focus and query "sl", items becomes
        // All, Random, Sleep.
        int fixed = "main".equals(mode) ? 2 : 0;
        for (int i = 0; i < all.size(); i++) {
            ArticleItem item = all.get(i);
            // A row with a null name survives only an empty query or a fixed slot.
            if (wanted.isEmpty() || i < fixed || (item.name != null && item.name.toLowerCase(Locale.ROOT).contains(wanted))) {
                items.add(item);
            }
        }
        shown.clear();
        shown.addAll(items);
        listAdapter.notifyDataSetChanged();
        if (emptyCallback != null) {
            emptyCallback.onEmptyChanged(items.isEmpty());
        }
    }

    private void remember() {
        all.clear();
        all.addAll(items);
        shown.clear();
        shown.addAll(items);
    }

    public final ArticleItem getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException, as List.get
        // does.
        return items.get(position);
    }

    public final int getCount() {
        return items.size();
    }
}
