/*
 * Runs the settings screen, which hosts a SettingsFragment under a toolbar, shows a bottom native
 * ad banner to users who are not premium, and drives subscription billing through the Checkout
 * library. onCreate sets things up in a fixed order: it binds views, injects dependencies, creates
 * the Checkout from the injected Billing, and only then builds the ads, the fragment and billing.
 * Billing starts the checkout, attaches a PurchaseListener and loads an inventory whose
 * InventoryCallback caches the products and pushes the monthly and yearly SKUs into the fragment.
 * The fragment calls back through its listener interface to start purchases, refresh prices, show
 * update dialogs or hide ads.
 */
package com.zallario.pdf.editor.reader.settings.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;
import com.sellevex.mediacion.mopub.MoPubNativeAdDelegate;
import com.sellevex.premium.PremiumHelper;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.ads.MoPubAdsHelper;
import com.zallario.pdf.editor.reader.ads.NativeAdType;
import com.zallario.pdf.editor.reader.home.android.HomeActivity;
import com.zenvafen.dialogs.DialogStyle;
import com.zenvafen.helper.AppUpdateDialog;
import com.zenvafen.helper.FragmentHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;

import timber.log.Timber;

public class SettingsActivity extends AppCompatActivity implements SettingsFragment.OnSettingFragmentInteractionListener {
    /**
     * Set only by startSettingActivity. hideNativeAds finishes this activity when it is still
     * there; after the process was restarted there is none, and the restarted home is new anyway.
     */
    static WeakReference<HomeActivity> homeActivity;

    /**
     * Passed as both retry counts to addDelegate for each of the two ad delegates in
     * initNativeBanner.
     */
    private int ADS_ERROR_RETRY = 1;
    private long ADS_ERROR_RETRY_DELAY = 10000L;

    /**
     * Null until the application component injects it in onCreate, so nothing may read it before
     * that call.
     */
    @Inject
    AdsHelperBase adsHelperBase;

    private NativeAdMediationDelegate nativeAdMediationDelegateBottom;

    @Inject
    PremiumHelper premiumHelper;

    @Inject
    Billing mBilling;

    /**
     * Created in onCreate from mBilling; onActivityResult and both purchase clicks dereference it,
     * so they depend on onCreate having run.
     */
    private ActivityCheckout mCheckout;
    /**
     * Written only by InventoryCallback.onLoaded; until the first inventory load completes it
     * stays null and onFinishedLoadingBilling does nothing.
     */
    private Inventory.Products inventoryProducts;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.banner_parent)
    RelativeLayout bannerLayout;

    /**
     * Holds whichever update dialog was shown last, whether it was found by tag or newly created.
     */
    AppUpdateDialog appUpdateDialog;

    SettingsFragment settingFragment;

    /**
     * The cast throws ClassCastException unless the caller is a HomeActivity, so only the home
     * screen can open settings this way.
     */
    public static void startSettingActivity(Activity activity) {
        SettingsActivity.homeActivity = new WeakReference<>((HomeActivity)activity);
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    /**
     * Requests the "subs" SKUs for the monthly and yearly product ids plus all purchases. The
     * result arrives later through InventoryCallback, not when this method returns.
     */
    private void initBilling() {
        final List<String> subscriptions = new ArrayList<>();
        subscriptions.add(premiumHelper.getSubscriptionMonthly().getProductId());
        subscriptions.add(premiumHelper.getSubscriptionYearly().getProductId());

        mCheckout.start();
        // Registers the flow that requests.purchase later looks up through getPurchaseFlow; the
        // purchase clicks need it to exist.
        mCheckout.createPurchaseFlow(new PurchaseListener());

        final Inventory inventory = mCheckout.makeInventory();
        inventory.load(Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus("subs", subscriptions), new InventoryCallback());
    }

    /**
     * The delegate from the ads helper is added before the second delegate, and both render into
     * the same bannerLayout.
     */
    private void initNativeBanner() {
        bannerLayout.setVisibility(View.VISIBLE);

        NativeAdMediationDelegate.Builder builder = new NativeAdMediationDelegate.Builder(true);

        NativeAdDelegate nativeAdDelegate = adsHelperBase.getAdsHelper().getNativeAdDelegate(
                bannerLayout, NativeAdType.SMALL, getResources().getString(R.string.bottom_native_banner_ad_id), false);
        builder = builder.addDelegate(nativeAdDelegate, ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY, ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY);

        MoPubNativeAdDelegate moPubNativeAdDelegate = MoPubAdsHelper.createMoPubNativeAdDelegate(bannerLayout, MoPubAdsHelper.NativePlace.BOTTOM);
        builder = builder.addDelegate(moPubNativeAdDelegate, ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY, ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY);

        nativeAdMediationDelegateBottom = builder.build();
        // Pairs with the onDestroy call in this activity's onDestroy; it is made before loadAd.
        nativeAdMediationDelegateBottom.onCreate(this);
        // Both callbacks only log, so a failed load leaves the banner container visible and empty.
        nativeAdMediationDelegateBottom.loadAd(new LoadingAdListener<NativeAdDelegate>() {
            @Override
            public void onAdLoaded(NativeAdDelegate nativeAdDelegate) {
                Timber.d("NativeAd cargado correctamente por: %s", nativeAdDelegate);
            }

            @Override
            public void onAdLoadFailed(NativeAdDelegate nativeAdDelegate, AdLoadError adLoadError) {
                Timber.e("Error (%s) al cargar el NativeAd mediante: %s", adLoadError, nativeAdDelegate);
            }
        });
    }

    @Override
    public void hideNativeAds() {
        bannerLayout.removeAllViews();
        bannerLayout.setVisibility(View.GONE);

        // The static reference is null if startSettingActivity never ran in this process, and
        // get() is null once that home has been collected; either way only the new start happens.
        HomeActivity home = homeActivity == null ? null : homeActivity.get();
        if (home != null) home.finish();
        HomeActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to Checkout so that a purchase begun by requests.purchase can report
        // back to PurchaseListener.
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickedOneMonthPremium() {
        // The purchase runs only once billing is ready, with a null payload and the flow created
        // in initBilling.
        mCheckout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(@Nonnull BillingRequests requests) {
                requests.purchase("subs", premiumHelper.getSubscriptionMonthly().getProductId(), null,  mCheckout.getPurchaseFlow());
            }
        });
    }

    @Override
    public void onClickedOneYearPremium() {
        // Same as the monthly click, but with the yearly product id.
        mCheckout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(@Nonnull BillingRequests requests) {
                requests.purchase("subs", premiumHelper.getSubscriptionYearly().getProductId(), null,  mCheckout.getPurchaseFlow());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        // Views must be bound before the toolbar and bannerLayout are used below.
        ButterKnife.bind(this);

        // Injection must come before Checkout.forActivity, which reads mBilling, and before
        // premiumHelper is checked.
        App.getInstance().getApplicationComponent().inject(this);

        mCheckout = Checkout.forActivity(this, mBilling);

        // For premium users no banner is built, so nativeAdMediationDelegateBottom stays null.
        if (!premiumHelper.isUserPremium()) {
            initNativeBanner();
        }

        toolbar.setTitle(getString(R.string.settings));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // After recreation the fragment manager already holds the fragment under this tag, so
        // reusing it avoids adding a second copy.
        settingFragment = (SettingsFragment)FragmentHelper.getFragment(this, "SettingFragment");
        if (settingFragment == null) {
            settingFragment = new SettingsFragment();
            FragmentHelper.FragmentHelperBuilder
                    .create(this)
                    .fragment(settingFragment)
                    .layout(R.id.setting_fragment_root)
                    .addToBackStack(false)
                    .tag("SettingFragment")
                    .replace();
        }

        // Runs last so that settingFragment is assigned before InventoryCallback reads it.
        initBilling();
    }

    @Override
    protected void onDestroy() {
        // Null when the user was premium at creation, because initNativeBanner never ran.
        if (nativeAdMediationDelegateBottom != null) {
            nativeAdMediationDelegateBottom.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Reads only the first product entry of the cached inventory and passes its monthly and yearly
     * SKUs to updatePremiumPrice. With no cache or no entries, nothing happens.
     */
    @Override
    public void onFinishedLoadingBilling() {
        if (inventoryProducts == null) {
            return;
        }
        Iterator<Inventory.Product> iterator = inventoryProducts.iterator();

        if (iterator.hasNext()) {
            Inventory.Product product = iterator.next();
            Sku oneMonthSku = product.getSku(premiumHelper.getSubscriptionMonthly().getProductId());
            Sku oneYearSku = product.getSku(premiumHelper.getSubscriptionYearly().getProductId());

            // The fragment may be detached when this arrives, and updating it then is skipped.
            if (settingFragment != null && settingFragment.isAdded()) {
                settingFragment.updatePremiumPrice(oneMonthSku, oneYearSku);
            }
        }
    }

    @Override
    public void onLoadedBilling() {
        final List<String> subscriptions = new ArrayList<>();
        subscriptions.add(premiumHelper.getSubscriptionMonthly().getProductId());
        subscriptions.add(premiumHelper.getSubscriptionYearly().getProductId());

        mCheckout.start();
        mCheckout.createPurchaseFlow(new PurchaseListener());

        final Inventory inventory = mCheckout.makeInventory();
        inventory.load(Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus("subs", subscriptions), new InventoryCallback());
    }

    @Override
    public void showAppIsLatestVersion() {
        // Reuses a dialog that is already in the fragment manager under the shared tag, and
        // creates one only if none is there.
        appUpdateDialog = (AppUpdateDialog) FragmentHelper.getFragment(this, "AppUpdateDialog");
        if (appUpdateDialog == null) {
            appUpdateDialog = AppUpdateDialog.create(R.drawable.icon_no_update, DialogStyle.ZALLARIO, false, false);
        }

        appUpdateDialog.show(getSupportFragmentManager(), "AppUpdateDialog");
    }

    @Override
    public void showAppUpdate() {
        // Shares the "AppUpdateDialog" tag with showAppLatestVersion, so a dialog found here may
        // have been created there with the other icon and flags.
        appUpdateDialog = (AppUpdateDialog)FragmentHelper.getFragment(this, "AppUpdateDialog");
        if (appUpdateDialog == null) {
            appUpdateDialog = AppUpdateDialog.create(R.drawable.icon_app_update, DialogStyle.ZALLARIO, true, false);
        }

        appUpdateDialog.show(getSupportFragmentManager(), "AppUpdateDialog");
    }

    /**
     * Reports purchase outcomes to the fragment only while it is attached.
     */
    private class PurchaseListener extends EmptyRequestListener<Purchase> {
        @Override
        public void onError(int response, @Nonnull Exception e) {
            super.onError(response, e);

            // Response code 1 produces no message; every other error code shows the not-available
            // notice.
            if (response != 1) {
                if (settingFragment != null && settingFragment.isAdded()) {
                    settingFragment.showPurchaseNotAvailable();
                }
            }
        }

        @Override
        public void onSuccess(@Nonnull Purchase purchase) {
            super.onSuccess(purchase);

            if (settingFragment != null && settingFragment.isAdded()) {
                settingFragment.purchaseSuccess();
            }
        }
    }

    private class InventoryCallback implements Inventory.Callback {
        /**
         * Caches the products for onFinishedLoadingBilling, then sends the first entry's SKUs to
         * updateSubscriptionPrice, whereas the cached path calls updatePremiumPrice.
         */
        @Override
        public void onLoaded(@Nonnull Inventory.Products products) {
            inventoryProducts = products;
            Iterator<Inventory.Product> iterator = products.iterator();

            if (iterator.hasNext()) {
                Inventory.Product product = iterator.next();
                Sku oneMonthSku = product.getSku(premiumHelper.getSubscriptionMonthly().getProductId());
                Sku oneYearSku = product.getSku(premiumHelper.getSubscriptionYearly().getProductId());

                if (settingFragment.isAdded()) {
                    settingFragment.updateSubscriptionPrice(oneMonthSku, oneYearSku);
                }
            }
        }
    }
}
