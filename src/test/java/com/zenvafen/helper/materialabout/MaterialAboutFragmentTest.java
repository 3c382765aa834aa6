package com.zenvafen.helper.materialabout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.zenvafen.helper.R;
import com.zenvafen.helper.materialabout.items.MaterialAboutActionItem;
import com.zenvafen.helper.materialabout.model.MaterialAboutCard;
import com.zenvafen.helper.materialabout.model.MaterialAboutList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MaterialAboutFragmentTest {

    /** Like SettingsFragment: its cards depend on state read each time the list is built. */
    public static class AboutFragment extends MaterialAboutFragment<MvpView, MvpBasePresenter<MvpView>> {
        boolean premium;
        int clicks;

        @Override
        public MvpBasePresenter<MvpView> createPresenter() {
            return new MvpBasePresenter<>();
        }

        @Override
        protected MaterialAboutList getMaterialAboutList(Context c) {
            MaterialAboutCard about = new MaterialAboutCard.Builder().title("About").titleColor(0xFFC62828)
                    .addItem(new MaterialAboutActionItem.Builder().text("Website").subText("zallario")
                            .icon(android.R.drawable.ic_menu_info_details).setOnClickAction(() -> clicks++).build())
                    .build();
            MaterialAboutCard premiumCard = new MaterialAboutCard.Builder().title("Premium")
                    .addItem(new MaterialAboutActionItem.Builder().text(android.R.string.ok).build())
                    .build();
            return premium ? new MaterialAboutList(about) : new MaterialAboutList(premiumCard, about);
        }
    }

    @Test
    public void showsTheCardsAndRebuildsThemOnDemand() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AboutFragment fragment = new AboutFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.presenter.isViewAttached());

        RecyclerView list = activity.findViewById(R.id.mal_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        ViewGroup aboutItems = list.getChildAt(1).findViewById(R.id.mal_list_card_items);
        View website = aboutItems.getChildAt(0);
        assertEquals("Website", ((TextView) website.findViewById(R.id.mal_item_text)).getText().toString());
        assertEquals("zallario", ((TextView) website.findViewById(R.id.mal_item_subtext)).getText().toString());
        website.performClick();
        assertEquals(1, fragment.clicks);

        fragment.premium = true;
        fragment.createCardList();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, fragment.getMaterialAboutList().getCards().size());
        assertEquals(1, list.getChildCount());
        assertEquals("About", ((TextView) list.getChildAt(0).findViewById(R.id.mal_list_card_title)).getText().toString());
    }
}
