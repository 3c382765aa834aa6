package com.zallario.pdf.editor.reader.home.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.priridex.premium.zallario.limitReached.LimitReachedPanelLauncher;
import com.priridex.premium.zallario.limitedOffer.LimitedOfferPanelLauncher;
import com.priridex.premium.zallario.otherPlans.OtherPlansPanelLauncher;
import com.sellevex.premium.PremiumHelper;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.home.vp.HomePresenter;
import com.zallario.pdf.editor.reader.randombutton.RandomMoreAppManagerImpl;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zallario.pdf.editor.reader.viewmodels.home.HomeActivityVMFactory;

import java.io.IOException;

import javax.inject.Inject;

import org.solovyev.android.checkout.Billing;

import timber.log.Timber;

/**
 * Hosts the document list (HomeFragment and its presenter), the new / scan / import buttons, and
 * hands the results of the pickers it starts to the presenter.
 */
public class HomeActivity extends AppCompatActivity {

    @Inject
    PremiumHelper premiumHelper;
    @Inject
    OtherPlansPanelLauncher otherPlansPanelLauncher;
    @Inject
    LimitedOfferPanelLauncher limitedOfferPanelLauncher;
    @Inject
    LimitReachedPanelLauncher limitReachedPanelLauncher;
    @Inject
    Billing mBilling;
    @Inject
    FileUtil fileUtil;
    @Inject
    HomeActivityVMFactory homeActivityVMFactory;
    @Inject
    PrefUtil prefUtil;
    @Inject
    AdsHelperBase adsHelperBase;

    @BindView(R.id.add_new_file_cloud)
    LinearLayout cloudFiles;
    @BindView(R.id.add_new_file_cloud_fab)
    FloatingActionButton cloudFilesFab;
    @BindView(R.id.add_new_file)
    LinearLayout newFiles;
    @BindView(R.id.add_new_file_fab)
    FloatingActionButton newFilesFab;
    @BindView(R.id.scan_new_file)
    LinearLayout scanFiles;
    @BindView(R.id.scan_new_file_fab)
    FloatingActionButton scanFilesFab;
    @BindView(R.id.add_new_fab)
    FloatingActionButton newFab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_icon_image_view)
    ImageView toolbarLogo;
    @BindView(R.id.banner_parent)
    RelativeLayout bannerParent;
    @BindView(R.id.banner_parent_top)
    RelativeLayout bannerParentTop;

    private HomePresenter presenter;

    /**
     * Brings the home screen to the top, over any screen above it, so that calling it twice leaves
     * one home screen.
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * With a PDF the app was opened with: the list copies it into the folder and opens it.
     */
    public static void start(Context context, Uri incomingUri) {
        Intent starter = new Intent(context, HomeActivity.class);
        starter.setData(incomingUri);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        App.getInstance().getApplicationComponent().inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        if (homeFragment == null) {
            homeFragment = newHomeFragment(getIntent().getData());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_fragment_container, homeFragment, HomeFragment.TAG)
                    .commitNow();
        }
        presenter = new HomePresenter(this, prefUtil, homeFragment, fileUtil, premiumHelper, new RandomMoreAppManagerImpl(this));

        newFab.setOnClickListener(v -> showFileButtons(newFiles.getVisibility() != View.VISIBLE));
        newFilesFab.setOnClickListener(v -> {
            showFileButtons(false);
            presenter.onClickRenameFile(this, null, false, false);
        });
        scanFilesFab.setOnClickListener(v -> {
            showFileButtons(false);
            presenter.onClickRenameFile(this, null, true, true);
        });
        cloudFilesFab.setOnClickListener(v -> {
            showFileButtons(false);
            Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
            picker.setType("application/pdf");
            picker.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(picker, HomePresenter.REQUEST_CODE_DOC);
        });
    }

    private static HomeFragment newHomeFragment(Uri incomingUri) {
        if (incomingUri == null) {
            return HomeFragment.newInstance();
        }
        if ("file".equals(incomingUri.getScheme())) {
            return HomeFragment.newInstance(incomingUri.getPath());
        }
        return HomeFragment.newInstance(incomingUri);
    }

    private void showFileButtons(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        newFiles.setVisibility(visibility);
        scanFiles.setVisibility(visibility);
        cloudFiles.setVisibility(visibility);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A PDF opened while the home screen is already there.
        if (intent.getData() != null) {
            presenter.openFileFromUri(intent.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            presenter.result(requestCode, resultCode, data);
        } catch (IOException e) {
            Timber.e(e);
        }
    }
}
