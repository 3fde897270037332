/*
 * Hosts every screen of the app in one activity and answers the callbacks its fragments make
 * through the host interfaces. onCreate sets the theme, builds the shared helpers and opens the
 * database. When the database reports an older schema, it also moves user data across. setupApp
 * then adds the first screen, resolves the interface language, schedules a repeating notification
 * alarm, starts speech and builds the billing client. The showing screen lives in
 * AppConstants.currentScreen, which onBackStackChanged keeps up to date and which search, back
 * handling and menu actions read, using that same name as the fragment tag.
 */
package melsarix.samorazvitie;

import app.list.ArticleAdapter;
import callbacks.BillingViewListener;
import callbacks.DelayedRunnable;
import app.billing.AppConstants;
import app.billing.BillingManager;
import app.billing.PreferenceStore;
import common.PremiumChecker;
import app.billing.PurchaseQueryListener;
import app.billing.PurchaseUpdateListener;
import common.ShareHelper;
import app.billing.SubscriptionCheckListener;
import app.note.NoteController;
import app.note.ServiceLocator;
import app.storage.DatabaseHelper;
import app.content.ContentController;
import dialogs.ResetListener;
import app.content.ContentEditor;
import app.ui.AboutFragment;
import app.ui.MaterialFragment;
import app.ui.CategoryFragment;
import app.ui.FavouriteFragment;
import app.ui.MainFragment;
import app.ui.NoteFragment;
import app.ui.SettingsFragment;
import app.ui.SpeechListener;
import app.ui.StatisticFragment;
import app.input.SearchPanel;
import app.input.CategoryPresenter;
import app.input.SpeechEngine;
import app.input.TtsInitListener;
import controls.SpeechQueue;
import app.core.AppHolder;
import listeners.ActivityListener;
import listeners.CategoryHost;
import listeners.ContentHost;
import app.callback.EmptyStateCallback;
import listeners.FavouriteHost;
import listeners.MenuHelperHost;
import listeners.NoteCategoryHost;
import listeners.NoteHost;
import listeners.PurchaseCallback;
import listeners.ReaderHost;
import listeners.SnackbarHost;
import listeners.SpeechHost;
import hosts.AboutHost;
import hosts.LinkHost;
import app.listener.StatisticHost;
import listeners.WordsSource;
import app.work.ValuesWrapper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import melsarix.samorazvitie.basic.notification.App;
import melsarix.samorazvitie.basic.request.receiver.AlertReceiver;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class MainActivity extends AppCompatActivity
        implements FragmentManager.OnBackStackChangedListener,
        ActivityListener,
        CategoryHost,
        MenuHelperHost,
        FavouriteHost,
        NoteHost,
        NoteCategoryHost,
        SnackbarHost,
        ReaderHost,
        ContentHost,
        SpeechHost, AboutHost, LinkHost, StatisticHost, WordsSource {

    /**
     * Zero is used both as the action bar elevation and as the first argument handed to
     * DelayedRunnable.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Root view that snackbars are shown on; it is set in onCreate, so showSnackbar needs onCreate
     * to have run.
     */
    public CoordinatorLayout coordinatorLayout;
    /**
     * Gives access to the preference, network, file and dialog helpers; created in onCreate before
     * setupApp, which reads every preference through it.
     */
    public ServiceLocator navigator;
    public PremiumChecker premiumChecker;
    public FragmentManager fragmentManager;
    /**
     * Holds the menu items and search view bound in onCreateOptionsMenu, and is told of each
     * screen change through track.
     */
    public CategoryPresenter menuHelper;
    /**
     * Application object whose current field points at this activity only while it is resumed.
     */
    public App app;
    public BillingManager billing;
    /**
     * Wraps the TextToSpeech engine made in setupApp and shut down in onDestroy.
     */
    public SpeechEngine tts;
    /**
     * Created first in onCreate, because the theme is read from it before super.onCreate.
     */
    public PreferenceStore preferences;

    /**
     * Finishes startup after onCreate has built the helpers: adds the main screen, fixes the
     * locale, schedules the alarm, starts speech and builds the billing client. It is called
     * exactly once, from whichever branch of onCreate runs.
     */
    public final void setupApp() {
        FragmentManager fmgr = fragmentManager;
        FragmentTransaction transaction = fmgr.beginTransaction();
        MainFragment mainFragment = new MainFragment();
        // an activity restored from saved state has its screens back already
        if (fmgr.findFragmentById(R.id.container) == null) {
            // Tagged "Main" so a lookup by the current screen name finds it; it is not put on the
            // back stack, so an empty stack means the main screen.
            transaction.add(R.id.container, mainFragment, "Main");
        }
        transaction.commit();

        // Registered after the first transaction, so every later push or pop updates the current
        // screen name.
        fragmentManager.addOnBackStackChangedListener(this);

        PreferenceStore preferenceStore = navigator.getCacheHelper().getPreferences();
        String date = preferenceStore.getStringSetting("date");
        // On first run a fixed default is written, so later reads of "date" never get null.
        if (date == null) {
            date = "1596304800";
            PreferenceStore dateStore = navigator.getCacheHelper().getPreferences();
            dateStore.putStringSetting("date", date);
        }

        PreferenceStore whatsNewStore = navigator.getCacheHelper().getPreferences();
        // whatsNew decides below how a missing language choice is filled in.
        int whatsNew = whatsNewStore.getIntSetting("whatsNew");

        PreferenceStore prefs = navigator.getCacheHelper().getPreferences();
        int language = prefs.getIntSetting("language");
        AppConstants.language = language;

        // Zero means no language has been stored yet; afterwards 1 picks the Russian locale and
        // any other value English.
        if (language == 0) {
            if (whatsNew == 0) {

                // system languages that get the Russian interface
                String[] languagesArray = new String[] {
                        "ru",
                        "be",
                        "kk",
                        "ky",
                        "tg",
                        "uz",
                        "az",
                        "tk",
                        "uk",
                        "sr",
                        "cs",
                        "tr"
                };
                String current = Resources.getSystem().getConfiguration().locale.getLanguage();
                // Defaults to 2 unless the system language is in the list; for example a system
                // language of "kk" gives 1 and "de" stays 2.
                int detectedLanguage = 2;

                for (int i = 0; i < languagesArray.length; i++) {
                    // contains is used rather than equals, so a system code that is a substring of
                    // a list entry also counts as a match.
                    if (languagesArray[i].contains(current)) {
                        detectedLanguage = 1;
                        break;
                    }
                }

                AppConstants.language =  detectedLanguage;

            } else {
                // When whatsNew is already nonzero and no language is stored, Russian is chosen
                // without looking at the system language.
                AppConstants.language = 1;
            }

            // Storing the result makes the detection run only once; later starts take the stored
            // value from the branch above.
            PreferenceStore languageStore = navigator.getCacheHelper().getPreferences();
            languageStore.putIntSetting(AppConstants.language, "language");
        }

        // Both the process-wide default and this activity's resources are switched, so strings
        // loaded afterwards follow the chosen language.
        String currentLang = AppConstants.language == 1 ? "ru" : "en";
        Locale locale = new Locale(currentLang);
        Locale.setDefault(locale);
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());

        // The same request code is used by the existence check and by the scheduling below, so
        // both refer to one PendingIntent.
        final int alarmId = 1;

        Intent intent = new Intent(this, AlertReceiver.class);
        // FLAG_NO_CREATE returns null instead of creating an intent, so a non-null result means an
        // earlier start already scheduled the alarm. Extras take no part in PendingIntent
        // matching, so this plain intent matches the one scheduled with the alarmId extra.
        boolean alarmSet = (PendingIntent.getBroadcast(
                this,
                alarmId,
                intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                        (PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) :
                        (PendingIntent.FLAG_NO_CREATE))
                != null);

        if (!alarmSet) {

            int currentLanguage = AppConstants.language;

            AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

            Intent receiverIntent = new Intent(this, AlertReceiver.class);
            receiverIntent.putExtra("alarmId", alarmId);

            PendingIntent alarmIntent = PendingIntent.getBroadcast(
                    this,
                    alarmId,
                    receiverIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

            long triggerAtMillis = System.currentTimeMillis() + 600000; // 10 minute

            // Russian users get the alarm every three days and others daily; the repeating alarm
            // is inexact, so the system may shift each delivery.
            long interval = currentLanguage == 1 ?
                    AlarmManager.INTERVAL_DAY * 3 :
                    AlarmManager.INTERVAL_DAY;

            // RTC_WAKEUP counts in wall-clock time, matching the currentTimeMillis start above,
            // and may wake the device.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, interval, alarmIntent);
        }

        tts = new SpeechEngine();

        // Same rule as the locale: 1 speaks Russian and anything else English; TtsInitListener
        // receives the language to apply once the engine is ready.
        String speechLanguage = AppConstants.language != 1 ? "en" : "ru";
        Context context = getApplicationContext();

        tts.tts = new TextToSpeech(context, new TtsInitListener(tts, speechLanguage));

        PreferenceStore pitchStore = navigator.getCacheHelper().getPreferences();
        int pitch = pitchStore.getIntSetting("voice-pitch");
        // Stored pitch is an offset in tenths around normal: 0 gives 1.0 and 5 gives 1.5.
        float pitchFloat = (pitch + 10) / (float) 10;
        tts.tts.setPitch(pitchFloat);

        PreferenceStore speedStore = navigator.getCacheHelper().getPreferences();
        int rate = speedStore.getIntSetting("voice-speed");
        // Speed uses the same mapping, so 0 gives normal rate 1.0 and 10 gives 2.0.
        float rateFloat = (float) (rate + 10) / 10;
        tts.tts.setSpeechRate(rateFloat);

        BillingManager billingManager = this.billing;
        Context ctx = billingManager.context;
        PurchaseUpdateListener listener = new PurchaseUpdateListener(billingManager);
        // A null context stops startup here with an exception instead of building a client that
        // cannot connect.
        if (ctx == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Purchase updates go to PurchaseUpdateListener; the billing library requires
        // enablePendingPurchases before build.
        billingManager.billingClient = BillingClient.newBuilder(ctx).enablePendingPurchases().setListener(listener).build();

        // With a network, the subscription state comes from the billing service through
        // SubscriptionCheckListener; without one, it comes from the expiry stored in preferences.
        if (navigator.getCacheHelper().getNetwork().isConnected()) {

            BillingManager billingManager1 = billing;
            BillingClient ac = billingManager1.billingClient;
            ac.startConnection(new SubscriptionCheckListener(billingManager1, ac));

        } else {

            // Stays false unless a stored, readable expiry lies in the future.
            boolean premium = false;
            PreferenceStore premiumStore = this.preferences;
            AppHolder.data().getClass();
            String stored = premiumStore.getStringSetting("premium");
            if (stored != null) {
                // the stored expiry time keeps each digit as a letter
                StringBuilder builder = new StringBuilder();
                char[] symbols = stored.toCharArray();
                for (int i = 0; i < symbols.length; i++) {
                    // Any symbol outside the table leaves "Z", which later marks the whole value
                    // as unreadable.
                    String digit = "Z";
                    String symbol = String.valueOf(symbols[i]);
                    if (symbol.equals("k")) {
                        digit = "0";
                    }
                    if (symbol.equals("Q")) {
                        digit = "1";
                    }
                    if (symbol.equals("m")) {
                        digit = "2";
                    }
                    if (symbol.equals("T")) {
                        digit = "3";
                    }
                    if (symbol.equals("x")) {
                        digit = "4";
                    }
                    if (symbol.equals("o")) {
                        digit = "5";
                    }
                    if (symbol.equals("F")) {
                        digit = "6";
                    }
                    if (symbol.equals("y")) {
                        digit = "7";
                    }
                    if (symbol.equals("P")) {
                        digit = "8";
                    }
                    if (symbol.equals("d")) {
                        digit = "9";
                    }
                    builder.append(digit);
                }
                String decoded = builder.toString();
                String expiry;
                // A single unknown symbol rejects the value, so premium stays false.
                if (decoded.contains("Z")) {
                    expiry = null;
                } else {
                    // The last five digits split into two and three and wrap around the middle of
                    // the rest, dropping three digits at each end. For example,
                    // "99912345688812345" gives tail "12345", body "999123456888" and expiry "12"
                    // + "123456" + "345" = "12123456345". At least eleven digits are needed for
                    // these substrings to be in range.
                    String tail = decoded.substring(decoded.length() - 5);
                    String head = tail.substring(0, 2);
                    String rest = tail.substring(2);
                    String body = decoded.substring(0, decoded.length() - 5);
                    expiry = head + body.substring(3, body.length() - 3) + rest;
                }
                if (expiry != null) {
                    // Read as milliseconds since the epoch; an expiry equal to or before the
                    // current time counts as expired, because before is strict.
                    long expiryMillis = Long.parseLong(expiry);
                    Date now = Calendar.getInstance().getTime();
                    Date end = new Date();
                    end.setTime(expiryMillis);
                    premium = now.before(end);
                }
            }

            AppConstants.premium = premium;

            // An expired or unreadable value is cleared, so the next offline start finds nothing
            // stored.
            if (!AppConstants.premium) {

                PreferenceStore preferences = this.preferences;
                AppHolder.data().getClass();
                preferences.putStringSetting("premium", null);
            }
        }
    }

    @Override
    public final void onBackStackChanged() {
        int count = fragmentManager.getBackStackEntryCount();
        String title;
        if (count > 0) {
            title = fragmentManager.getBackStackEntryAt(count - 1).getName();
        } else {
            title = "Main";
        }
        AppConstants.currentScreen = title;

        menuHelper.track(title);

        // Only the note category screen keeps its subtitle; every other screen clears it.
        if (!Objects.equals(AppConstants.currentScreen, "Note category")) {
            getSupportActionBar().setSubtitle(null);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        preferences = new PreferenceStore(this);

        // The system night mode overrides the stored theme choice.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            AppConstants.nightMode = true;
            setTheme(R.style.Dark);
        } else {
            AppConstants.nightMode = false;
            applyTheme();
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        int elevation = ZERO_VALUE;
        getSupportActionBar().setElevation(elevation);

        coordinatorLayout = findViewById(R.id.coordinator);

        fragmentManager = getSupportFragmentManager();

        // Created after the fragment manager and before setupApp, which reads every preference
        // through it.
        navigator = new ServiceLocator(this);

        menuHelper = new CategoryPresenter();

        app = (App) getApplicationContext();

        // Only the manager is built here; its client is built in setupApp, so nothing may use
        // billing.billingClient before setupApp runs.
        billing = new BillingManager(this);

        premiumChecker = new PremiumChecker();

        // Starts at "Main" so searches and back handling work before any back-stack change fires.
        AppConstants.currentScreen = "Main";

        PreferenceStore preferenceStore = navigator.getCacheHelper().getPreferences();
        // Read into a shared constant so the list screens can apply the text size offset.
        AppConstants.textSizeOffset = preferenceStore.getIntSetting("sizeList");

        billing.premiumListener = new BillingViewListener(this);

        DatabaseHelper db;
        // Creates one DatabaseHelper for the process under a class lock, so activities starting
        // together share the same instance.
        synchronized (DatabaseHelper.class) {
            if (DatabaseHelper.instance == null) {
                DatabaseHelper.instance = new DatabaseHelper(this);
            }
            db = DatabaseHelper.instance;
        }
        // The writable database is opened once per process and kept in a static field that
        // getDatabase hands out.
        if (!DatabaseHelper.initialized) {
            DatabaseHelper.database = DatabaseHelper.instance.getWritableDatabase();
            DatabaseHelper.initialized = true;
        }
        // An upgradedFrom above 0 and below 6 marks a start that needs data moved; 0 means there
        // is nothing to move.
        int dbVersion = db.upgradedFrom;

        // move favourites, views and notes out of the old articles table
        if (dbVersion > 0 && dbVersion < 6) {
            String articleName;
            int articleId;
            int eye;
            int favourite;
            String date;
            String sql;
            String note;

            // Each old version kept different columns, so the query differs. Version 1 only knew
            // favourites by name, version 2 added a view flag and date keyed by name, and versions
            // 3 to 5 are keyed by id and also hold a note.
            if (dbVersion == 1) {
                sql = "select name from articles where favorite = 1";
            } else if (dbVersion == 2) {
                sql = "select name,favourite,eye,date from articles";
            } else {
                sql = "select id,favourite,eye,date,note from articles";
            }

            // Old rows are read through the same open database that the new favourite, view and
            // note rows are written to below.
            Cursor legacyCursor = DatabaseHelper.getDatabase().rawQuery(sql, null);

            // Files under two older database names, with their journals, are removed by path from
            // the app's database directory.
            navigator.getCacheHelper().fileCleaner().delete(this.getDatabasePath("my.db").toString());
            navigator.getCacheHelper().fileCleaner().delete(this.getDatabasePath("my.db-journal").toString());
            navigator.getCacheHelper().fileCleaner().delete(this.getDatabasePath("samorazvitie.db").toString());
            navigator.getCacheHelper().fileCleaner().delete(this.getDatabasePath("samorazvitie.db-journal").toString());

            // One wrapper builds the values for every insert in the loop.
            ValuesWrapper wrapper = new ValuesWrapper(1);
            while (legacyCursor.moveToNext()) {
                if (dbVersion == 1) {
                    articleName = legacyCursor.getString(legacyCursor.getColumnIndex("name"));
                    // Names are resolved to current article ids; a name with no matching article
                    // is skipped and its data is not carried over.
                    String query = "select id from article where name = ?";
                    Cursor idCursor = DatabaseHelper.getDatabase().rawQuery(query, new String[] {String.valueOf(articleName)});
                    if (idCursor.moveToFirst()) {
                        articleId = idCursor.getInt(idCursor.getColumnIndex("id"));
                        SQLiteDatabase database = DatabaseHelper.getDatabase();
                        database.insert("favourite", null, wrapper.eventValues(articleId, null));
                    }
                    idCursor.close();
                } else if (dbVersion == 2) {
                    articleName = legacyCursor.getString(legacyCursor.getColumnIndex("name"));
                    String query = "select id from article where name = ?";
                    Cursor idCursor = DatabaseHelper.getDatabase().rawQuery(query, new String[] {String.valueOf(articleName)});
                    if (idCursor.moveToFirst()) {
                        articleId = idCursor.getInt(idCursor.getColumnIndex("id"));
                        favourite = legacyCursor.getInt(legacyCursor.getColumnIndex("favourite"));
                        eye = legacyCursor.getInt(legacyCursor.getColumnIndex("eye"));
                        date = legacyCursor.getString(legacyCursor.getColumnIndex("date"));
                        // Only rows flagged as favourite or viewed produce inserts, and the view
                        // row keeps the old date.
                        if (favourite == 1) {
                            SQLiteDatabase database = DatabaseHelper.getDatabase();
                            database.insert("favourite", null, wrapper.eventValues(articleId, null));
                        }
                        if (eye == 1) {
                            SQLiteDatabase database = DatabaseHelper.getDatabase();
                            database.insert("view", null, wrapper.eventValues(articleId, date));
                        }
                    }
                    idCursor.close();
                } else {
                    articleId = legacyCursor.getInt(legacyCursor.getColumnIndex("id"));
                    favourite = legacyCursor.getInt(legacyCursor.getColumnIndex("favourite"));
                    eye = legacyCursor.getInt(legacyCursor.getColumnIndex("eye"));
                    date = legacyCursor.getString(legacyCursor.getColumnIndex("date"));
                    note = legacyCursor.getString(legacyCursor.getColumnIndex("note"));
                    if (favourite == 1) {
                        SQLiteDatabase database = DatabaseHelper.getDatabase();
                        database.insert("favourite", null, wrapper.eventValues(articleId, null));
                    }
                    if (eye == 1) {
                        SQLiteDatabase database = DatabaseHelper.getDatabase();
                        database.insert("view", null, wrapper.eventValues(articleId, date));
                    }
                    // A null or empty note produces no note row.
                    if (note != null && note.length() > 0) {
                        SQLiteDatabase database = DatabaseHelper.getDatabase();
                        database.insert("note", null, wrapper.noteValues(articleId, note, null));
                    }
                }
            }
            legacyCursor.close();
            db.upgradedFrom = 0; // moved once: a later start in this process finds nothing to move

            // setupApp runs in both branches, after the move when there was one.
            setupApp();
        } else {
            setupApp();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option, menu);

        CategoryPresenter helper = menuHelper;
        helper.searchItem = menu.findItem(R.id.item_search);
        helper.premiumItem = menu.findItem(R.id.item_premium);
        helper.favouriteItem = menu.findItem(R.id.item_favourite);
        helper.noteItem = menu.findItem(R.id.item_note);
        helper.statisticItem = menu.findItem(R.id.item_statistic);
        helper.settingsItem = menu.findItem(R.id.item_settings);
        helper.whatsNewItem = menu.findItem(R.id.item_whatsnew);
        helper.aboutItem = menu.findItem(R.id.item_about);
        helper.clearItem = menu.findItem(R.id.item_reset);
        helper.notificationItem = menu.findItem(R.id.item_settings_notification);
        helper.aboutShareItem = menu.findItem(R.id.item_about_share);
        helper.materialNoteItem = menu.findItem(R.id.item_material_note);
        helper.materialAudioItem = menu.findItem(R.id.item_material_audio);
        helper.materialStopItem = menu.findItem(R.id.item_material_stop);
        helper.materialFavouriteItem = menu.findItem(R.id.item_material_favourite);
        helper.materialShareItem = menu.findItem(R.id.item_material_share);
        (helper.searchView = (SearchView) helper.searchItem.getActionView()).setFocusable(true);
        helper.searchView.requestFocus();
        helper.searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Called once the items are bound; onBackStackChanged later passes screen names to the
        // same method.
        menuHelper.track("launch");

        SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                String currentScreen = AppConstants.currentScreen;
                // Each screen is found by using the current screen name as its tag; screens not
                // listed, such as Material or Settings, ignore typed text.
                switch (currentScreen) {
                    case "Main":
                        ((MainFragment) fragmentManager.findFragmentByTag(currentScreen))
                                .contentAdapter
                                .filter(newText);
                        break;
                    case "Favourite":
                        ((FavouriteFragment) fragmentManager.findFragmentByTag(currentScreen))
                                .adapter
                                .filter(newText);
                        break;
                    case "Note":
                        ((NoteFragment) fragmentManager.findFragmentByTag(currentScreen))
                                .adapter
                                .filter(newText);
                        break;
                    case "Category":
                        ((CategoryFragment) fragmentManager.findFragmentByTag(currentScreen))
                                .filter(newText);
                        break;
                    case "Statistics":
                        ((StatisticFragment) fragmentManager.findFragmentByTag(currentScreen))
                                .contentAdapter
                                .filter(newText);
                        break;
                }
                return false;
            }
        };
        SearchView searchView = menuHelper.searchView;
        if (searchView != null) {
            searchView.setOnQueryTextListener(queryListener);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onPause() {
        if (equals(app.current)) {
            app.current = null;
        }
        super.onPause();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        String[] colors = new String[] {
                "#292929",
                "#222222",
                "#5ea13d",
                "#039BE5",
                "#292929",
                "#B71C1C"
        };

        // The flag is flipped on every call rather than read from newConfig, so each call is
        // treated as a switch between night and day.
        AppConstants.nightMode = !AppConstants.nightMode;

        PreferenceStore themeStore = preferences;
        int currentTheme = themeStore.getIntSetting("theme");
        // Night mode uses the second colour; otherwise the stored theme number from 1 to 6 picks
        // its own colour, for example theme 4 gives index 3.
        int themeNumber = AppConstants.nightMode ? 1 : currentTheme - 1;
        int hexColor = Color.parseColor(colors[themeNumber]);

        ActionBar actionBar = getSupportActionBar();
        ColorDrawable color = new ColorDrawable(hexColor);
        actionBar.setBackgroundDrawable(color);

        // setTheme affects views inflated from here on, such as the new main screen below.
        if (AppConstants.nightMode) {
            setTheme(R.style.Dark);
        } else {
            applyTheme();
        }

        // popBackStack is asynchronous, so the count does not shrink during the loop and one pop
        // is queued per entry.
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            getSupportFragmentManager().popBackStack();
        }

        FragmentManager supportManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportManager.beginTransaction();
        MainFragment mainFragment = new MainFragment();

        // Replacing with tag "Main" leaves only the new main screen in the container, and the
        // emptied stack then reports "Main" as current.
        transaction.replace(R.id.container, mainFragment, "Main");
        transaction.commit();
    }

    @Override
    public final void onBackPressed() {
        if (Objects.equals(AppConstants.currentScreen, "Material")) {
            SearchPanel bottomSheetController =
                    ((MaterialFragment) fragmentManager.findFragmentByTag(AppConstants.currentScreen)).bottomSheetController;
            if (bottomSheetController.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetController.collapse();
                return;
            }
        }

        super.onBackPressed();

        // Tested after super.onBackPressed, so it sees the screen navigation returned to. A
        // non-empty pending query reopens the search field without giving it focus.
        if (Objects.equals(AppConstants.currentScreen, "Category")) {
            String searchFilter = ((CategoryFragment) fragmentManager.findFragmentByTag(AppConstants.currentScreen)).pendingQuery;
            if (searchFilter != null && searchFilter.length() > 0) {
                CategoryPresenter helper = menuHelper;
                MenuItem searchItem = helper.searchItem;
                if (searchItem != null) {
                    searchItem.expandActionView();
                    helper.searchView.clearFocus();
                }
            }
        }
    }

    @Override
    public final SpeechEngine getTts() {
        return tts;
    }

    /**
     * Reloads the main list from the database when the main screen is showing, and does nothing on
     * other screens.
     */
    public final void refreshList() {
        if (Objects.equals(AppConstants.currentScreen, "Main")) {
            final MainFragment fragment = (MainFragment) fragmentManager.findFragmentByTag(AppConstants.currentScreen);
            ArticleAdapter adapter = fragment.contentAdapter;
            // The whole list is replaced, not merged, and the adapter is then told the data
            // changed.
            ArrayList contentList = fragment.database.getSettings().dao().getCategories();
            adapter.items.clear();
            adapter.items.addAll(contentList);
            adapter.listAdapter.notifyDataSetChanged();
            EmptyStateCallback emptyListener = adapter.emptyCallback;
            if (emptyListener != null) {
                // The empty-state callback hears whether the reloaded list has no items.
                emptyListener.onEmptyChanged(adapter.items.size() == 0);
            }

            // Once items exist, the refresh view is hidden and the connectivity receiver
            // unregistered; receiverRegistered keeps it from being unregistered twice.
            if (fragment.contentAdapter.getCount() > 0) {
                fragment.refreshLayout.setVisibility(View.GONE);
                if (fragment.receiverRegistered) {
                    fragment.requireActivity().unregisterReceiver(fragment.connectivityReceiver);
                    fragment.receiverRegistered = false;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        SpeechEngine speechEngine = tts;
        TextToSpeech engine = speechEngine.tts;
        if (engine != null) {
            engine.stop();
            speechEngine.tts.shutdown();
        }
        if (equals(app.current)) {
            app.current = null;
        }
        super.onDestroy();
    }

    @Override
    public final void updateCategoryItem(int position, boolean viewed, boolean favourite, boolean hasNote) {
        CategoryFragment fragment = (CategoryFragment) fragmentManager.findFragmentByTag("Category");
        fragment.adapter.getItem(position).isViewed = viewed;
        fragment.adapter.getItem(position).isFavourite = favourite;
        fragment.adapter.getItem(position).hasNote = hasNote;
        fragment.adapter.listAdapter.notifyItemChanged(position);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.item_about_share:
                AboutFragment aboutFragment = (AboutFragment) fragmentManager.findFragmentByTag("About");
                ContentEditor aboutTools = aboutFragment.database.getCacheHelper();
                // The share helper is created on first use and then kept on the shared editor for
                // later shares.
                if (aboutTools.shareHelper == null) {
                    aboutTools.shareHelper = new ShareHelper(aboutTools.context);
                }
                ShareHelper aboutShare = aboutTools.shareHelper;
                String shareTitle = aboutFragment.getString(R.string.share);
                String downloadText = aboutFragment.getString(R.string.download_app);
                aboutShare.share(
                        shareTitle,
                        downloadText
                                + ": https://play.google.com/store/apps/details?id=melsarix.samorazvitie"
                );
                break;
            case R.id.item_material_audio:
                MaterialFragment audioFragment = (MaterialFragment) fragmentManager.findFragmentByTag("Material");
                SpeechQueue player = audioFragment.speechPlayer;
                // The audio item toggles: a playing queue is paused, otherwise playback starts
                // with the next piece of text.
                if (player.playing) {
                    player.pause();
                    break;
                }
                player.playing = true;
                SpeechListener speechListener = (SpeechListener) player.listener;
                MaterialFragment.speakNext(speechListener.fragment);
                // The menu switches to its playing state, and a wake lock keeps the device awake
                // while speaking.
                speechListener.fragment.host.getMenuHelper().setPlayerState("play");
                speechListener.fragment.wakeLock.acquire();
                break;
            case R.id.item_material_note:
                MaterialFragment noteFragment = (MaterialFragment) fragmentManager.findFragmentByTag("Material");
                SearchPanel bottomSheetController = noteFragment.bottomSheetController;
                // While a note is being edited, the note item does nothing.
                if (bottomSheetController.editing) {
                    break;
                }

                int state = bottomSheetController.behavior.getState();
                if (state != BottomSheetBehavior.STATE_EXPANDED) {
                    // The delete button shows only when the article already has a note.
                    int noteVisibility =
                            bottomSheetController.note == null ? View.INVISIBLE :
                                    View.VISIBLE;
                    bottomSheetController.deleteView.setVisibility(noteVisibility);
                    bottomSheetController.behavior.setState(
                            BottomSheetBehavior.STATE_EXPANDED
                    );
                } else {
                    bottomSheetController.collapse();
                }
                break;
            case R.id.item_material_share:
                MaterialFragment shareFragment = (MaterialFragment) fragmentManager.findFragmentByTag("Material");
                ContentEditor shareTools = shareFragment.database.getCacheHelper();
                if (shareTools.shareHelper == null) {
                    shareTools.shareHelper = new ShareHelper(shareTools.context);
                }

                shareTools
                        .shareHelper
                        .share(shareFragment.title, shareFragment.text);
                break;
            case R.id.item_material_stop:
                MaterialFragment stopFragment = (MaterialFragment) fragmentManager.findFragmentByTag("Material");
                stopFragment.speechPlayer.control("stop");
                break;
            case R.id.item_material_favourite:
                MaterialFragment favoriteFragment =
                        (MaterialFragment) fragmentManager.findFragmentByTag("Material");
                NoteController favouriteController =
                        favoriteFragment.database.getDatabase().notes;
                favouriteController.toggleFavourite("favourite", favoriteFragment.articleId, favoriteFragment);
                break;
            case R.id.item_favourite:
                ServiceLocator.replaceFragment(
                        fragmentManager,
                        new FavouriteFragment(),
                        "Favourite"
                );
                break;
            case R.id.item_statistic:
                ServiceLocator.replaceFragment(
                        fragmentManager,
                        new StatisticFragment(),
                        "Statistics"
                );
                break;
            case R.id.item_settings:
                // Opening settings from the reader pauses speech and marks the reader as resumed
                // before the screen switch.
                if (Objects.equals(AppConstants.currentScreen, "Material")) {
                    MaterialFragment materialFragment =
                            (MaterialFragment) fragmentManager.findFragmentByTag(AppConstants.currentScreen);
                    materialFragment.resumed = true;
                    materialFragment.speechPlayer.pause();
                }
                ServiceLocator.replaceFragment(
                        fragmentManager,
                        new SettingsFragment(),
                        "Settings"
                );
                break;
            case R.id.item_settings_notification:
                // Found by the current screen name, so this item works only while settings is
                // showing.
                SettingsFragment settingsFragment =
                        (SettingsFragment) fragmentManager.findFragmentByTag(AppConstants.currentScreen);
                int message;
                if (settingsFragment.notificationsEnabled) {
                    settingsFragment.notificationsEnabled = false;
                    message = R.string.notifications_disabled;
                } else {
                    settingsFragment.notificationsEnabled = true;
                    message = R.string.notifications_included;
                }

                settingsFragment.callback.showSnackbar(settingsFragment.getString(message));

                PreferenceStore preferenceStore = settingsFragment.appCore.getCacheHelper().getPreferences();
                boolean enabled = settingsFragment.notificationsEnabled;
                // The store's prefs field is replaced with the "config" file, and the flag is
                // saved asynchronously through apply.
                SharedPreferences config = preferenceStore.prefs = preferenceStore.context.getSharedPreferences("config", MODE_PRIVATE);
                SharedPreferences.Editor editor = config.edit();
                editor.putBoolean("notification", enabled);
                editor.apply();
                boolean notificationsOn = settingsFragment.notificationsEnabled;
                MenuItem notificationItem = settingsFragment.callback.getMenuHelper().notificationItem;
                // Without a menu item only the icon update is skipped; the setting is already
                // saved.
                if (notificationItem == null) {
                    break;
                }
                notificationItem.setIcon(notificationsOn ? R.drawable.ic_notification_active : R.drawable.ic_notification);
                break;
            case R.id.item_note:
                ServiceLocator.replaceFragment(
                        fragmentManager,
                        new NoteFragment(),
                        "Note"
                );
                break;
            case R.id.item_premium:
                // Already premium: the purchase dialog opens in its premium mode without product
                // details.
                if (AppConstants.premium) {
                    ContentController contentController = (ContentController) navigator.getDatabase().content;
                    PurchaseCallback purchaseCallback = new PurchaseCallback() {
                        @Override
                        public void onSuccess() {
                            billing.launchPurchase();
                        }

                        @Override
                        public void cancel() {
                            navigator.getCacheHelper().getAppLauncher().launch(MainActivity.this);
                        }
                    };

                    contentController.startPurchase(true, null, purchaseCallback);
                    break;
                }
                // Not premium and product details already loaded: the dialog offers the product
                // from those details.
                SkuDetails details = billing.premiumDetails;
                if (details != null) {
                    ContentController contentController = (ContentController) navigator.getDatabase().content;
                    PurchaseCallback purchaseCallback = new PurchaseCallback() {
                        @Override
                        public void onSuccess() {
                            billing.launchPurchase();
                        }

                        @Override
                        public void cancel() {
                            navigator.getCacheHelper().getAppLauncher().launch(MainActivity.this);
                        }
                    };

                    contentController.startPurchase(false, details, purchaseCallback);
                    break;
                }
                // With no details yet, billing reconnects and DelayedRunnable runs on the main
                // thread two seconds later; without a connection, a snackbar says so.
                if (navigator.getCacheHelper().getNetwork().isConnected()) {
                    BillingManager billingManager = MainActivity.this.billing;
                    BillingClient ac = billingManager.billingClient;
                    ac.startConnection(new SubscriptionCheckListener(billingManager, ac));

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new DelayedRunnable(ZERO_VALUE, MainActivity.this), 2000);
                    break;
                }
                showSnackbar(getString(R.string.no_internet_connection));
                break;
            case R.id.item_reset:
                // Reset asks for confirmation first, with a separate dialog for favourites and for
                // statistics; on any other screen the item does nothing.
                if (Objects.equals(AppConstants.currentScreen, "Favourite")) {
                    FavouriteFragment favouriteFragment = (FavouriteFragment) fragmentManager.findFragmentByTag(AppConstants.currentScreen);
                    ContentController clearController = favouriteFragment.storage.getDatabase().content;
                    String clearTitle = favouriteFragment.getString(R.string.clear_favorites);
                    String clearMessage = favouriteFragment.getString(R.string.are_you_sure_to_clear_favourites);
                    clearController.dialogs.confirm(
                            clearTitle,
                            clearMessage,
                            new ResetListener(clearController, favouriteFragment)
                    );
                }
                if (Objects.equals(AppConstants.currentScreen, "Statistics")) {
                    StatisticFragment statisticFragment = (StatisticFragment) fragmentManager.findFragmentByTag(AppConstants.currentScreen);
                    ContentController statisticController = statisticFragment.database.getDatabase().content;
                    String resetTitle = statisticFragment.getString(R.string.reset_statistics);
                    String resetMessage = statisticFragment.getString(R.string.are_you_sure_to_reset_statistics);
                    statisticController.dialogs.confirm(
                            resetTitle,
                            resetMessage,
                            new ResetListener(statisticController, statisticFragment)
                    );
                }
                break;
            case R.id.item_whatsnew:
                navigator.getDatabase().content.dialogs.show();
                break;
            case R.id.item_about:
                ServiceLocator.replaceFragment(
                        fragmentManager,
                        new AboutFragment(),
                        "About"
                );
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        app.current = this;

        BillingManager billingManager = this.billing;
        BillingClient ac = billingManager.billingClient;
        ac.queryPurchasesAsync(
                "subs",
                new PurchaseQueryListener(billingManager)
        );
    }

    @Override
    public final CategoryPresenter getMenuHelper() {
        return menuHelper;
    }

    /**
     * Maps the stored theme number 1 to 6 to a style; any other value sets no style and leaves the
     * theme unchanged.
     */
    public final void applyTheme() {
        PreferenceStore prefStore = preferences;
        int selectedTheme = prefStore.getIntSetting("theme");
        switch(selectedTheme) {
            case 1:
                setTheme(R.style.Light);
                break;
            case 2:
                setTheme(R.style.Dark);
                break;
            case 3:
                setTheme(R.style.Lime);
                break;
            case 4:
                setTheme(R.style.Sea);
                break;
            case 5:
                setTheme(R.style.Night);
                break;
            case 6:
                setTheme(R.style.Crimson);
                break;

        }
    }

    @Override
    public final void showSnackbar(final String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
    }
}
