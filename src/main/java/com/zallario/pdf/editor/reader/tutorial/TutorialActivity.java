/*
 * Shows a swipeable tutorial of video pages in one of two modes chosen by the INITIAL_TUTORIAL
 * extra. In initial mode there are seven pages, the last a policy agreement page built from the
 * policy extras, and the page indicator is hidden on that page. Agreeing there calls
 * finishWithAgree, which returns RESULT_AGREE to the caller that started the activity for a
 * result. In the other mode there are six video pages and a close button that simply finishes.
 * Callers pick the mode through the two start overloads.
 */
package com.zallario.pdf.editor.reader.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zallario.pdf.editor.reader.R;

public class TutorialActivity extends AppCompatActivity {

    /**
     * Read in onCreate; a missing extra counts as false, which selects the six-page mode.
     */
    private static final String INITIAL_TUTORIAL_KEY = "INITIAL_TUTORIAL";

    /**
     * Callers compare the request code in onActivityResult with this to pick out the policy flow.
     */
    public static final int REQUEST_POLICY_CODE = 999;
    /**
     * Set only by finishWithAgree; leaving through the close button or back gives the caller the
     * default canceled result instead.
     */
    public static final int RESULT_AGREE = RESULT_OK;

    @BindView(R.id.tutorial_close)
    AppCompatImageView closeButton;

    @BindView(R.id.tutorial_view_pager)
    ViewPager viewPager;

    @BindView(R.id.tutorial_indicator)
    TabLayout indicator;

    private boolean init;
    /**
     * Kept so the inner adapter can hand this activity to TutorialPoliciesFragment.newInstance.
     */
    private TutorialActivity activity;

    /**
     * Starts for a result with REQUEST_POLICY_CODE and passes the policy URLs and resource ids
     * that page 6 of the initial adapter reads back from the intent.
     */
    public static void start(Activity context, String policyAgreementUrl, String policyUrl, int backgroundResourceId, int iconResourceId, boolean init) {
        Intent starter = new Intent(context, TutorialActivity.class);
        starter.putExtra(TutorialPoliciesFragment.POLICY_AGREEMENT_URL_KEY, policyAgreementUrl);
        starter.putExtra(TutorialPoliciesFragment.POLICY_URL_KEY, policyUrl);
        starter.putExtra(TutorialPoliciesFragment.BACKGROUND_ID_KEY, backgroundResourceId);
        starter.putExtra(TutorialPoliciesFragment.ICON_ID_KEY, iconResourceId);
        starter.putExtra(INITIAL_TUTORIAL_KEY, init);
        context.startActivityForResult(starter, REQUEST_POLICY_CODE);
    }

    /**
     * Puts only the mode flag in the intent, and no result comes back to the caller.
     */
    public static void start(Activity context, boolean init) {
        Intent starter = new Intent(context, TutorialActivity.class);
        starter.putExtra(INITIAL_TUTORIAL_KEY, init);
        context.startActivity(starter);
    }

    /**
     * The result has to be set before finish() so that it reaches the caller's onActivityResult.
     */
    public void finishWithAgree() {
        setResult(RESULT_AGREE);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding has to follow setContentView, because it looks the views up in the activity's
        // window.
        ButterKnife.bind(this);

        activity = this;

        init = getIntent().getBooleanExtra(INITIAL_TUTORIAL_KEY, false);

        // The close button is made visible and given a listener only outside initial mode, so the
        // initial run shows no close button from this code.
        if (!init) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(v -> finish());
        }

        // The adapter fixes the page count: 7 in initial mode, 6 otherwise.
        viewPager.setAdapter(init ? new TutorialInitialPagerAdapter(getSupportFragmentManager()) : new TutorialSettingsPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager adds one indicator tab for each adapter page.
        indicator.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example in initial mode: selecting page 6, the policy page, hides the indicator,
                // and swiping back to page 5 shows it again. In the other mode the indicator is
                // never touched.
                if (init) {
                    if (position == 6) {
                        indicator.setVisibility(View.GONE);
                    } else {
                        if (indicator.getVisibility() == View.GONE) {
                            indicator.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class TutorialSettingsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Pages 0 to 5 are the six video pages; getItem's default branch is only a fallback, since
         * the pager asks only for positions below getCount.
         */
        public static final int PAGES_COUNT = 6;

        public TutorialSettingsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PAGES_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_sign_pdf, R.drawable.tutorial_sign_pdf, R.string.tutorial_sign_pdf);
                case 1:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_write_pdf, R.drawable.tutorial_write_pdf, R.string.tutorial_write_on_pdf);
                case 2:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_edit_text, R.drawable.tutorial_edit_text, R.string.tutorial_edit_text);
                case 3:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_manage_pages, R.drawable.tutorial_manage_pages, R.string.tutorial_manage_pages);
                case 4:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_add_notes, R.drawable.tutorial_add_notes, R.string.tutorial_add_notes);
                case 5:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_add_images, R.drawable.tutorial_add_images, R.string.tutorial_add_images);
                default:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_sign_pdf, R.drawable.tutorial_sign_pdf, R.string.tutorial_sign_pdf);
            }
        }
    }

    private class TutorialInitialPagerAdapter extends FragmentPagerAdapter {

        /**
         * The same six video pages as the other adapter, plus the policy page at position 6.
         */
        public static final int PAGES_COUNT = 7;

        public TutorialInitialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PAGES_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_sign_pdf, R.drawable.tutorial_sign_pdf, R.string.tutorial_sign_pdf);
                case 1:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_write_pdf, R.drawable.tutorial_write_pdf, R.string.tutorial_write_on_pdf);
                case 2:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_edit_text, R.drawable.tutorial_edit_text, R.string.tutorial_edit_text);
                case 3:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_manage_pages, R.drawable.tutorial_manage_pages, R.string.tutorial_manage_pages);
                case 4:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_add_notes, R.drawable.tutorial_add_notes, R.string.tutorial_add_notes);
                case 5:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_add_images, R.drawable.tutorial_add_images, R.string.tutorial_add_images);
                case 6:
                    // The policy values come from the activity's intent; missing id extras fall
                    // back to -1 and missing URLs read as null.
                    return TutorialPoliciesFragment.newInstance(activity, getIntent().getStringExtra(TutorialPoliciesFragment.POLICY_AGREEMENT_URL_KEY),
                            getIntent().getStringExtra(TutorialPoliciesFragment.POLICY_URL_KEY),
                            getIntent().getIntExtra(TutorialPoliciesFragment.BACKGROUND_ID_KEY, -1),
                            getIntent().getIntExtra(TutorialPoliciesFragment.ICON_ID_KEY, -1));
                default:
                    return TutorialVideoFragment.newInstance("android.resource://" + getPackageName() + "/" + R.raw.tutorial_sign_pdf, R.drawable.tutorial_sign_pdf, R.string.tutorial_sign_pdf);
            }
        }
    }
}
