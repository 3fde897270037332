/*
 * Builds the main screen from three parts: a category list backed by ArticleAdapter, a horizontal
 * billboard of articles dated today or later, and links to two other applications that appear only
 * when one is missing. The ServiceLocator created in onCreateView feeds all of these and is later
 * read by connectivityReceiver. When the category list is empty and no sync-date is stored, the
 * fragment registers connectivityReceiver. On a connected network, that receiver sets an immediate
 * alarm to AlertReceiver and shows a snackbar through the attached ActivityListener. onDestroyView
 * uses the receiverRegistered flag to unregister it.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListAdapter;
import app.billing.AlarmScheduler;
import app.billing.AppConstants;
import app.billing.PackageChecker;
import app.billing.PreferenceStore;
import app.billing.ReminderScheduler;
import listeners.ActivityListener;
import app.model.ArticleItem;
import app.note.ServiceLocator;
import app.storage.ArticleDao;
import app.list.ArticleAdapter;
import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;
import melsarix.samorazvitie.basic.request.receiver.AlertReceiver;

import java.util.ArrayList;

public class MainFragment extends Fragment 
{
	// Main fragment shows the category list, the horizontal billboard of current articles
	// and the links to other applications
	
   public ServiceLocator database;
   public PackageChecker appChecker;
   /**
    * Only its context is used, to build the alarm inside connectivityReceiver.
    */
   public ReminderScheduler reminderScheduler;
	public ArticleAdapter contentAdapter;
   public RecyclerView billboardList;
   public RecyclerView categoryList;
	/**
	 * Null whenever the fragment is detached, and it is read only inside connectivityReceiver.
	 */
	public ActivityListener listener;
	
	public ImageView astiWordView;
	public ImageView mineHubView;
	public GridLayout appGrid;
	public LinearLayout refreshLayout;
	
	/**
	 * True exactly while connectivityReceiver is registered with the activity, so each
	 * registration is undone at most once.
	 */
	public boolean receiverRegistered;
	
	/*	Overriding Fragment events	*/
	// Creating fragment instance
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The last argument is false because otherwise we'll be doubling up inflated views
		View rootView = inflater.inflate(R.layout.fragment_main, container, false);
		
		//Setting toolbar title
		((MainActivity) requireActivity()).getSupportActionBar().setTitle(getString(R.string.app_name));
		
		refreshLayout = rootView.findViewById(R.id.linearLayoutRefresh);
		appGrid = rootView.findViewById(R.id.gridLayoutApps);
		astiWordView = rootView.findViewById(R.id.imageViewAstiWord);
		mineHubView = rootView.findViewById(R.id.imageViewMineHub);
		categoryList = rootView.findViewById(R.id.recyclerView);
		billboardList = rootView.findViewById(R.id.recyclerViewBillboard);
		
		//Initializing necessary variables, services
		reminderScheduler = new ReminderScheduler(requireContext());
		// Created before any data access below, since the category query, the billboard query and
		// the receiver all go through this instance.
		database = new ServiceLocator(requireContext());
		appChecker = new PackageChecker(requireContext());
		
		//Category list
		contentAdapter = new ArticleAdapter();
		
		//Checking which of the other applications are installed
		boolean wordsInstalled = false;
		// getApplicationInfo throws NameNotFoundException for an absent package, which leaves the
		// flag false; a normal return marks the app installed.
		try
		{
			appChecker.context.getPackageManager().getApplicationInfo("melsarix.words", 0);
			wordsInstalled = true;
		}
		catch (PackageManager.NameNotFoundException e) { }
		
		boolean mineHubInstalled = false;
		try
		{
			appChecker.context.getPackageManager().getApplicationInfo("melsarix.minehub", 0);
			mineHubInstalled = true;
		}
		catch (PackageManager.NameNotFoundException e) { }
		
		//Links are shown only for applications that are not installed yet
		if (AppConstants.language == 1 && (!wordsInstalled || !mineHubInstalled))
		{
			// The grid appears only when language is 1 and at least one app is missing, and the
			// installed app's icon is then hidden. For example, if words is installed and minehub
			// is not, only the minehub link is shown.
			appGrid.setVisibility(View.VISIBLE);
			if (wordsInstalled) astiWordView.setVisibility(View.GONE);
			if (mineHubInstalled) mineHubView.setVisibility(View.GONE);
		}
		
		//Remembering the screen width
		Display display = requireActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Stored in a global field in pixels, for use outside this fragment.
		AppConstants.screenWidth = size.x;
		
		// Items and the target RecyclerView are assigned before setup is called with the click
		// listener for this list.
		contentAdapter.items = database.getSettings().dao().getCategories();
		contentAdapter.recyclerView = categoryList;
		contentAdapter.setup("main", new CategoryClickListener(this));
		
		//Initializing variables required for if the list is empty
		if (contentAdapter.getCount() == 0)
		{
			// The refresh layout is shown on every empty load, whether or not a sync has already
			// been recorded.
			refreshLayout.setVisibility(View.VISIBLE);
			PreferenceStore preferences = database.getCacheHelper().getPreferences();
			//Loading new server data
			if (preferences.getStringSetting("sync-date") == null)
			{
				//Receiving intent of internet connection restored
				receiverRegistered = true;
				// Registered only when no sync-date exists; the flag set just above is what lets
				// onDestroyView undo it.
				requireActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			}
		}
		
		requireContext();
		
		//Horizontal billboard of current articles
      ArticleLayoutManager layoutManager = new ArticleLayoutManager(MainFragment.this);
		billboardList.setLayoutManager(layoutManager);
		ArticleDao listDao = database.getSettings().dao();
		ArrayList<ArticleItem> data = new ArrayList<>();
		// Selects articles dated today or later, newest first. Each row becomes a non-placeholder
		// item holding its id and name.
		Cursor cursor = listDao.query("article", "id,name", "date >= current_date", true, "date desc");
		while (cursor.moveToNext())
		{
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			ArticleItem item = new ArticleItem();
			item.id = id;
			item.name = name;
			item.placeholder = false;
			data.add(item);
		}
		cursor.close();
		
		// Placeholders are added only around a non-empty list. An empty billboard therefore has
		// zero items and is never made visible here.
		if (data.size() > 0)
		{
			//Placeholder at the start of the list
			ArticleItem newItem = new ArticleItem();
			newItem.id = 0;
			newItem.name = null;
			newItem.placeholder = true;
			data.add(0, newItem);
			
			//Placeholder at the end of the list
			newItem = new ArticleItem();
			newItem.id = 0;
			newItem.name = null;
			newItem.placeholder = true;
			// At this point data.size() is the article count plus one, so the placeholder lands
			// after the last article. For example, 3 articles give 5 items, with placeholders at
			// positions 0 and 4.
			data.add(data.size(), newItem);
		}
		// ArticleClickListener later reads this same list to skip the two placeholders.
		final ItemListAdapter billboardAdapter = new ItemListAdapter("billboard main", data);
		
		billboardList.setAdapter(billboardAdapter);
      // When the list can scroll no further right, ScrollEndListener snaps back to the start and
      // scrolls to the end again, which keeps the billboard cycling.
      billboardList.addOnScrollListener(new ScrollEndListener(billboardAdapter));

      billboardList.setOnTouchListener(new TouchUpListener(this, billboardAdapter));

      //Intercepting touches while the list is being dragged
      billboardList.addOnItemTouchListener(new TouchInterceptor());
		
		//Opening the selected article
		billboardAdapter.clickHandler = new ArticleClickListener(this, billboardAdapter);
		
		//Jumping to the last element
		if (billboardAdapter.getItemCount() > 0)
      {
			billboardList.setVisibility(View.VISIBLE);
			int count = billboardAdapter.getItemCount();
			count = count - 1;
			// The target is the trailing placeholder; for example, 5 items scroll to position 4.
			// ArticleLayoutManager turns this call into a TopSmoothScroller run.
			billboardList.smoothScrollToPosition(count);
		}
		
		//Links to other applications
		astiWordView.setOnTouchListener(new ViewAnimTouchListener(this));

		// The two links use different touch listener classes. Clicks go to DispatchClickListener
		// with 0 for the first link and to MineHubClickListener for the second.
		mineHubView.setOnTouchListener(new ButtonAnimTouchListener(this));

		astiWordView.setOnClickListener(new DispatchClickListener(0, this));

		mineHubView.setOnClickListener(new MineHubClickListener(this));

		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// A new view registers it again while the list is still empty
		if (receiverRegistered)
		{
			receiverRegistered = false;
			// The flag is cleared before unregistering, so a later call to this method skips the
			// unregister step.
			requireActivity().unregisterReceiver(connectivityReceiver);
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		listener = null;
	}

   @Override
   public void onAttach(Context context)
   {
      super.onAttach(context);
      if (context instanceof ActivityListener) listener = (ActivityListener) context;
   }

   /**
    * Every connectivity broadcast received while registered is checked again, so each reconnect
    * while the view exists schedules the alarm anew.
    */
   public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver()
   {
      @Override
      public void onReceive(Context context, Intent intent)
      {
         //If internet is connected
         if (database.getCacheHelper().getNetwork().isConnected())
         {
            //Initiating data loading right now
            ReminderScheduler scheduler = reminderScheduler;
            long currentTime = System.currentTimeMillis();
            // All objects here come from the scheduler's context rather than from the broadcast's
            // context.
            AlarmManager alarmManager = (AlarmManager) scheduler.context.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(scheduler.context, AlertReceiver.class);
            // Extra alarmId 2 and request code 2 identify this alarm. Because the PendingIntent
            // matches on each call, setting it again replaces the pending alarm rather than adding
            // a second one.
            alarmIntent.putExtra("alarmId", 2);
            int sdk = Build.VERSION.SDK_INT;
            // FLAG_IMMUTABLE exists only from API 23 (M), so older versions fall back to
            // FLAG_UPDATE_CURRENT.
            PendingIntent broadcast = PendingIntent.getBroadcast(scheduler.context, 2, alarmIntent,
                  sdk >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            // From M on, the alarm goes through AlarmScheduler.scheduleExact. Earlier versions
            // call setExact with RTC_WAKEUP directly at the current wall-clock time.
            if (sdk >= Build.VERSION_CODES.M)
            {
               AlarmScheduler.scheduleExact(alarmManager, currentTime, broadcast);
            }
            else
            {
               alarmManager.setExact(AlarmManager.RTC_WAKEUP, currentTime, broadcast);
            }
            // listener is set only when the attached context implements ActivityListener, and onDetach()
            // clears it.
            if (listener != null) listener.showSnackbar(getString(R.string.getting_data));
         }
      }
   };
}
