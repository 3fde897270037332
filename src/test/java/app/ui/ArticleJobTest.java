/*
 * Opens articles as a user would and checks what the article screen shows. It covers the title and
 * text in the stored font and size, and the viewed icon with its effect on the statistics and on
 * the view table. For an article that needs the network, it checks the retry layout until the
 * device is online again.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.billing.PreferenceStore;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest {
    private MainActivity activity;

    @Before
    public void freshInstall() throws Exception {
        Device.reset();
        // Every test starts on a fresh, synced install.
        activity = Device.startSynced();
    }

    @Test
    public void articleShowsInTheChosenFontAndSizeAndTogglesViewed() {
        PreferenceStore settings = new PreferenceStore(RuntimeEnvironment.getApplication());
        // The settings are stored before the article opens, so it reads them as it builds its
        // views.
        settings.putIntSetting(3, "font");
        settings.putIntSetting(4, "sizeMaterial");
        MaterialFragment article = ArticleScreen.open(activity, "Habits", "Habit stacking");

        assertEquals("Habit stacking", article.titleView.getText().toString());
        assertEquals("Tie a new habit to an old one. After coffee, read one page. The old habit reminds you of the new one.",
                article.textView.getText().toString());
        // With size setting 4, the text is 20 and the title 24, so the title is sized above the
        // text.
        assertEquals(24f, article.titleView.getTextSize(), 0);
        assertEquals(20f, article.textView.getTextSize(), 0);
        assertEquals("fonts/monotype.ttf", shadowOf(article.textView.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(R.drawable.ic_view, shadowOf(article.imageView.getDrawable()).getCreatedFromResId());

        // The icon toggles, and this first tap marks the article viewed.
        article.imageView.performClick();
        assertEquals(R.drawable.ic_view_active, shadowOf(article.imageView.getDrawable()).getCreatedFromResId());
        activity.onOptionsItemSelected(activity.menuHelper.statisticItem);
        Device.idle();
        // The second idle gives the statistics screen time to load its count.
        Device.idle();
        // The article just marked viewed is the only one counted today.
        assertEquals("1", ((StatisticFragment) activity.getSupportFragmentManager().findFragmentByTag("Statistics")).todayCount.getText().toString());
        activity.onBackPressed();
        Device.idle();
        article.imageView.performClick();
        assertEquals(R.drawable.ic_view, shadowOf(article.imageView.getDrawable()).getCreatedFromResId());
        // After unmarking, no view row with del = 0 remains.
        assertEquals("0", Device.single("select count(*) from view where del = 0"));
    }

    @Test
    public void serverArticleOfflineShowsTheRetryUntilOnline() {
        Device.setOnline(false);
        // A server article: offline its text cannot load, so the retry layout shows and the audio
        // item stays hidden.
        MaterialFragment article = ArticleScreen.open(activity, "Habits", "The morning plan");
        assertEquals(View.VISIBLE, article.internetLayout.getVisibility());
        assertFalse(activity.menuHelper.materialAudioItem.isVisible());

        article.repeatImageView.performClick();
        // Retrying while still offline keeps the retry layout.
        assertEquals(View.VISIBLE, article.internetLayout.getVisibility());
        Device.setOnline(true);
        article.repeatImageView.performClick();
        // Online, a retry loads the text, hides the layout and shows the audio item.
        assertEquals(View.GONE, article.internetLayout.getVisibility());
        assertTrue(activity.menuHelper.materialAudioItem.isVisible());
        // the opening is counted once, when it is read
        assertEquals(1, activity.getSharedPreferences("config", 0).getInt("block-ad", 0));
    }
}
