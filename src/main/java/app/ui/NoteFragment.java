/*
 * Lists each category that has notes, with its note count, and opens a NoteCategoryFragment for
 * the tapped category. onCreateView fills the adapter from loadNoteCategories and needs
 * activityCallback set by onAttach from a NoteHost. categoryOpened, set on a tap, lets onResume
 * pop back once the list it holds has no categories.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.callback.ItemClickListener;
import listeners.NoteHost;
import app.list.ArticleAdapter;
import app.list.EmptyStateView;
import app.model.ArticleItem;
import app.note.ServiceLocator;
import app.storage.ArticleDao;

import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;

import java.util.ArrayList;
import java.util.List;

public class NoteFragment extends Fragment {

    public NoteHost activityCallback;
	public ArticleAdapter adapter;
	public boolean categoryOpened;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, 
		Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_note, container, false);		
		((MainActivity) requireActivity()).getSupportActionBar().setTitle(getString(R.string.notes));
		final ServiceLocator storage = new ServiceLocator(requireContext());
		EmptyStateView emptyView = new EmptyStateView();
		emptyView.iconRes = R.drawable.ic_note_empty;
        emptyView.message = getString(R.string.no_notes);
		emptyView.attach(v);
		adapter = new ArticleAdapter();
		adapter.items = loadNoteCategories(storage.getSettings().dao());
		// CategoryEmptyListener is given the empty view here, so its onEmptyChanged cast to
		// EmptyStateView holds.
		adapter.emptyCallback = new CategoryEmptyListener(emptyView);
        adapter.recyclerView = v.findViewById(R.id.recyclerView);
        adapter.setup("note", new ItemClickListener() {
		 
			@Override
		    public final void onItemClick(int n) { 			
			// The flag lets onResume() detect a return from an opened category.
			categoryOpened = true;
			int id = adapter.getItem(n).id;
			String name = adapter.getItem(n).name;
			// The category's id and name go into the arguments, which NoteCategoryFragment reads
			// for its query and title.
			Fragment fragment = new NoteCategoryFragment();
			Bundle args = new Bundle();
			args.putInt("id", id);
			args.putString("name", name);
			fragment.setArguments(args);
		    ServiceLocator.replaceFragment(requireActivity().getSupportFragmentManager(), fragment, "Note category");		    	
		    }           

			@Override
			public final void onItemLongClick(int n) {}
        });		
		if (adapter.getCount() == 0) emptyView.setVisible(true);		
		activityCallback.getMenuHelper().update();
		return v;
	}
	
		private List<ArticleItem> loadNoteCategories(ArticleDao dao) {
		
		List<ArticleItem> list = new ArrayList<>();
		
		// count(*) as total, with the group by a.cat carried in the condition text, gives one row
		// per category counting its notes whose note, article and category are all undeleted; rows
		// follow c.sort ascending.
		Cursor cursor = 
				  dao.query(
				  "note n inner join article a inner join category c on n.article = a.id and a.cat = c.id",
				  "c.id,c.name,count(*) as total",
				  "n.del = 0 and a.del = 0 and c.del = 0 group by a.cat", 
				  false,
				  "c.sort asc");
		
		while(cursor.moveToNext()) {
		    int id = cursor.getInt(cursor.getColumnIndex("id"));
		    int total = cursor.getInt(cursor.getColumnIndex("total"));
		    String name = cursor.getString(cursor.getColumnIndex("name"));
		     
			ArticleItem item = new ArticleItem();
            item.id = id;
            item.name = name;
            item.count = total;
		    list.add(item);
		}
		
		cursor.close();
		
		return list;
	}
	
	@Override
	public final void onAttach(Context c) {
		super.onAttach(c);		
		if (c instanceof NoteHost) {
            activityCallback = (NoteHost) c;			
        }
	}
   
	@Override
    public final void onDetach() {
        super.onDetach();
        activityCallback = null;
    }
	
	@Override
	public final void onResume() {
		super.onResume();
		// Go back once the opened category left no notes here
		if (categoryOpened && adapter.getCount() == 0) {		
		requireActivity().getSupportFragmentManager().popBackStack();
		}
	}
}
