/*
 * Shows one stored article, reads it aloud sentence by sentence through the host's TextToSpeech,
 * keeps a note in a bottom sheet and counts openings to schedule full-screen ads. onCreateView
 * reads the arguments written by newInstance, wires the SearchPanel, speech queue and both ad
 * loaders, then loads the article, note, view and favourite state and applies font and size
 * settings. messageCallback is the shared entry for stopping speech and loading ads; the ad
 * listeners set adPending, and onDestroy shows the loaded ad. onDataChanged applies toggle and
 * note events and, when the screen was opened from a category, updates that list row.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Objects;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;

import adconfig.AdUnits;
import adrequest.AdsRequest;
import ads.AdLoader;
import ads.InterstitialEvents;
import ads.InterstitialLoader;
import ads.LoadCallback;
import app.billing.AppConstants;
import app.billing.ViewUtils;
import app.billing.PreferenceStore;
import app.input.CategoryPresenter;
import app.dialog.DeleteTouchListener;
import controls.NoteFocusListener;
import app.input.FieldTextWatcher;
import app.input.SearchPanel;
import app.input.SheetStateCallback;
import app.input.SpeechEngine;
import controls.SpeechQueue;
import controls.TopTouchListener;
import fullscreen.FullscreenAd;
import listeners.ActivityListener;
import app.callback.DataChangeListener;
import keys.Keys;
import app.note.ServiceLocator;
import app.storage.ArticleDao;
import callbacks.DelayedRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

public class MaterialFragment extends Fragment implements DataChangeListener {
	/**
	 * Built in onCreateView with messageCallback; listeners that post to it, such as
	 * DelayedAdListener and SpeechProgressListener, need onCreateView to have run first.
	 */
	public Handler handler;
	public ActivityListener host;
	/**
	 * Article text split at each period; speechPlayer.index points into it and speechPlayer.count
	 * holds its length.
	 */
	public String[] sentences;
	public ImageView imageView, repeatImageView;
	/**
	 * serverId holds the article's server column; blockAdCount is kept between 0 and 7 once
	 * onCreateView has run.
	 */
	public int articleId, position, blockAdCount, serverId;
	public LinearLayout internetLayout;
	/**
	 * viewed and favourite mirror this article's rows in the view and favourite tables and follow
	 * toggle events in onDataChanged.
	 */
	public boolean viewed, favourite, resumed;
	public ServiceLocator database;
	public PowerManager.WakeLock wakeLock;
	public String title, text, sourceScreen;
	public SearchPanel bottomSheetController;
	/**
	 * Set true by the onLoaded of either ad listener; onDestroy shows an ad only when it is set.
	 */
	public boolean adPending;
	public InterstitialLoader interstitialLoader;
	public AdLoader adLoader;
	/**
	 * Index of the sentence last sent to the engine, one below speechPlayer.index after each
	 * speakNext.
	 */
	public int savedSentenceIndex;
	public ScrollView scrollView;
	public SpeechQueue speechPlayer;
	public TextView titleView, textView;
	public static final int NO_FLAGS = 0;

	/** 1: stop speaking, 2: load the AdMob ad, 3: load the Yandex interstitial. */
	public final Handler.Callback messageCallback = new Handler.Callback() {
		@Override
		public final boolean handleMessage(final Message message) {
			if (message.what == 1) {
                MaterialFragment.this.speechPlayer.control("stop");
			}
			if (message.what == 2) {
                // Message 2 asks for an AdMob ad only when online, not premium, and when the
                // loader holds no ad yet.
                if (MaterialFragment.this.database.getCacheHelper().getNetwork().isConnected()) {
					if (!AppConstants.premium) {
                        final AdLoader adLoader = MaterialFragment.this.adLoader;
						if (adLoader.ad == null) {
							final AdsRequest request = new AdsRequest(new AdsRequest.Builder());
							final Context context = adLoader.context;
							if (Keys.adUnits == null) {
								Keys.adUnits = new AdUnits();
							}
                            FullscreenAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, new LoadCallback(adLoader));
						}
					}
				}
			}
			if (message.what == 3) {
                if (MaterialFragment.this.database.getCacheHelper().getNetwork().isConnected()) {
					if (!AppConstants.premium) {
                        final InterstitialLoader interstitialLoader = MaterialFragment.this.interstitialLoader;
						final InterstitialAd interstitialAd = interstitialLoader.ad;
						// A new interstitial replaces one that is missing or not yet loaded; a
						// loaded one is kept for onDestroy().
						if (!(interstitialAd != null ? interstitialAd.isLoaded() : false)) {
							final InterstitialAd interstitial;
                            // The event listener is attached before loadAd so the load results
                            // reach InterstitialEvents.
                            interstitialLoader.ad = (interstitial = new InterstitialAd(interstitialLoader.context));
							if (Keys.adUnits == null) {
								Keys.adUnits = new AdUnits();
							}
                            interstitial.setAdUnitId("R-M-XXXXXXX-X");
                            interstitialLoader.ad.setInterstitialAdEventListener(new InterstitialEvents(interstitialLoader));
                            interstitialLoader.ad.loadAd(new AdRequest.Builder().build());
						}
					}
				}
			}
			// Returning false lets Handler.handleMessage run afterwards; the plain Handler built
			// in onCreateView does nothing there.
			return false;
		}
	};

	/** Shows a loaded ad, preferring the AdMob one, and resets the ad counter. */
	@Override
	public final void onDestroy() {
        super.onDestroy();
		// The speech player gets "back" on every destroy, whether or not an ad is shown.
		this.speechPlayer.control("back");
		if (this.adPending) {
            final AdLoader adLoader = this.adLoader;
			if (adLoader.ad != null) {
                adLoader.ad.show((Activity) adLoader.context);
			}
			else {
                // Reached with adPending set and no AdMob ad, so the interstitial loader's ad is
                // shown instead.
                this.interstitialLoader.ad.show();
			}
			final PreferenceStore preferences = this.database.getCacheHelper().getPreferences();
            // Storing 1 restarts the count: later openings store 2 up to 7, and the seventh
            // opening after this one finds 7 and requests an ad.
            preferences.putIntSetting(1, "block-ad");
		}
	}

	@Override
	public final void onDetach() {
        super.onDetach();
        this.host = null;
	}

	@Override
	public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
		final View rootView = layoutInflater.inflate(R.layout.fragment_material, viewGroup, false);
		((MainActivity)this.requireActivity()).getSupportActionBar().setTitle(this.requireArguments().getString("name"));
        this.articleId = this.requireArguments().getInt("id", 1);
        this.position = this.requireArguments().getInt("position", 0);
        this.sourceScreen = this.requireArguments().getString("from");
        this.titleView = rootView.findViewById(R.id.textViewTitle);
        this.textView = rootView.findViewById(R.id.textViewText);
        this.imageView = rootView.findViewById(R.id.imageView);
        this.repeatImageView = rootView.findViewById(R.id.imageViewInternetRepeat);
        this.internetLayout = rootView.findViewById(R.id.linearLayoutInternet);
        this.scrollView = rootView.findViewById(com.yandex.mobile.ads.R.id.scrollView);
        this.database = new ServiceLocator(this.requireContext());
        // A Handler built with only a callback uses the current thread's looper, which is the main
        // one during onCreateView.
        this.handler = new Handler(this.messageCallback);
        // Creating the lock does not acquire it.
        this.wakeLock = ((PowerManager)this.requireActivity().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        (this.speechPlayer = new SpeechQueue()).listener = new SpeechListener(this);
		final SearchPanel bottomSheetController;
        (this.bottomSheetController = bottomSheetController = new SearchPanel(this.requireContext())).listener = new SheetListener(this);
        bottomSheetController.sheetView = rootView.findViewById(R.id.bottomSheet);
        final ViewGroup.LayoutParams layoutParams;
		// These two checks match what BottomSheetBehavior.from performs: the sheet must sit
		// directly in a CoordinatorLayout with a BottomSheetBehavior in its layout params, or
		// IllegalArgumentException is thrown.
		if (!((layoutParams = bottomSheetController.sheetView.getLayoutParams()) instanceof CoordinatorLayout.LayoutParams)) {
			throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
		}
		final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams)layoutParams).getBehavior();
		if (!(behavior instanceof BottomSheetBehavior)) {
			throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
		}
        bottomSheetController.behavior = (BottomSheetBehavior)behavior;
        // The note sheet starts hidden.
        bottomSheetController.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetController.saveView = rootView.findViewById(com.yandex.mobile.ads.R.id.top);
        bottomSheetController.editText = rootView.findViewById(R.id.editText);
        bottomSheetController.deleteView = rootView.findViewById(R.id.imageViewDelete);
        // The panel's handler runs its handlerCallback on the main looper.
        bottomSheetController.handler = new Handler(Looper.getMainLooper(), bottomSheetController.handlerCallback);
        bottomSheetController.editText.addTextChangedListener(new FieldTextWatcher(bottomSheetController));
        bottomSheetController.editText.setOnFocusChangeListener(new NoteFocusListener(bottomSheetController));
        bottomSheetController.sheetView.setOnClickListener(new DispatchClickListener(1, bottomSheetController));
		final SheetStateCallback sheetCallback = new SheetStateCallback(bottomSheetController);
        bottomSheetController.behavior.addBottomSheetCallback(sheetCallback);
        bottomSheetController.deleteView.setOnTouchListener(new DeleteTouchListener(bottomSheetController));
        bottomSheetController.saveView.setOnTouchListener(new TopTouchListener(bottomSheetController));
        bottomSheetController.deleteView.setOnClickListener(bottomSheetController);
        bottomSheetController.saveView.setOnClickListener(bottomSheetController);
        // Installs SpeechProgressListener on the host's TextToSpeech so each finished utterance
        // advances this fragment's sentence queue.
        this.host.getTts().tts.setOnUtteranceProgressListener(new SpeechProgressListener(this));
        (this.interstitialLoader = new InterstitialLoader(this.requireContext())).listener = new PlaybackListener(this);
        (this.adLoader = new AdLoader(this.requireContext())).listener = new DelayedAdListener(this);
		final ArticleDao articles = this.database.getSettings().dao();
		final int articleId = this.articleId;
		final Cursor cursor = articles.query("article", "server,name,text", "id = " + articleId, true, null);
		// Title, text, note and both flags are filled only when the article row exists.
		if (cursor.moveToFirst()) {
			final int server = cursor.getInt(cursor.getColumnIndex("server"));
			final String name = cursor.getString(cursor.getColumnIndex("name"));
			final String body = cursor.getString(cursor.getColumnIndex("text")).replaceAll("<(.*?)>", "").replaceAll("\u00a9#", "");
			final Cursor noteCursor = articles.query("note", "text", "article = " + articleId, true, null);
			String note = null;
			// Only the first note row is used; with no row the note stays null.
			if (noteCursor.moveToFirst()) {
				note = noteCursor.getString(noteCursor.getColumnIndex("text"));
			}
			final int viewCount = articles.count("view", "article = " + articleId);
			final int favouriteCount = articles.count("favourite", "article = " + articleId);
			boolean isFavourite = true;
			// Both flags need a count of exactly 1, so a count of 2 reads as not favourite or not
			// viewed.
			if (favouriteCount != 1) {
				isFavourite = false;
			}
			final boolean isViewed = (viewCount == 1);
			// The note cursor is closed here, and the article cursor after the if on both paths.
			noteCursor.close();
            this.serverId = server;
            this.title = name;
            // &nbsp; becomes a space after tag removal and before the text is split into
            // sentences.
            this.text = body.replaceAll("&nbsp;", " ");
            this.viewed = isViewed;
            this.favourite = isFavourite;
            this.titleView.setText(name);
            this.textView.setText(this.text);
            // savedNote and note both start as the stored note, which also fills the editor.
            this.bottomSheetController.savedNote = note;
            this.bottomSheetController.note = note;
            this.bottomSheetController.editText.setText(note);
			final MenuItem menuItem;
			// The favourite menu item can be null, in which case only the note flag is updated.
			if ((menuItem = this.host.getMenuHelper().materialFavouriteItem) != null) {
				int icon = R.drawable.ic_star;
				if (isFavourite) {
					icon = R.drawable.ic_star_active;
				}
				menuItem.setIcon(icon);
			}
            this.host.getMenuHelper().setHasNote(note != null);
		}
		cursor.close();
		// Asterisks, # and the three abbreviations are removed so their periods do not split a
		// sentence. Example: "Один. Два т.е. три." becomes "Один. Два  три." and splits into
		// "Один" and " Два  три"; String.split drops the trailing empty string.
		this.sentences = this.text.trim().replaceAll("\\*|#|т\\.д\\.|т\\.е\\.|т\\.п\\.", "").split("\\.");
        // SpeechProgressListener stops reading once index reaches this count.
        this.speechPlayer.count = this.sentences.length;
		final PreferenceStore preferences = this.database.getCacheHelper().getPreferences();
        this.blockAdCount = preferences.getIntSetting("block-ad");
		// Stored values outside 0 to 7 are reset to 6 and saved, so the next counted opening
		// reaches 7; both -1 and 9 become 6.
		if (7 < this.blockAdCount || this.blockAdCount < 0) {
            this.blockAdCount = 6;
			final PreferenceStore store = this.database.getCacheHelper().getPreferences();
            store.putIntSetting(this.blockAdCount, "block-ad");
		}
		final PreferenceStore fontPreferences = this.database.getCacheHelper().getPreferences();
		final int font = fontPreferences.getIntSetting("font");
        this.database.getViewUtils();
		// The font setting picks a file under assets/fonts through ViewUtils.fontFileFor;
		// createFromAsset throws when that asset is missing.
		final Typeface typeface = Typeface.createFromAsset(this.requireActivity().getAssets(), "fonts/" + ViewUtils.fontFileFor(font));
        this.titleView.setTypeface(typeface);
        this.textView.setTypeface(typeface);
		final PreferenceStore sizePreferences = this.database.getCacheHelper().getPreferences();
		final int textSize = sizePreferences.getIntSetting("sizeMaterial");
        // sizeMaterial is an offset on 20 and 16 sp: a stored 2 gives a 22 sp title and 18 sp
        // text.
        this.titleView.setTextSize(textSize + 20);
        this.textView.setTextSize(textSize + 16);
		final ImageView imageView = this.imageView;
		int imageResource;
		if (this.viewed) {
			imageResource = R.drawable.ic_view_active;
		}
		else {
			imageResource = R.drawable.ic_view;
		}
		imageView.setImageResource(imageResource);
		// A resumed screen restores the player. Since savedSentenceIndex is the sentence last sent
		// to the engine, resuming replays it: after sentence 4 is spoken, index 5 is set back to
		// 4.
		if (this.resumed) {
			if (this.savedSentenceIndex > 0) {
                this.host.getMenuHelper().setPlayerState("resume");
                this.speechPlayer.index = this.savedSentenceIndex;
			}
			else {
                this.host.getMenuHelper().setPlayerState("default");
			}
		}
		else {
            // A fresh open runs the network check, counts the opening toward the ad and may show
            // the tip.
            this.showTipOrAd();
		}
        this.repeatImageView.setOnTouchListener(new ClickAnimationListener(this));
        this.imageView.setOnClickListener(new ViewedClickListener(this));
        // The retry button reruns the same check, and each successful retry counts toward the ad
        // again.
        this.repeatImageView.setOnClickListener(v -> this.showTipOrAd());
		return rootView;
	}

	@Override
	public final void onAttach(final Context context) {
        super.onAttach(context);
		// onCreateView calls host without a null check, so the hosting activity must implement
		// ActivityListener.
		if (context instanceof ActivityListener) {
            this.host = (ActivityListener)context;
		}
	}

	/** Speaks the current sentence and moves the queue to the next one. */
	public static void speakNext(final MaterialFragment materialFragment) {
		final SpeechEngine speaker = materialFragment.host.getTts();
		// Precondition: index is below sentences.length; onDone compares index with count before
		// calling.
		final String sentence = materialFragment.sentences[materialFragment.speechPlayer.index].trim();
        // QUEUE_FLUSH drops queued speech; "audio" is the utterance id onDone receives.
        speaker.tts.speak(sentence, TextToSpeech.QUEUE_FLUSH, null, "audio");
		materialFragment.savedSentenceIndex = materialFragment.speechPlayer.index;
		++materialFragment.speechPlayer.index;
	}

	/** Server articles above 300 need a connection; otherwise the player is enabled and the ad counter advanced. */
	public final void showTipOrAd() {
		// Premium users skip both the network gate and the ad counter. Offline articles with a
		// server value above 300 disable the player, show the retry layout and return before
		// showTip.
		if (this.serverId > 300 && !AppConstants.premium) {
			if (!this.database.getCacheHelper().getNetwork().isConnected()) {
                this.host.getMenuHelper().disablePlayer();
                this.internetLayout.setVisibility(View.VISIBLE);
				return;
			}
            this.host.getMenuHelper().setPlayerState("default");
            // Once online, the retry layout is hidden again.
            this.internetLayout.setVisibility(View.GONE);
            this.incrementBlockAd();
		}
		else {
            this.host.getMenuHelper().setPlayerState("default");
			if (!AppConstants.premium) {
                this.incrementBlockAd();
			}
		}
        this.showTip();
	}

	public final void showTip() {
		// The setting is held in a one-element array, and that same array object is handed to
		// TipShownCallback.
		final int[] tip = new int[1];
		final PreferenceStore preferences = this.database.getCacheHelper().getPreferences();
		// The tip shows while the stored "tip" value is below 1, for example 0.
		if ((tip[0] = preferences.getIntSetting("tip")) < 1) {
            this.onMessage(this.getString(R.string.look_what_i_can_do));
            this.bottomSheetController.tipCallback = new TipShownCallback(this, tip);
            // DelayedRunnable 1 runs on the main looper 4000 ms after the tip message.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(1, this), 4000L);
		}
	}

	/** Requests an ad once the counter reaches 7, otherwise counts up. */
	public final void incrementBlockAd() {
		// At 7 nothing is stored, so each opening requests an ad until onDestroy() stores 1 after showing
		// one.
		if (this.blockAdCount == 7) {
            // messageCallback still checks the network and premium state before loading.
            this.handler.sendEmptyMessage(2);
		}
		else {
            // Example: a stored 3 becomes 4 and is saved at once.
            ++this.blockAdCount;
			final PreferenceStore preferences = this.database.getCacheHelper().getPreferences();
            preferences.putIntSetting(this.blockAdCount, "block-ad");
		}
	}

	@Override
	public final void onMessage(final String message) {
        this.host.showSnackbar(message);
        // Resetting the editor to note discards any text typed but not saved.
        this.bottomSheetController.editText.setText(this.bottomSheetController.note);
	}

	@Override
	public final void onDataChanged(final String section, final String table, final String action, final ContentValues contentValues) {
		// Only "toggle" events look at the table; a status of 1 turns the flag on and any other
		// value turns it off.
		if (action.equals("toggle")) {
			if (table.equals("view")) {
				boolean isViewed;
				if (contentValues.getAsInteger("status") == 1) {
					isViewed = true;
				}
				else {
					isViewed = false;
				}
                this.viewed = isViewed;
				final ImageView imageView = this.imageView;
				int imageResource;
				if (this.viewed) {
					imageResource = R.drawable.ic_view_active;
				}
				else {
					imageResource = R.drawable.ic_view;
				}
				imageView.setImageResource(imageResource);
			}
			if (table.equals("favourite")) {
				this.favourite = (contentValues.getAsInteger("status") == 1);
				final CategoryPresenter presenter = this.host.getMenuHelper();
				final boolean favourite = this.favourite;
				final MenuItem item = presenter.materialFavouriteItem;
				if (item != null) {
					int icon = R.drawable.ic_star;
					if (favourite) {
						icon = R.drawable.ic_star_active;
					}
					item.setIcon(icon);
				}
			}
			// A "del" event clears the note in memory, in the editor and in the menu flag.
			if (table.equals("del")) {
				final SearchPanel bottomSheetController;
				(bottomSheetController = this.bottomSheetController).savedNote = null;
				bottomSheetController.note = null;
				bottomSheetController.editText.setText(null);
                this.bottomSheetController.editing = false;
                this.host.getMenuHelper().setHasNote(false);
			}
		}
		boolean noteSaved = action.equals("add");
		if (!noteSaved) {
			noteSaved = action.equals("edit");
		}
		if (noteSaved) {
			final SearchPanel bottomSheetController = this.bottomSheetController;
			final String previousNote = bottomSheetController.note;
			final String newNote = contentValues.getAsString("text");
			// savedNote receives the note as it was before this change.
			bottomSheetController.savedNote = previousNote;
			bottomSheetController.note = newNote;
            this.host.getMenuHelper().setHasNote(true);
            // onMessage runs after note is updated, so the editor shows the new text.
            this.onMessage(this.getString(R.string.saved));
            this.bottomSheetController.editing = false;
		}
		// The list row at position is updated only when Objects.equals accepts sourceScreen and
		// "Category".
		if (Objects.equals(this.sourceScreen, "Category")) {
            // hasNote is derived from note being non-null after the updates above.
            this.host.updateCategoryItem(this.position, this.viewed, this.favourite, this.bottomSheetController.note != null);
		}
	}

	/**
	 * The bundle keys written here are the ones onCreateView reads.
	 */
	public static MaterialFragment newInstance(final int position, final int articleId, final String sourceScreen, final String name) {
		final MaterialFragment fragment = new MaterialFragment();
		final Bundle arguments = new Bundle();
		arguments.putString("from", sourceScreen);
		arguments.putInt("position", position);
		arguments.putInt("id", articleId);
		arguments.putString("name", name);
		fragment.setArguments(arguments);
		return fragment;
	}
}
