/*
 * Lists the notes written on articles of one category, passed in the arguments as id and name,
 * newest note first. onCreateView loads them through loadNotes and wires the adapter: a tap opens
 * the article in a MaterialFragment, and a long press opens a note edit dialog whose
 * NoteUpdateTask is built with this fragment. onDataChanged applies reported edits and deletions
 * to the list by position, showing the empty view when the last note goes. activityCallback must
 * be set by onAttach from a NoteCategoryHost before onCreateView uses it.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.billing.AppConstants;
import app.billing.ValuesHolder;
import app.callback.DataChangeListener;
import app.callback.ItemClickListener;
import listeners.NoteCategoryHost;
import app.content.ContentEditor;
import app.content.ContentController;
import app.content.NoteUpdateTask;
import app.dialog.ActionDialog;
import app.dialog.ButtonTouchListener;
import app.dialog.CloseClickListener;
import app.dialog.DeleteClickListener;
import app.dialog.DeleteTouchListener;
import app.dialog.SaveClickListener;
import app.list.ArticleAdapter;
import app.list.EmptyStateView;
import app.model.ArticleItem;
import app.note.ServiceLocator;
import app.storage.ArticleDao;

import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NoteCategoryFragment extends Fragment implements DataChangeListener {

    public NoteCategoryHost activityCallback;	
	public ArticleAdapter adapter;	
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, 
		Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_note_category, container, false);		
		((MainActivity) requireActivity()).getSupportActionBar().setTitle(requireArguments().getString("name"));
		((MainActivity) requireActivity()).getSupportActionBar()
                .setSubtitle(getString(R.string.notes));
		// storage is a local here; the long-press handler captures it, which works because it is
		// never reassigned.
		ServiceLocator storage = new ServiceLocator(requireContext());
		EmptyStateView emptyView = new EmptyStateView();
		emptyView.iconRes = R.drawable.ic_note_empty;
        emptyView.message = getString(R.string.no_notes);
		emptyView.attach(v);
		adapter = new ArticleAdapter();
		adapter.items = loadNotes(storage.getSettings().dao(), requireArguments().getInt("id"));
		adapter.emptyCallback = new NoteEmptyListener(emptyView);
        adapter.recyclerView = v.findViewById(R.id.recyclerView);
        adapter.setup("note category", new ItemClickListener() {
			
			@Override
		    public final void onItemClick(int n) {				
		     ServiceLocator.replaceFragment(requireActivity().getSupportFragmentManager(),			    	
		    	MaterialFragment.newInstance(		    			
		    			0,			    	
		    			adapter.getItem(n).id,			    	   
		    	   "Note category",
		    	   adapter.getItem(n).name), "Material");		     
		    }	

			@Override
			public final void onItemLongClick(int n) {
				
				// The ValuesHolder on the cache helper is created on first use and reused after
				// that, so its values are cleared before this note's text is put in; the dialog
				// reads the text from there.
				ContentController controller = storage.getDatabase().content;
				String[] columns = {"text"};
				ContentEditor cacheHelper = storage.getCacheHelper();
				if (cacheHelper.values == null) {
					cacheHelper.values = new ValuesHolder();
				}
				ValuesHolder holder = cacheHelper.values;
				String text = adapter.getItem(n).text;
				holder.values.clear();
				holder.values.put("text", text);
				int id = adapter.getItem(n).id;
				ActionDialog dialog = controller.noteDialog;
				// The task gets this fragment along with the item's id and its list position n.
				NoteUpdateTask task = new NoteUpdateTask(controller, columns, NoteCategoryFragment.this, id, n);
				dialog.values = holder;
				dialog.task = task;
				// Which dialog appears depends on AppConstants.currentScreen: "Main" shows the
				// prepared ActionDialog, "Material" or "Note category" builds one inline from
				// dialog_note, and any other screen shows nothing.
				if (Objects.equals(AppConstants.currentScreen, "Main")) {
					dialog.show();
				}
				if (Objects.equals(AppConstants.currentScreen, "Material") || Objects.equals(AppConstants.currentScreen, "Note category")) {
					androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(dialog.context);
					View dialogView = LayoutInflater.from(dialog.context).inflate(R.layout.dialog_note, null);
					EditText editText = dialogView.findViewById(R.id.editText);
					Button button = dialogView.findViewById(R.id.button);
					TextView messageText = dialogView.findViewById(R.id.textViewMessage);
					LinearLayout deleteLayout = dialogView.findViewById(R.id.linearLayoutDelete);
					LinearLayout closeLayout = dialogView.findViewById(R.id.linearLayoutClose);
					// The delete option is shown only for an existing note
					if (dialog.values.values.getAsString("text") != null) {
						deleteLayout.setVisibility(View.VISIBLE);
					}
					editText.setText(dialog.values.values.getAsString("text"));
					// setCancelable(false) blocks dismissal by back press or outside touch,
					// leaving closing to the listeners that are handed alertDialog.
					builder.setCancelable(false);
					builder.setView(dialogView);
					androidx.appcompat.app.AlertDialog alertDialog = builder.create();
					// The window exists once create() has run, so the transparent background and
					// animation are set between create() and show().
					alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					alertDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
					alertDialog.show();
					// Listeners are attached after show(); the save and delete click listeners get
					// both the ActionDialog and alertDialog, while the close listener gets only
					// alertDialog.
					button.setOnTouchListener(new ButtonTouchListener(dialog, button));
					button.setOnClickListener(new SaveClickListener(dialog, editText, alertDialog, messageText));
					deleteLayout.setOnTouchListener(new DeleteTouchListener(dialog, deleteLayout));
					deleteLayout.setOnClickListener(new DeleteClickListener(dialog, alertDialog));
					closeLayout.setOnClickListener(new CloseClickListener(alertDialog));
				}
			}
        });		
		activityCallback.getMenuHelper().update();
		if (adapter.getCount() == 0) emptyView.setVisible(true);		
		return v;
	}
	
	private List<ArticleItem> loadNotes(ArticleDao dao, int categoryId) {
		
		List<ArticleItem> list = new ArrayList<>();
		
		// id is the article id, and n.article equals it through the join; text is the note's text,
		// not the article's. Rows need an undeleted note and article and are ordered by n.date
		// descending.
		Cursor cursor = dao.query(
				"note n inner join article a on n.article = a.id",
				"a.id,a.server,a.name,n.text,n.article",
				"a.cat = " + categoryId + " and n.del = 0 and a.del = 0",
				  false, "n.date desc");
		
		while(cursor.moveToNext()) {
		    int id = cursor.getInt(cursor.getColumnIndex("id"));
		    int server = cursor.getInt(cursor.getColumnIndex("server"));
		    int article = cursor.getInt(cursor.getColumnIndex("article"));
		    String name = cursor.getString(cursor.getColumnIndex("name"));		    
		    String text = cursor.getString(cursor.getColumnIndex("text"));

        boolean viewed = 
		dao.count("view", "article = " + article) > 0;

        // Each row costs two more count queries, for views and favourites of the article.
        boolean favourite = 
		dao.count("favourite", "article = " + article) > 0;
		     
			ArticleItem item = new ArticleItem();
            item.id = id;
            item.name = name;
            item.text = text;
			item.isViewed = viewed;
            item.isFavourite = favourite;
            item.onServer = server > 300;
		    list.add(item);
		}
		
		cursor.close();
		
		return list;
	}	
	

	@Override
	public final void onAttach(Context c) {
		super.onAttach(c);		
		if (c instanceof NoteCategoryHost) {
            activityCallback = (NoteCategoryHost) c;			
        }
	}
    
	@Override
	public final void onDetach() {
        super.onDetach();
        activityCallback = null;
    }

	@Override
	public final void onMessage(String message) {}
	
	@Override
	public final void onDataChanged(String data, String param, String action, ContentValues cv) {
		
	// An "edit" updates the text of the item at cv's "position" and redraws only that row; param
	// is not checked for it, and data is not read anywhere in this method.
	if (action
	.equals("edit")) {
						
		adapter.getItem(cv.getAsInteger("position")).text = cv.getAsString("text");
		adapter.listAdapter.notifyItemChanged(cv.getAsInteger("position"));
	}
	
	if (action.equals("toggle")) {
		
		if (param
		.equals("del")) {
		// position is unboxed to an int, so remove(int) drops the element at that index rather
		// than searching for an equal object. The range change then rebinds every later row: with
		// 5 items and a delete at 1, 4 remain and rows 1 to 3 are refreshed.
		int position = cv.getAsInteger("position");
		adapter.items.remove(position);
		adapter.listAdapter.notifyItemRemoved(position);
		adapter.listAdapter.notifyItemRangeChanged(position, adapter.items
		.size() - position);
		
		if (adapter.items
		.size() == 0) {
			
		// The empty view appears only when the delete left no items and an empty callback is set.
		if (adapter.emptyCallback != null) {
			
		adapter.emptyCallback.onEmptyChanged(true);
		}
	  }
	}
   } 
  }
}
