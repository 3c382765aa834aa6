/*
 * Runs LanguageSelectionActivity on a fixed four-language list with German marked premium, and
 * checks the whole selection flow through its views. That flow covers choosing the source and then
 * the target, the recent-languages panel, swapping, premium gating and search. Each test builds
 * the activity from the intent factory through start, then clicks real views and reads back
 * radio-button labels and the names in the visible rows of the recycler views. List updates and
 * the swap animation settle only after posted work runs, so every state change is followed by
 * idling the main looper or forcing a layout before reading.
 */
package com.zenvafen.helper.languageselection;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.helper.R;
import com.zenvafen.helper.languageselection.view.LanguageSelectionActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionTest {

    /**
     * Language codes handed to the activity; it shows its own names for them, for example "fr" as
     * French.
     */
    private static final String[] LANGUAGES = {"en", "es", "fr", "de"};
    /**
     * A subset of LANGUAGES; a free user picking one of these is sent to the premium panel
     * instead.
     */
    private static final String[] PREMIUM = {"de"};

    private LanguageSelectionActivity activity;

    /**
     * premiumUser unlocks the PREMIUM codes, from may be null (shown as "Detect language"), and to
     * is the initial target.
     */
    private void start(boolean premiumUser, String from, String to) {
        Intent intent = LanguageSelectionActivity.createIntent(RuntimeEnvironment.getApplication(), LANGUAGES, PREMIUM, premiumUser, from, to);
        activity = Robolectric.buildActivity(LanguageSelectionActivity.class, intent).setup().get();
        idle();
    }

    @Test
    public void choosesTheSourceThenTheTargetAndHandsThePairBack() {
        start(false, null, "es");
        assertEquals("Detect language", text(R.id.helper_language_selection_radioButton_from));
        assertEquals("Spanish", text(R.id.helper_language_selection_radioButton_to));
        // The source side lists one extra detection row, so 4 + 1 = 5 rows and the "5 languages"
        // count.
        assertEquals("[Detect language, English, Spanish, French, German]", rows(R.id.helper_language_selection_recyclerView_languages).toString());
        assertEquals("5 languages", text(R.id.helper_language_selection_textView_count));

        // Picking a source fills the from side and moves the selection to the target side, where
        // the detection row is dropped, leaving four rows.
        clickRow(R.id.helper_language_selection_recyclerView_languages, "French");
        assertEquals("French", text(R.id.helper_language_selection_radioButton_from));
        assertTrue("the target side comes next", ((RadioButton) find(R.id.helper_language_selection_radioButton_to)).isChecked());
        assertEquals("[English, Spanish, French, German]", rows(R.id.helper_language_selection_recyclerView_languages).toString());

        // Picking the target completes the pair, so the activity returns RESULT_OK with both codes
        // and finishes.
        clickRow(R.id.helper_language_selection_recyclerView_languages, "English");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("fr", shadowOf(activity).getResultIntent().getStringExtra(LanguageSelectionActivity.EXTRA_FROM));
        assertEquals("en", shadowOf(activity).getResultIntent().getStringExtra(LanguageSelectionActivity.EXTRA_TO));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recentLanguagesShowAndHideFromTheirHeader() {
        start(false, "en", "es");
        // Recents start hidden; tapping the header with nothing recorded keeps them hidden rather
        // than showing an empty list.
        assertEquals(View.GONE, find(R.id.helper_language_selection_recyclerView_recent).getVisibility());
        find(R.id.helper_language_selection_textView_recent).performClick();
        assertEquals("none yet: stays hidden", View.GONE, find(R.id.helper_language_selection_recyclerView_recent).getVisibility());

        // Selecting French records it as recent; the next header tap reveals it and a second tap
        // hides the list again.
        clickRow(R.id.helper_language_selection_recyclerView_languages, "French");
        find(R.id.helper_language_selection_textView_recent).performClick();
        idle();
        assertEquals(View.VISIBLE, find(R.id.helper_language_selection_recyclerView_recent).getVisibility());
        assertEquals("[French]", rows(R.id.helper_language_selection_recyclerView_recent).toString());
        find(R.id.helper_language_selection_textView_recent).performClick();
        assertEquals(View.GONE, find(R.id.helper_language_selection_recyclerView_recent).getVisibility());
    }

    @Test
    public void swapsThePairButNeverMakesAutoDetectTheTarget() {
        // Swapping while the source is detection would make detection the target, so a toast is
        // shown and the sides stay unchanged.
        start(false, null, "es");
        find(R.id.helper_language_selection_textView_swap).performClick();
        idle();
        assertEquals(activity.getString(R.string.helper_language_selection_cant_select_auto), ShadowToast.getTextOfLatestToast());
        assertEquals("Detect language", text(R.id.helper_language_selection_radioButton_from));

        // Once English is the source, the swap is allowed and exchanges the two labels.
        clickRow(R.id.helper_language_selection_recyclerView_languages, "English");
        find(R.id.helper_language_selection_textView_swap).performClick();
        idle();
        assertEquals("Spanish", text(R.id.helper_language_selection_radioButton_from));
        assertEquals("English", text(R.id.helper_language_selection_radioButton_to));
        // The swap animates the sides' alpha; after one second of idling it must be back at 1.
        assertEquals("the animation ends where it began", 1f, find(R.id.helper_language_selection_radioGroup_sides).getAlpha(), 0f);
    }

    @Test
    public void aPremiumLanguageSendsAFreeUserToThePremiumPanel() {
        start(false, "en", "es");
        // German is premium and the user is free, so the activity finishes with RESULT_GO_PREMIUM
        // instead of selecting it.
        clickRow(R.id.helper_language_selection_recyclerView_languages, "German");
        assertEquals(LanguageSelectionActivity.RESULT_GO_PREMIUM, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // Calling start again replaces activity with a fresh instance, now for a premium user, who
        // selects German normally.
        start(true, "en", "es");
        clickRow(R.id.helper_language_selection_recyclerView_languages, "German");
        assertEquals("German", text(R.id.helper_language_selection_radioButton_from));
    }

    @Test
    public void searchFiltersByNameAndAsksForTheLocalNameWhenNothingMatches() {
        start(false, "en", "es");
        activity.findViewById(R.id.helper_language_selection_textView_search).performClick();
        assertEquals(View.VISIBLE, find(R.id.helper_language_selection_linearLayout_search).getVisibility());
        EditText search = (EditText) find(R.id.helper_language_selection_editText_search);

        // Filtering is applied through the main looper, so idle before reading rows; "fre" matches
        // only French.
        search.setText("fre");
        idle();
        assertEquals("[French]", rows(R.id.helper_language_selection_recyclerView_languages).toString());
        // With no match, a message asks for the name in English; clearing the search restores all
        // five source rows and hides the message.
        search.setText("klingon");
        idle();
        assertEquals(View.VISIBLE, find(R.id.helper_language_selection_textView_message).getVisibility());
        assertEquals("No language found. Write its name in English.", text(R.id.helper_language_selection_textView_message));
        find(R.id.helper_language_selection_textView_clearSearch).performClick();
        idle();
        assertEquals(5, rows(R.id.helper_language_selection_recyclerView_languages).size());
        assertEquals(View.GONE, find(R.id.helper_language_selection_textView_message).getVisibility());
    }

    /**
     * Runs main-looper tasks due within one second, enough for posted list updates and the swap
     * animation.
     */
    private void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View find(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /**
     * Forces a 1080 by 4000 layout so the list binds its rows, then reads each laid-out row's
     * name; rows beyond that height would not appear.
     */
    private List<String> rows(int listId) {
        RecyclerView list = (RecyclerView) find(listId);
        layOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.helper_language_selection_item_name)).getText().toString());
        }
        return names;
    }

    /**
     * Clicks the first laid-out row whose name matches exactly, then idles so the selection's
     * effects have run; fails the test when no such row exists.
     */
    private void clickRow(int listId, String name) {
        RecyclerView list = (RecyclerView) find(listId);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.helper_language_selection_item_name)).getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Exact measure specs give the list a fixed size, so the measure and layout calls that follow
     * bind its children right away.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
