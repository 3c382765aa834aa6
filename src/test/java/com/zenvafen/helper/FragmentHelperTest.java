package com.zenvafen.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentHelperTest {

    @Test
    public void placesFragmentsByTagAndFindsThemAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        assertNull(FragmentHelper.getFragment(activity, "SettingFragment"));

        Fragment first = new Fragment();
        FragmentHelper.FragmentHelperBuilder.create(activity).fragment(first).layout(root.getId())
                .addToBackStack(false).tag("SettingFragment").replace();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(first, FragmentHelper.getFragment(activity, "SettingFragment"));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        Fragment second = new Fragment();
        FragmentHelper.FragmentHelperBuilder.create(activity).fragment(second).layout(root.getId())
                .addToBackStack(true).tag("Other").replace();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(second, FragmentHelper.getFragment(activity, "Other"));
        assertSame(second, activity.getSupportFragmentManager().findFragmentById(root.getId()));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
