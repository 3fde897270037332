/*
 * Builds the statistics screen. It shows view counts for today, yesterday, the week and the month,
 * progress of all views against the article total, and a history list of viewed articles grouped
 * under date headers. Every number and row comes from ArticleDao queries run once in onCreateView,
 * and the list is built newest first as a header item followed by that day's article items.
 * Tapping a row opens MaterialFragment. onDataChanged handles a clear of the view section by
 * zeroing the counters, emptying the list and showing the empty state. It relies on the
 * StatisticHost listener set in onAttach.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppConstants;
import app.billing.DateProvider;
import app.billing.ViewUtils;
import app.callback.DataChangeListener;
import app.callback.EmptyStateCallback;
import app.callback.ItemClickListener;
import app.listener.StatisticHost;
import app.model.ArticleItem;
import app.note.ServiceLocator;
import app.storage.ArticleDao;
import app.util.AppUtils;
import app.list.ArticleAdapter;
import app.list.EmptyStateView;
import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;

import java.util.ArrayList;
import java.util.Calendar;

public class StatisticFragment extends Fragment implements DataChangeListener
{
   /**
    * Passed as the first argument to MaterialFragment.newInstance, the same 0 that MainFragment
    * passes.
    */
   private static final int NO_POSITION = 0;
   
    //Labels of the counters and the counters themselves
    public TextView todayLabel;
	public TextView yesterdayLabel;
	public TextView weekLabel;
	public TextView monthLabel;
    public TextView todayCount;
    public TextView yesterdayCount;
    public TextView weekCount;
    public TextView monthCount;
    public TextView totalText;
    public TextView slashText;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Set in onAttach only when the host implements StatisticHost. onCreateView and onDataChanged
     * call it without a null check, so they need an attached StatisticHost.
     */
    public StatisticHost listener;
    public ArticleAdapter contentAdapter;
    public ServiceLocator database;
    
    /*	Основные методы фрагмента	*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The last argument is false because otherwise we'll be doubling up inflated views
		View rootView = inflater.inflate(R.layout.fragment_statistic, container, false);
		
		//Setting title of the app
		androidx.appcompat.app.ActionBar actionBar = ((MainActivity) requireActivity()).getSupportActionBar();
		actionBar.setTitle(getString(R.string.statistics));
			
		//Retrieving all elements of the visual component
		progressBar = rootView.findViewById(R.id.progressbar);
		todayCount = rootView.findViewById(R.id.textViewToday);
		yesterdayCount = rootView.findViewById(R.id.textViewYesterday);
		weekCount = rootView.findViewById(R.id.textViewWeek);
		monthCount = rootView.findViewById(R.id.textViewMonth);
		todayLabel = rootView.findViewById(R.id.textViewTodayText);
		yesterdayLabel = rootView.findViewById(R.id.textViewYesterdayText);
		weekLabel = rootView.findViewById(R.id.textViewWeekText);
		monthLabel = rootView.findViewById(R.id.textViewMonthText);
		progressText = rootView.findViewById(R.id.textViewProgress);
		totalText = rootView.findViewById(R.id.textViewTotal);
		slashText = rootView.findViewById(R.id.textViewSlash);

		//Scaling text elements
		progressText.setTextSize(AppConstants.textSizeOffset + 13);
		slashText.setTextSize(AppConstants.textSizeOffset + 13);
		totalText.setTextSize(AppConstants.textSizeOffset + 13);
		todayCount.setTextSize(AppConstants.textSizeOffset + 17);
		todayLabel.setTextSize(AppConstants.textSizeOffset + 14);
		yesterdayCount.setTextSize(AppConstants.textSizeOffset + 17);
		yesterdayLabel.setTextSize(AppConstants.textSizeOffset + 14);
		weekCount.setTextSize(AppConstants.textSizeOffset + 17);
		weekLabel.setTextSize(AppConstants.textSizeOffset + 14);
		monthCount.setTextSize(AppConstants.textSizeOffset + 17);
		monthLabel.setTextSize(AppConstants.textSizeOffset + 14);
		
		//Assembly of objects
		database = new ServiceLocator(requireContext());
		ArticleDao articleDao = database.getSettings().dao();
      //Getting dates to filter counts
      // Yesterday runs from its bare date up to today's, which every time of today sorts after.
		String yesterdayStart = ViewUtils.dateDaysAgo(1).substring(0, 10);
		String todayStart = ViewUtils.dateDaysAgo(0).substring(0, 10);
		// Unlike the yesterday bounds, these strings are used untrimmed. The week and month
		// windows therefore start at whatever dateDaysAgo returns for 6 and 30 days back and end
		// at DateProvider.getDate().
		String weekDate = ViewUtils.dateDaysAgo(6);
		String monthDate = ViewUtils.dateDaysAgo(30);
		String today = DateProvider.getDate();
		
		//Totals
		int all = articleDao.count("view", "id > 0");

      // all counts view rows and total counts article rows, both with a positive id. Together they
      // drive the progress bar in showCounts.
      int total = articleDao.count("article", "id > 0");
      
      //Counters
      int todayViews = articleDao.count("view", "date >= current_date");
      
      int yesterdayViews = articleDao.count("view", "date BETWEEN '" + yesterdayStart + "' AND '" + todayStart + "'");
      
      int weekViews = articleDao.count("view", "date BETWEEN '" + weekDate + "' AND '" + today + "'");
      
      int monthViews = articleDao.count("view", "date BETWEEN '" + monthDate + "' AND '" + today + "'");
      
      // Must run after every counter view above has been found, since showCounts writes into each
      // of them.
      showCounts(todayViews, yesterdayViews, weekViews, monthViews, all, total);
		
		/*	Views	*/
      EmptyStateView emptyView = new EmptyStateView();
		// The empty view is attached once here and is later toggled through StatisticEmptyListener.
		emptyView.iconRes = R.drawable.ic_view_empty;
		emptyView.message = getString(R.string.no_activity);
		// The empty view is attached to rootView while hidden. It is made visible below only if
		// the list ends up empty.
		emptyView.attach(rootView);
		
		/*	History list	*/
		contentAdapter = new ArticleAdapter();
		
		//Загрузка содержимого списка
		ArticleDao viewDAO = database.getSettings().dao();
      ArrayList<ArticleItem> data = new ArrayList<>();
      // The inner joins keep only views whose article and category rows exist. The filter then
      // drops any row marked deleted in view, article or category.
      String masterTable = "view v inner join article a inner join category c on v.article = a.id and a.cat = c.id";
      // The category name is aliased as categoryName so it does not clash with the article's name
      // column read in the loop.
      String masterKeys = "a.id,a.name,c.name as categoryName,v.date";
      String masterArrangements = "v.del = 0 and a.del = 0 and c.del = 0";
      String masterSort = "v.date desc";
      Cursor cursor = viewDAO.query(masterTable, masterKeys, masterArrangements, false, masterSort);
      
      //Вспомогательные переменные
      String previous = "";
      // Rows arrive newest first, so a header is emitted each time the day part differs from the
      // previous row's. For example, three views on one day and then one view on an earlier day
      // give: header, 3 items, header, 1 item.
      while (cursor.moveToNext()) 
      {
         //Читаем данные очередной записи
         int id = cursor.getInt(cursor.getColumnIndex("id"));
         String title = cursor.getString(cursor.getColumnIndex("name"));
         String category = cursor.getString(cursor.getColumnIndex("categoryName"));
         String timestamp = cursor.getString(cursor.getColumnIndex("date"));
         
         // By its use here, extractTime with false yields the date part that is compared and split
         // into year, month and day. With true it yields the time shown on the row.
         String current = AppUtils.extractTime(timestamp, false);
         String time = AppUtils.extractTime(timestamp, true);
         //Date header for a new day
         if (!previous.equals(current))
         {
            ArticleItem newItem = new ArticleItem();
            
            String dateText = AppUtils.extractTime(timestamp, false);
            
            // Splits on a dash, space or colon, and only the first three parts are read.
            String[] parts = dateText.split("([- :])");
            String year = parts[0];
            String month = parts[1];
            String day = parts[2];
            
            // The lookahead splits between every character, so a day of 05 becomes 5, while 15 is
            // unchanged.
            String pattern = "(?!^)";
            String[] dayDigits = day.split(pattern);
            String firstDigit = dayDigits[0];
            if (firstDigit.equals("0")) day = dayDigits[1];
            
            // Compared as text with the year part to decide whether the year is appended.
            String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            
            String m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12;
            
            // Language 1 selects short Russian month names; any other value selects full English
            // names.
            if (AppConstants.language == 1)
            {
               m1 = "янв";
               m2 = "фев";
               m3 = "мар";
               m4 = "апр";
               m5 = "май";
               m6 = "июн";
               m7 = "июл";
               m8 = "авг";
               m9 = "сен";
               m10 = "окт";
               m11 = "ноя";
               m12 = "дек";
            }
            else
            {
               m1 = "January";
               m2 = "February";
               m3 = "March";
               m4 = "April";
               m5 = "May";
               m6 = "June";
               m7 = "July";
               m8 = "August";
               m9 = "September";
               m10 = "October";
               m11 = "November";
               m12 = "December";
            }
            // The month is parsed and reduced by one to index this array, so 03 maps to index 2.
            // For example, day 5 of month 03 in the current year gives 5 followed by that month's
            // name, and any other year appends a space and the year.
            String[] months = {m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12};
            
            //The year is shown only if it is not the current one
            newItem.dateTitle = (currentYear.equals(year) ? new StringBuilder(day).append(" ").append(months[Integer.parseInt(month) - 1]).toString()
            : new StringBuilder(day).append(" ").append(months[Integer.parseInt(month) - 1]).append(" ").append(year).toString());
            newItem.isHeader = true;
            data.add(newItem);
            // previous changes only when a header is added, so every article of the same day
            // follows a single header.
            previous = current;
         }
         
         // Article items carry id, title, category name and view time, and their isHeader is left
         // at its default.
         ArticleItem newItem = new ArticleItem();
         newItem.id = id;
         newItem.name = title;
         newItem.category = category;
         newItem.time = time;
         data.add(newItem);
      }
      //Закрываем курсор
      cursor.close();
      // The adapter receives this list itself, which onDataChanged later empties in place.
      contentAdapter.items = data;
      
		// onDataChanged reaches the empty view through this callback, via
		// contentAdapter.emptyCallback.
		contentAdapter.emptyCallback = new StatisticEmptyListener(emptyView);
		
		RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
		contentAdapter.recyclerView = recyclerView;
		contentAdapter.setup("statistics", new ItemClickListener()
      {
			@Override
			public void onItemLongClick(int position) { }
			
			@Override
			public void onItemClick(int position)
			{
				androidx.fragment.app.FragmentManager fm = requireActivity().getSupportFragmentManager();
				// Passes Statistics where the other list screens pass Main, along with the tapped
				// item's id and name.
				MaterialFragment article = MaterialFragment.newInstance(NO_POSITION, contentAdapter.getItem(position).id, "Statistics", contentAdapter.getItem(position).name);
				ServiceLocator.replaceFragment(fm, article, "Material");
			}
		});
		
		
		//Индикация наличия кнопки сброса
		listener.getMenuHelper().update();
		
		// The clear menu item is shown only when the list holds at least one item, after update()
		// has run; a null item is left alone.
		if (contentAdapter.getCount() > 0)
      {
			MenuItem item = listener.getMenuHelper().clearItem;
			if (item != null) item.setVisible(true);
		}
		
		//Индикация пустого списка
		if (contentAdapter.getCount() == 0) emptyView.setVisible(true);
		return rootView;
	}
	
	//Инициализация листнера событий
	@Override
   public void onAttach(Context context)
	{
		super.onAttach(context);
		if (context instanceof StatisticHost) listener = (StatisticHost) context;
	}

	//Разрушаем объект листнера
	@Override
	public void onDetach()
	{
		super.onDetach();
		listener = null;
	}

	//Обработчики сообщений
	@Override
	public void onMessage(String message) { }

	@Override
	public void onDataChanged(String section, String table, String action, ContentValues values)
	{
		// Only "clear" on the "view" section is handled. Other sections and actions are ignored.
		if (section.equals("view"))
		{
		   if (action.equals("clear"))
         {
            //Скрываем кнопку сброса
            MenuItem item = listener.getMenuHelper().clearItem;
            if (item != null) item.setVisible(false);

            //Выводим всплывашку
            listener.showSnackbar(getString(R.string.statistics_cleared));
            
            //Выставляем счётчики
            showCounts(0, 0, 0, 0, 0, Integer.parseInt(totalText.getText().toString()));
            
            //Очищаем список
            contentAdapter.items.clear();
            // The list was cleared in place, so the adapter is told explicitly that its data
            // changed.
            contentAdapter.listAdapter.notifyDataSetChanged();
            
            //Выводим заглушку
            EmptyStateCallback callback = contentAdapter.emptyCallback;
            // The empty callback may be unset, in which case the empty view is simply not toggled.
            if (callback != null) callback.onEmptyChanged(true);
         }
		}
	}

	/**
	 * Заполнение числовых табличек значениями
	 */
	public void showCounts(int countToday, int yesterCount, int countWeek, int countMonth, int countAll, int countArticles)
	{
		// The progress value is views as a percentage of articles, rounded. For example, 30 views
		// of 120 articles gives 30 / 1.2 = 25. With zero views and zero articles the float
		// division gives NaN, which Math.round turns into 0.
		todayCount.setText(String.valueOf(countToday));
		yesterdayCount.setText(String.valueOf(yesterCount));
		weekCount.setText(String.valueOf(countWeek));
		monthCount.setText(String.valueOf(countMonth));
		progressText.setText(String.valueOf(countAll));
		totalText.setText(String.valueOf(countArticles));
		//Пересчитаем процентовку просмотра статей
		progressBar.setProgress(Math.round((countAll / ((countArticles) / 100f))));
	}
}
