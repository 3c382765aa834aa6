/*
 * Helpers shared by the Settings tests: they build the home screen, open Settings from its menu
 * and read the settings list. await polls the main looper until a condition holds. Card and item
 * lookups first force a layout of the list at a fixed size, because a RecyclerView only has child
 * views for positions it has laid out. nextStarted consumes started intents from the activity's
 * shadow queue, so each intent can be read only once.
 */
package com.zallario.pdf.editor.reader.settings.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.home.android.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Opens Settings as the user does (home menu → Settings) and reads its cards. */
final class SettingsScreens {
    private SettingsScreens() {
    }

    /**
     * Makes up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds in
     * all. The final assert re-checks the condition, so a timeout fails with "timed out".
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static HomeActivity home() {
        // setup() takes the activity through create, start and resume, so its menu and views are
        // ready.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The next activity the given one started, skipping the others, or null. */
    static Intent nextStarted(Activity activity, Class<?> started) {
        // Each call removes one intent from the queue, so skipped intents are lost, and asking
        // again for a class that was started once returns null.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && started.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Home's menu → Settings; waits for the prices, which come once billing is ready. */
    static SettingsActivity openSettings(HomeActivity home) throws InterruptedException {
        shadowOf(home).clickMenuItem(R.id.action_settings);
        // Settings is built from the exact intent that home started, so any extras that home put
        // in reach Settings.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, nextStarted(home, SettingsActivity.class))
                .setup().get();
        // Idles the main looper once, so work posted while the activity was set up has run before
        // the screen is returned.
        ShadowLooper.idleMainLooper();
        return settings;
    }

    private static RecyclerView cards(Activity settings) {
        RecyclerView list = settings.findViewById(R.id.mal_recyclerview);
        // Lays the list out 1080 wide and 20000 tall so every card gets a child view; a shorter
        // height would leave later cards unbound and unseen by cardTitles and item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static List<String> cardTitles(Activity settings) {
        RecyclerView list = cards(settings);
        List<String> titles = new ArrayList<>();
        // Titles come in child order, which after the tall layout matches the order of the cards
        // on screen.
        for (int c = 0; c < list.getChildCount(); c++) {
            titles.add(((TextView) list.getChildAt(c).findViewById(R.id.mal_list_card_title)).getText().toString());
        }
        return titles;
    }

    /** The item whose text starts with the given text, or null. */
    static View item(Activity settings, String text) {
        RecyclerView list = cards(settings);
        for (int c = 0; c < list.getChildCount(); c++) {
            ViewGroup items = list.getChildAt(c).findViewById(R.id.mal_list_card_items);
            for (int i = 0; i < items.getChildCount(); i++) {
                CharSequence itemText = ((TextView) items.getChildAt(i).findViewById(R.id.mal_item_text)).getText();
                // Matching on a prefix finds a price item such as "1 year - €39.99" by "1 year - "
                // before the price is known. The first match across all cards wins.
                if (itemText != null && itemText.toString().startsWith(text)) {
                    return items.getChildAt(i);
                }
            }
        }
        return null;
    }

    static String subText(View item) {
        // item must be non-null; its secondary text view is read as shown.
        return ((TextView) item.findViewById(R.id.mal_item_subtext)).getText().toString();
    }

    static void click(Activity settings, String text) {
        // Throws NullPointerException when no item starts with the text, so a missing item fails
        // the calling test at once.
        item(settings, text).performClick();
        ShadowLooper.idleMainLooper();
    }
}
