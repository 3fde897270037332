/*
 * Settings screen that loads stored preferences into its views in onCreateView, then writes each
 * change back as the user acts. Theme taps reach applyTheme through onClick; it stores the theme,
 * recolors the action bar and swaps in a fresh copy of this fragment on the back stack. The font
 * spinner and seek bars save through onItemSelected and onStopTrackingTouch, while
 * onProgressChanged only previews sizes. The ReaderHost callback is set in onAttach and cleared in
 * onDetach, and onCreateView and the handlers use it without a null check, so the host context
 * must implement ReaderHost.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.billing.AppConstants;
import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;
import app.note.ServiceLocator;
import listeners.ReaderHost;

/**
 * Fragment screen that lets the user tune theme, font, text sizes, voice options
 * and reading tempo.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {

    /**
     * The two size labels preview the chosen font and text sizes; the six theme views are
     * highlighted from the stored theme.
     */
    public TextView lightThemeView, darkThemeView, limeThemeView, seaThemeView, nightThemeView, crimsonThemeView, materialSizeLabel, listSizeLabel;
    public SeekBar materialSizeBar, listSizeBar, pitchBar, speedBar;
    public EditText wordCountInput;
    public Button saveButton;
    public Spinner fontSpinner;
    public HorizontalScrollView fontScrollView;
    /**
     * Created in onCreateView; every preference read and write in the handlers goes through it.
     */
    public ServiceLocator appCore;
    /**
     * One-based font number: spinner position is fontIndex - 1, and fontFileFor maps it to the
     * asset file name.
     */
    public int fontIndex;

    /**
     * Read once in onCreateView to choose the notification menu icon.
     */
    public boolean notificationsEnabled;
    public ReaderHost callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // The action bar is used without a check, so the host must be a MainActivity that has one.
        ActionBar actionBar = ((MainActivity)requireActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.settings));

        fontSpinner = view.findViewById(R.id.spinnerFont);
        lightThemeView = view.findViewById(R.id.textViewLight);
        darkThemeView = view.findViewById(R.id.textViewDark);
        limeThemeView = view.findViewById(R.id.textViewLime);
        seaThemeView = view.findViewById(R.id.textViewSea);
        nightThemeView = view.findViewById(R.id.textViewNight);
        crimsonThemeView = view.findViewById(R.id.textViewCrimson);
        materialSizeLabel = view.findViewById(R.id.textViewMaterialSize);
        listSizeLabel = view.findViewById(R.id.textViewListSize);
        materialSizeBar = view.findViewById(R.id.seekBarMaterialSize);
        listSizeBar = view.findViewById(R.id.seekBarListSize);
        pitchBar = view.findViewById(R.id.seekBarVoicePitch);
        speedBar = view.findViewById(R.id.seekBarVoiceSpeed);
        wordCountInput = view.findViewById(R.id.editTextTotal);
        saveButton = view.findViewById(R.id.button);
        fontScrollView = view.findViewById(R.id.horizontalScrollView);

        // A new ServiceLocator is created each time the view is built.
        appCore = new ServiceLocator(requireContext());
        notificationsEnabled = appCore.getCacheHelper().getPreferences().isNotificationsEnabled();

        // Theme is 1 to 6 matching the theme views, font is one-based, and the two sizes are
        // offsets added to base text sizes.
        int themeIndex = appCore.getCacheHelper().getPreferences().getIntSetting("theme");
        fontIndex = appCore.getCacheHelper().getPreferences().getIntSetting("font");
        int materialSize = appCore.getCacheHelper().getPreferences().getIntSetting("sizeMaterial");
        int listSize = appCore.getCacheHelper().getPreferences().getIntSetting("sizeList");

        int maxValueMaterial, maxValueListWords;
        // Tablets get maxima of 10 for both bars; phones get 7 for material size and 4 for list
        // size.
        if (requireContext().getResources().getBoolean(R.bool.isTablet)) {
            maxValueMaterial = 10;
            maxValueListWords = 10;
        } else {
            maxValueMaterial = 7;
            maxValueListWords = 4;
        }

        if (AppConstants.hideFontScroll)
            fontScrollView.setVisibility(View.GONE);

        // Only the stored theme's view is selected and given white text; a value outside 1 to 6
        // selects none.
        if (themeIndex == 1) {
            lightThemeView.setSelected(true);
            lightThemeView.setTextColor(Color.parseColor("#ffffff"));
        }
        if (themeIndex == 2){
            darkThemeView.setSelected(true);
            darkThemeView.setTextColor(Color.parseColor("#ffffff"));
        }
        if (themeIndex == 3){
            limeThemeView.setSelected(true);
            limeThemeView.setTextColor(Color.parseColor("#ffffff"));
        }
        if (themeIndex == 4){
            seaThemeView.setSelected(true);
            seaThemeView.setTextColor(Color.parseColor("#ffffff"));
        }
        if (themeIndex == 5){
            nightThemeView.setSelected(true);
            nightThemeView.setTextColor(Color.parseColor("#ffffff"));
        }
        if (themeIndex == 6){
            crimsonThemeView.setSelected(true);
            crimsonThemeView.setTextColor(Color.parseColor("#ffffff"));
        }

        // The item can be null, so its icon is set only when it exists.
        MenuItem notificationIconItem = callback.getMenuHelper().notificationItem;
        if (notificationIconItem != null)
            notificationIconItem.setIcon(notificationsEnabled ? R.drawable.ic_notification_active
                    : R.drawable.ic_notification);

        // Loads the stored font from assets/fonts for the preview label; label size is 16 plus the
        // stored offset, so offset 3 gives 19sp.
        Typeface typeFont = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/"
                + appCore.getViewUtils().fontFileFor(fontIndex));
        materialSizeLabel.setTypeface(typeFont);
        materialSizeLabel.setTextSize(16 + materialSize);

        // List preview is 14 plus its offset, the same formula onProgressChanged uses while
        // dragging.
        listSizeLabel.setTextSize(14 + listSize);
        // Max is set before progress, so a stored size above this device's max is clamped, e.g. 9
        // on a phone shows as 7.
        materialSizeBar.setMax(maxValueMaterial);
        listSizeBar.setMax(maxValueListWords);
        materialSizeBar.setProgress(materialSize);
        listSizeBar.setProgress(listSize);
        // Pitch and speed are stored as raw progress; onStopTrackingTouch turns them into rates as
        // (progress + 10) / 10.
        pitchBar.setProgress(appCore.getCacheHelper().getPreferences().getIntSetting("voice-pitch"));
        speedBar.setProgress(appCore.getCacheHelper().getPreferences().getIntSetting("voice-speed"));
        // Reading tempo in words, shown as text; onClick parses and checks it on save.
        wordCountInput.setText(String.valueOf(appCore.getCacheHelper().getPreferences().getIntSetting("words")));

        ArrayAdapter<CharSequence> adapterArray = ArrayAdapter.createFromResource(requireContext(), R.array.font, android.R.layout.simple_spinner_item);
        adapterArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(adapterArray);
        // Spinner positions are zero-based, so font 2 selects position 1; false skips the
        // selection animation.
        fontSpinner.setSelection(fontIndex - 1, false);

        // Only four theme views get press animations; night and crimson have click listeners only.
        lightThemeView.setOnTouchListener(new LightThemeTouchListener(this));
        darkThemeView.setOnTouchListener(new DarkThemeTouchListener(this));
        limeThemeView.setOnTouchListener(new LimeThemeTouchListener(this));
        seaThemeView.setOnTouchListener(new SeaThemeTouchListener(this));
        // This fragment takes clicks from the save button and all six theme views and tells them
        // apart by view id in onClick.
        saveButton.setOnClickListener(this);
        lightThemeView.setOnClickListener(this);
        darkThemeView.setOnClickListener(this);
        limeThemeView.setOnClickListener(this);
        seaThemeView.setOnClickListener(this);
        nightThemeView.setOnClickListener(this);
        crimsonThemeView.setOnClickListener(this);
        // All four seek bars share this listener, which tells them apart by their layout tag.
        materialSizeBar.setOnSeekBarChangeListener(this);
        listSizeBar.setOnSeekBarChangeListener(this);
        pitchBar.setOnSeekBarChangeListener(this);
        speedBar.setOnSeekBarChangeListener(this);
        fontSpinner.setOnItemSelectedListener(this);

        // Refreshes the host menu, then shows the notification item when it exists.
        callback.getMenuHelper().update();
        MenuItem notificationsMenuItem = callback.getMenuHelper().notificationItem;
        if (notificationsMenuItem != null)
            notificationsMenuItem.setVisible(true);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // callback is dropped on detach; onAttach sets it again on the next attach.
        callback = null;
    }

    // Color themes
    private final static String[] themeColors = {
            "#292929", "#222222", "#5ea13d", "#039BE5", "#292929", "#B71C1C"
    };

    /**
     * Switches the app theme and recreates the screen.
     */
    public final void applyTheme(int requestedTheme) {
        // The theme is stored first, so the new fragment's onCreateView highlights the new choice.
        appCore.getCacheHelper().getPreferences().putIntSetting(requestedTheme, "theme");

        MainActivity activity = (MainActivity) this.requireActivity();
        // Theme numbers are one-based: theme 3 uses themeColors[2], and a number outside 1 to 6
        // throws ArrayIndexOutOfBoundsException.
        int colorNum = android.graphics.Color.parseColor(themeColors[requestedTheme-1]);
        ColorDrawable newColor = new ColorDrawable(colorNum);
        activity.getSupportActionBar().setBackgroundDrawable(newColor);
        activity.applyTheme();

        // The pop is queued ahead of the commit below, so the new screen takes the place of the
        // popped entry.
        requireActivity().getSupportFragmentManager().popBackStack();

        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        // A fresh instance runs onCreateView again and reads every stored setting anew.
        SettingsFragment settingsFragment = new SettingsFragment();

        transaction.replace(R.id.container, settingsFragment, "Settings");
        // Add the transaction to the back stack under the screen's tag
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.addToBackStack("Settings");
        transaction.commit();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Only the view tagged font is handled; getTag must be non-null or equals throws.
        if(parent.getTag().equals("font")) {
            // Position 0 maps to font 1, matching the one-based fontIndex.
            fontIndex = position + 1;
            appCore.getCacheHelper().getPreferences().putIntSetting(fontIndex, "font");

            Typeface typeFont = Typeface.createFromAsset(requireActivity().getAssets(),
                    "fonts/" + appCore.getViewUtils().fontFileFor(fontIndex));
            materialSizeLabel.setTypeface(typeFont);

            callback.showSnackbar(getString(R.string.font_changed));
        }
    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the text and list bars preview live; speed and pitch changes wait for
        // onStopTrackingTouch.
        String seekBarTag = seekBar.getTag().toString();
        switch (seekBarTag) {
            case "text":
                // Same base sizes as onCreateView: progress 2 gives 18sp here and 16sp on the list
                // label.
                materialSizeLabel.setTextSize(progress + 16);
                break;
            case "list":
                listSizeLabel.setTextSize(progress + 14);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getTag().toString()) {
            case "speed":
                // Rate is (progress + 10) / 10: progress 0 gives 1.0, 5 gives 1.5, 10 gives 2.0;
                // pitch below uses the same formula.
                callback.getTts().tts.setSpeechRate((float) (seekBar.getProgress() + 10) / 10);
                appCore.getCacheHelper().getPreferences().putIntSetting(seekBar.getProgress(), "voice-speed");
                break;
            case "pitch":
                callback.getTts().tts.setPitch((float) (seekBar.getProgress() + 10) / 10);
                appCore.getCacheHelper().getPreferences().putIntSetting(seekBar.getProgress(), "voice-pitch");
                break;
            // Size bars return here, skipping the spoken sample; only speed and pitch break out to
            // speakGreeting.
            case "text":
                appCore.getCacheHelper().getPreferences().putIntSetting(seekBar.getProgress(), "sizeMaterial");
                return;
            case "list":
                appCore.getCacheHelper().getPreferences().putIntSetting(seekBar.getProgress(), "sizeList");
                // The static textSizeOffset is kept in step with the stored preference.
                AppConstants.textSizeOffset = seekBar.getProgress();
                return;
            default:
                return;
        }
        // Reached only after a speed or pitch change, so the user hears the new setting at once.
        speakGreeting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other context leaves callback null.
        if (context instanceof ReaderHost)
            callback = (ReaderHost) context;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public final void speakGreeting() {
        // QUEUE_FLUSH drops speech already playing, so each adjustment is heard immediately.
        callback.getTts().tts.speak(getString(R.string.hello), TextToSpeech.QUEUE_FLUSH, null, "audio");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button) {
            // Handle save action

            String inputText = wordCountInput.getText().toString().trim();

            // The input was trimmed, so spaces alone count as empty and only show the hint.
            if (TextUtils.isEmpty(inputText)) {
                callback.showSnackbar(getString(R.string.write_the_number));
            } else {
                // parseInt accepts an optional sign and digits; anything else throws
                // NumberFormatException.
                int userWordCount = Integer.parseInt(inputText);

                // Values under 50 are not stored: the field resets to 50 and a hint shows, so
                // entering 30 keeps the old stored tempo.
                if (userWordCount >= 50) {
                    callback.showSnackbar(getString(R.string.reading_tempo_saved));
                    appCore.getCacheHelper().getPreferences().putIntSetting(userWordCount, "words");
                } else {
                    wordCountInput.setText(String.valueOf(50));
                    callback.showSnackbar(getString(R.string.not_less_than_fifty));
                }
            }
        } else {
            // -1 marks a click from a non-theme view; the ids map to the same one-based numbers
            // used by the stored theme and themeColors.
            int selectedTheme = -1;
            if (id == R.id.textViewLight) {
                selectedTheme = 1;
            } else if (id == R.id.textViewDark) {
                selectedTheme = 2;
            } else if (id == R.id.textViewLime) {
                selectedTheme = 3;
            } else if (id == R.id.textViewSea) {
                selectedTheme = 4;
            } else if (id == R.id.textViewNight) {
                selectedTheme = 5;
            } else if (id == R.id.textViewCrimson) {
                selectedTheme = 6;
            }
            if (selectedTheme != -1) {
                applyTheme(selectedTheme);
            }
        }
    }
}
