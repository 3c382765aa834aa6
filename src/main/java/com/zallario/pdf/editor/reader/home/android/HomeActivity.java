/*
 * Home screen. onCreate binds views, injects dependencies, reuses or adds the HomeFragment and
 * wraps it in a HomePresenter. It wires the expand button and three file buttons; new and scan
 * first check premium status or the free allowance. For free users it also loads two native
 * banners and may open a premium panel. It starts the billing checkout and observes the view model
 * for an expired subscription to remind about. Picker results go to the checkout first, then to
 * the presenter. A PDF arriving while this screen is on top reaches the presenter through
 * onNewIntent.
 */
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
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.priridex.premium.zallario.limitReached.LimitReachedPanelLauncher;
import com.priridex.premium.zallario.limitedOffer.LimitedOfferPanelLauncher;
import com.priridex.premium.zallario.otherPlans.OtherPlansPanelLauncher;
import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.model.PremiumPanelReason;
import com.sellevex.premium.visual.subscriptionExpiration.ReminderExpiredSubscriptionDialog;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.ads.NativeAdType;
import com.zallario.pdf.editor.reader.home.vp.HomePresenter;
import com.zallario.pdf.editor.reader.randombutton.RandomMoreAppManagerImpl;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zallario.pdf.editor.reader.util.PremiumCount;
import com.zallario.pdf.editor.reader.viewmodels.home.HomeActivityVMFactory;
import com.zallario.pdf.editor.reader.viewmodels.home.HomeActivityViewModel;

import java.io.IOException;

import javax.inject.Inject;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Purchase;

import timber.log.Timber;

/**
 * Hosts the document list (HomeFragment and its presenter), the new / scan / import buttons, and
 * hands the results of the pickers it starts to the presenter.
 */
public class HomeActivity extends AppCompatActivity implements ReminderExpiredSubscriptionDialog.Listener {

    /**
     * This tag lets showReminderExpiredSubscription find a reminder dialog already shown, so a
     * second one is not stacked on it.
     */
    private static final String REMINDER_DIALOG_TAG = "REMINDER_DIALOG";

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

    /**
     * The presenter is created anew in every onCreate, around the fragment found or added there.
     */
    private HomePresenter presenter;
    private HomeActivityViewModel viewModel;
    private ActivityCheckout checkout;
    /**
     * Both banners stay null for premium users, which onDestroy checks through bannerTop.
     */
    private NativeAdDelegate bannerTop;
    private NativeAdDelegate bannerBottom;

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
        // CLEAR_TOP removes screens above an existing home screen. SINGLE_TOP makes that instance
        // receive the intent in onNewIntent instead of being recreated.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Views are bound and fields injected before anything below uses them. The presenter needs
        // prefUtil, fileUtil and premiumHelper from injection.
        ButterKnife.bind(this);
        App.getInstance().getApplicationComponent().inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // After a configuration change the fragment manager restores the fragment, so a new one is
        // added only when none exists.
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        if (homeFragment == null) {
            // The incoming URI from the launching intent decides which newInstance variant builds
            // the fragment.
            homeFragment = newHomeFragment(getIntent().getData());
            // commitNow adds the fragment synchronously, so it is attached before the presenter
            // and the permission request use it.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_fragment_container, homeFragment, HomeFragment.TAG)
                    .commitNow();
        }
        presenter = new HomePresenter(this, prefUtil, homeFragment, fileUtil, premiumHelper, new RandomMoreAppManagerImpl(this));

        // The row visibility drives the toggle: the buttons show when the new-file row is hidden
        // and hide when it is visible. All three rows always change together.
        newFab.setOnClickListener(v -> showFileButtons(newFiles.getVisibility() != View.VISIBLE));
        newFilesFab.setOnClickListener(v -> {
            showFileButtons(false);
            // A free user past the day's free documents gets the limit-reached panel instead.
            if (premiumHelper.isUserPremium() || prefUtil.isFreeNewDocumentAvailable(this)) {
                presenter.onClickRenameFile(this, null, false, false);
            } else {
                showLimitReachedPanel();
            }
        });
        scanFilesFab.setOnClickListener(v -> {
            showFileButtons(false);
            if (premiumHelper.isUserPremium() || prefUtil.isFreeNewScanAvailable(this)) {
                presenter.onClickRenameFile(this, null, true, true);
            } else {
                showLimitReachedPanel();
            }
        });
        cloudFilesFab.setOnClickListener(v -> {
            showFileButtons(false);
            // ACTION_GET_CONTENT with the PDF type and CATEGORY_OPENABLE asks for a document that
            // can be opened as a stream. The pick comes back through onActivityResult with
            // REQUEST_CODE_DOC.
            Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
            picker.setType("application/pdf");
            picker.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(picker, HomePresenter.REQUEST_CODE_DOC);
        });

        // An incoming file asks for the permission itself (code 1), and opens once it is granted.
        if (getIntent().getData() == null
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            homeFragment.requestWriteExternalPermission(HomeFragment.REQUEST_STORAGE_PERMISSION);
        }

        // The checkout is started here and stopped in onDestroy. The purchase flow created here is
        // the one onResubscription later passes to purchase.
        checkout = Checkout.forActivity(this, mBilling);
        checkout.start();
        checkout.createPurchaseFlow(new EmptyRequestListener<Purchase>());

        // Only free users get banners and the launch panel. The null savedInstanceState check
        // keeps the panel from reopening on rotation.
        if (!premiumHelper.isUserPremium()) {
            bannerTop = loadNativeBanner(bannerParentTop, R.string.top_native_banner_ad_id);
            bannerBottom = loadNativeBanner(bannerParent, R.string.bottom_native_banner_ad_id);
            if (savedInstanceState == null) {
                showPremiumPanelAtLaunch();
            }
        }

        // The view model outlives configuration changes, so the reminder check runs only on a
        // fresh start. The observer is attached on every creation.
        viewModel = new ViewModelProvider(this, homeActivityVMFactory).get(HomeActivityViewModel.class);
        viewModel.getSubscriptionToRemind().observe(this, this::showReminderExpiredSubscription);
        if (savedInstanceState == null) {
            viewModel.checkSubscriptionToRemind();
        }
    }

    /**
     * The banner's container is shown when an ad loads and hidden when loading fails. The delegate
     * is returned so onDestroy can release it.
     */
    private NativeAdDelegate loadNativeBanner(RelativeLayout parent, int adUnitRes) {
        NativeAdDelegate banner = adsHelperBase.getAdsHelper().getNativeAdDelegate(parent, NativeAdType.SMALL, getString(adUnitRes), false);
        banner.onCreate(this);
        banner.loadAd(new LoadingAdListener<NativeAdDelegate>() {
            @Override
            public void onAdLoaded(NativeAdDelegate delegate) {
                parent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(NativeAdDelegate delegate, AdLoadError error) {
                parent.setVisibility(View.GONE);
            }
        });
        return banner;
    }

    /**
     * The annual free trial at launches 1, 14, 27...; otherwise the other plans at launches 2,
     * 6, 10...
     */
    private void showPremiumPanelAtLaunch() {
        PremiumCount premiumCount = PremiumCount.getInstance();
        // Because of the else-if, canShowPremium is not consulted at a launch where the annual
        // trial may show.
        if (premiumCount.canShowAnnualFreeTrial()) {
            premiumHelper.openPremiumActivity(limitedOfferPanelLauncher.newBuilder().build(this, null));
        } else if (premiumCount.canShowPremium()) {
            premiumHelper.openPremiumActivity(otherPlansPanelLauncher.newBuilder()
                    .panelPremiumReason(PremiumPanelReason.OTHER)
                    .build(this, null));
        }
    }

    private void showLimitReachedPanel() {
        // The panel's count-down is given the new-document time stamp stored in prefUtil, read at
        // each call.
        premiumHelper.openPremiumActivity(limitReachedPanelLauncher.newBuilder()
                .countDown(prefUtil.getNewDocumentConvertTimeStamp(this))
                .build(this, null));
    }

    private void showReminderExpiredSubscription(String subscriptionId) {
        // A dialog already open or restored under the tag blocks a second one. Only a newly shown
        // dialog is reported to the view model.
        if (getSupportFragmentManager().findFragmentByTag(REMINDER_DIALOG_TAG) == null) {
            ReminderExpiredSubscriptionDialog.newInstance(subscriptionId,
                    getString(R.string.subscription_expired_title),
                    getString(R.string.subscription_expired_body_top),
                    getString(R.string.subscription_expired_body_bottom))
                    .show(getSupportFragmentManager(), REMINDER_DIALOG_TAG);
            viewModel.onReminderShowed(subscriptionId);
        }
    }

    @Override
    public void onResubscription(String subscriptionId) {
        // whenReady defers the purchase until billing is connected. The product type "subs" buys
        // the subscription again through the flow created in onCreate.
        checkout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(BillingRequests requests) {
                requests.purchase("subs", subscriptionId, null, checkout.getPurchaseFlow());
            }
        });
    }

    @Override
    public void onCancelResubscription(String subscriptionId) {
    }

    @Override
    protected void onDestroy() {
        // bannerTop and bannerBottom are set together, so one check covers both.
        if (bannerTop != null) {
            bannerTop.onDestroy();
            bannerBottom.onDestroy();
        }
        // checkout.stop runs before super.onDestroy, ending the billing session this screen
        // started.
        checkout.stop();
        super.onDestroy();
    }

    private static HomeFragment newHomeFragment(Uri incomingUri) {
        // A file URI is passed on as a plain path. Other schemes, such as content, are passed as
        // the URI itself.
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
            // Only an intent with data is passed on. The fragment keeps the arguments it was
            // created with.
            presenter.openFileFromUri(intent.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checkout sees every result first, so a purchase started here can complete. The
        // presenter then handles its own request codes, and an IOException from it is logged
        // rather than rethrown.
        checkout.onActivityResult(requestCode, resultCode, data);
        try {
            presenter.result(requestCode, resultCode, data);
        } catch (IOException e) {
            Timber.e(e);
        }
    }
}
