/*
 * Shows favourite articles, newest first, with an empty view and a clear menu item that follow the
 * list's contents. onCreateView builds storage access, the empty view and the adapter, fills the
 * adapter from loadFavourites, and needs activityCallback already set by onAttach from a
 * FavouriteHost. A tap replaces the screen with a MaterialFragment for that article, and
 * onDataChanged empties the list when a clear of view data is reported.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.callback.DataChangeListener;
import listeners.FavouriteHost;
import app.callback.ItemClickListener;
import app.list.ArticleAdapter;
import app.list.EmptyStateView;
import app.model.ArticleItem;
import app.note.ServiceLocator;
import app.storage.ArticleDao;
import app.util.AppUtils;

import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;

import java.util.ArrayList;
import java.util.List;

public class FavouriteFragment extends Fragment implements DataChangeListener {

    public FavouriteHost activityCallback;	
	public ServiceLocator storage;
	public ArticleAdapter adapter;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, 
		Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_favourite, container, false);				
		((MainActivity) requireActivity()).getSupportActionBar().setTitle(getString(R.string.favourites));
		
		storage = new ServiceLocator(requireContext());
		EmptyStateView emptyView = new EmptyStateView();
		emptyView.iconRes = R.drawable.ic_star_empty;
        emptyView.message = getString(R.string.no_articles);
		emptyView.attach(v);
		adapter = new ArticleAdapter();
		adapter.items = loadFavourites();
		adapter.emptyCallback = new FavouriteEmptyListener(emptyView);
        adapter.recyclerView = v.findViewById(R.id.recyclerView);
        adapter.setup("favourite", new ItemClickListener() {
			
			@Override
		    public final void onItemClick(int n) {				
		     // The material always gets position 0 here, while its id and name come from the item
		     // at n; "Favourite" names the source screen.
		     ServiceLocator.replaceFragment(requireActivity().getSupportFragmentManager(),			    	
		    	MaterialFragment.newInstance(		    			
		    			0,			    	
		    			adapter.getItem(n).id,			    	   
		    	   "Favourite",
		    	   adapter.getItem(n).name), "Material");		     		     
		    }	

			@Override
			public final void onItemLongClick(int n) {}
        });		
		// The clear item is made visible after update() and only when at least one favourite
		// loaded; onDataChanged hides it again after a clear.
		activityCallback.getMenuHelper().update();
		if (adapter.getCount() > 0) {				
		MenuItem menuItem = activityCallback.getMenuHelper().clearItem;		
		if (menuItem != null) menuItem.setVisible(true);		
		}
		if (adapter.getCount() == 0) emptyView.setVisible(true);		
		return v;
	}
	
	private List<ArticleItem> loadFavourites() {
		
		List<ArticleItem> list = new ArrayList<>();
		
		ArticleDao dao = storage.getSettings().dao();
		int wordsPerMinute = storage.getCacheHelper().getPreferences().getIntSetting("words");
		
		// Only favourites whose favourite, article and category rows all have del = 0 are
		// returned, ordered by f.date descending so the newest favourite comes first.
		Cursor cursor = 
				  dao.query(
				  "favourite f inner join article a inner join category c on f.article = a.id and a.cat = c.id",
				  "a.id,a.server,a.name,a.text,c.name as categoryName",
				  "f.del = 0 and a.del = 0 and c.del = 0", 
				  false,
				  "f.date desc");
		
		while(cursor.moveToNext()) {
		    int id = cursor.getInt(cursor.getColumnIndex("id"));
		    int server = cursor.getInt(cursor.getColumnIndex("server"));
		    String name = cursor.getString(
				   cursor.getColumnIndex("name"));
		    String text = cursor.getString(
				   cursor.getColumnIndex("text"));
		    String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));

        // A count above 0 in the view or note table for this article sets the viewed or noted
        // flag, which costs two extra queries per row.
        boolean viewed = 
		dao.count("view", "article = " 
		+ id) > 0;
		     
        boolean noted = 
		dao.count("note", "article = " 
		+ id) > 0;

        // Word count of the text without HTML tags
        int words = text.replaceAll("<(.*?)\\>", "").split(" ").length;
        // The count above splits the tag-stripped text on single spaces, so "<p>one two</p>" gives
        // 2, and an empty text still gives 1 because splitting "" yields one element; the stored
        // text comes separately from stripHtml.
        String plain = AppUtils.stripHtml(text);
		// Rounded to the nearest minute, so 450 words at 200 per minute gives 2 and 500 gives 3.
		int minutes = Math.round(words / (float) wordsPerMinute);
        String plural = AppUtils.getWordsForm(words);
		
			ArticleItem item = new ArticleItem();
            item.id = id;
            item.name = name;
            item.text = plain;
            item.category = categoryName;
            item.count = words;
            item.minutes = minutes;
            item.summary = plural;
            item.isViewed = viewed;
            item.hasNote = noted;
            // The same server > 300 threshold that CategoryFragment uses to split articles marks
            // an item as on the server.
            item.onServer = server > 300;
		    list.add(item);
		}
		
		cursor.close();
		
		return list;
	}

	@Override
	public final void onAttach(Context c) {
		super.onAttach(c);		
		if (c instanceof FavouriteHost) {
            activityCallback = (FavouriteHost) c;			
        }
	}
	
	@Override
    public final void onDetach() {
        super.onDetach();
        activityCallback = null;
    }
	
    @Override
	public final void onDataChanged(String data, String param, String action, ContentValues cv) {

    // Only a "clear" action on "view" data is handled. The list is emptied in place and fully
    // redrawn, then the empty callback shows the empty view.
    if (data.equals("view") && action
	.equals("clear")) {

	MenuItem menuItem = activityCallback.getMenuHelper().clearItem;

	if (menuItem != null) menuItem.setVisible(false);

	activityCallback.showSnackbar(getString(R.string.all_articles_removed));

	adapter.items.clear();
	adapter.listAdapter.notifyDataSetChanged();

	if (adapter.emptyCallback != null) adapter.emptyCallback.onEmptyChanged(true);

	} 
	}
    
	@Override
	public final void onMessage(String message) {}
}
