package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppConstants;
import listeners.CategoryHost;
import app.callback.ItemClickListener;
import app.input.CategoryPresenter;
import app.input.HighlightRunnable;
import app.list.ArticleAdapter;
import app.list.EmptyStateView;
import app.note.ServiceLocator;
import app.storage.ArticleDao;

import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;

/**
 * Lists the articles of one category. The view can be rebuilt while this instance lives, so
 * objects created once are reused on later rebuilds.
 */
public class CategoryFragment extends Fragment implements View.OnClickListener, ItemClickListener {

    public CategoryHost activityCallback;	
	public ServiceLocator storage;
	public ArticleAdapter adapter;
	public EmptyStateView emptyView;
	public RecyclerView recyclerView;
	public TextView sortingText;
	/**
	 * viewCreated is set after the first view creation. From then on the storage, empty view,
	 * adapter and its items are kept rather than rebuilt.
	 */
	public boolean refreshPending, sortToggled, hasMixedArticles, hasPendingQuery, viewCreated;
	public int categoryId;
	public int sortMode = 1, wordsPerMinute;
	public String pendingQuery;
	public int highlight = 1;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, 
		Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_category, container, false);		
		((MainActivity) requireActivity()).getSupportActionBar().setTitle(requireArguments().getString("name"));
		sortingText = v.findViewById(R.id.textViewSorting);
        recyclerView = v.findViewById(R.id.recyclerView);
		categoryId = requireArguments().getInt("id");	
		// Storage is created only once per instance. Later view rebuilds reuse it.
		if (!viewCreated) storage = new ServiceLocator(requireContext());		
		// The mixed-articles check runs only for a positive category id and no pending search query.
		if (!hasPendingQuery && categoryId > 0) {
		ArticleDao articleDao = storage.getSettings().dao();
		// Sorting is offered only when the category has articles on both sides of the server threshold
        if (articleDao.count("article", 
			"cat = " + categoryId + " and server > 300") > 0			
		&& articleDao.count("article", 
		"cat = " + categoryId + " and server <= 300") > 0) {
			hasMixedArticles = true;			
			// The saved sort mode is read only when the label is shown. Otherwise sortMode keeps
			// its default of 1.
			sortMode = storage.getCacheHelper().getPreferences().getIntSetting("sorting");
			sortingText.setVisibility(View.VISIBLE);
			updateSortLabel();
		}
		}
		wordsPerMinute = storage.getCacheHelper().getPreferences().getIntSetting("words");
		if (!viewCreated) {
		emptyView = new EmptyStateView();
		emptyView.iconRes = R.drawable.ic_article_empty;
        emptyView.message = getString(R.string.no_articles);
		}
		emptyView.attach(v);
		if (!viewCreated) {
		adapter = new ArticleAdapter();
		}
		// The callbacks and RecyclerView are rebound on every creation. The view is new each time,
		// even when the adapter is reused.
		adapter.emptyCallback = new ToggleListener(this);
		if (!viewCreated) {
		// Items load only on the first creation, so a rebuilt view keeps the current list.
		adapter.items = storage.getSettings().dao().getArticles(
			categoryId, sortMode,  wordsPerMinute,  highlight);
		}
        adapter.recyclerView = recyclerView;
        adapter.setup("category", this);
		if (adapter.getCount() == 0) emptyView.setVisible(true);
		sortingText.setTextSize(AppConstants.textSizeOffset + 14);
		sortingText.setOnClickListener(this);				
		viewCreated = true;
		return v;
	}

	@Override
    public final void onDetach() {
        super.onDetach();
        activityCallback = null;
    }		
	
    @Override
    public final void onResume() {
        super.onResume();
        if (hasPendingQuery) {
            // With a pending query, setting it again is posted to the anchor view. It
            // runs later on the UI thread, not inside this call.
            CategoryPresenter presenter = activityCallback.getMenuHelper();
            String query = pendingQuery;
            View anchor = presenter.searchView;
            if (anchor != null) {
                anchor.post(new HighlightRunnable(0, presenter, query));
            }
        }
        if (refreshPending) {			
            refreshPending = false;
        }
    }
	
	@Override
	public final void onItemClick(int position) {
	// Marks that a material was opened from here. onResume() clears the flag.
	refreshPending = true;			    	
	ServiceLocator.replaceFragment(requireActivity().getSupportFragmentManager(),			    	 
	MaterialFragment.newInstance(
			position,			
			adapter.getItem(position).id,				   	   
			"Category",
			adapter.getItem(position).name), "Material");		    	
	}

	@Override
	public final void onItemLongClick(int position) {}
		
	@Override
	public final void onClick(View v) {
		
		// Changing the sort resets the highlight to 0 before the list is reloaded.
		highlight = 0;
		sortToggled = false;
		
		// Switch between all articles and offline ones
		if (sortMode == 1) {		
		sortMode = 2;
		} else {
			sortMode = 1;
		}
		
		// The chosen mode is stored so the next category view starts with it.
		storage.getCacheHelper().getPreferences().putIntSetting(sortMode, "sorting");		
		updateSortLabel();
			
		adapter.items = storage.getSettings()
		.dao()
		.getArticles(categoryId, sortMode,  wordsPerMinute,  highlight);
        adapter.reload(this);
	}
	

	@Override
	public final void onAttach(Context c) {
		super.onAttach(c);		
		if (c instanceof CategoryHost) {
            activityCallback = (CategoryHost) c;			
        }
	}
		
	/**
	 * Mode 2 shows the offline label. Any other value shows all.
	 */
	public final void updateSortLabel() {
		if (sortMode == 2) {			
		sortingText.setText(R.string.offline);
		} else {			
		sortingText.setText(R.string.all);
		}
	}

	/** Filters the list by the search query; a query is kept, and set again when the screen returns. */
	public final void filter(String query) {
		pendingQuery = query;
		hasPendingQuery = query != null && query.length() > 0;
		adapter.filter(query);
	}
}
