/*
 * Supplies app-wide objects to the component: the App and Billing handed to the constructor, plus
 * helpers for files, preferences, remote config, ads, the billing API and the premium screens.
 * Several bindings chain together: Context feeds PrefUtil, PrefUtil is served again as
 * AppConfigManager, and that manager plus AppConfigService build AppConfigServiceRxWrapper.
 * AdsHelper feeds AdsHelperBase, and GoogleCredentials feeds BillingApiClient. Every provide
 * method is @Singleton, so the component reuses one result per binding.
 */
package com.zallario.pdf.editor.reader.di;

import android.content.Context;

import com.sellevex.premium.visual.DetailedConstants;
import com.sellevex.premium.visual.PremiumDetails;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.ads.AdsHelper;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.ads.AdsHelperImpl;
import com.zallario.pdf.editor.reader.config.AppConfigClientParameters;
import com.zallario.pdf.editor.reader.config.AppConfigServiceImpl;
import com.zallario.pdf.editor.reader.config.AppConfigServiceRxWrapper;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.priridex.premium.zallario.PanelVMFactory;
import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioDI;
import com.zenvafen.billing.billingapi.BillingApiClient;
import com.zenvafen.billing.billingapi.BillingApiClientImpl;
import com.zenvafen.billing.googleaccountapi.GoogleCredentials;
import com.zenvafen.helper.config.AppConfigManager;
import com.zenvafen.helper.config.AppConfigService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import org.solovyev.android.checkout.Billing;

@Module
public class ApplicationModule {

    /**
     * The same object serves as the Context binding and as the argument to FileUtil, so every
     * Context-taking object here receives it.
     */
    private App app;
    /**
     * Created outside the module; provideBilling hands back this same reference unchanged.
     */
    private final Billing mBilling;

    public ApplicationModule(App app, Billing billing) {
        this.app = app;
        this.mBilling = billing;
    }

    @Provides
    @Singleton
    Billing provideBilling() {
        // A null billing argument is not caught here; it surfaces as a NullPointerException from
        // the factory's check when Billing is first requested.
        return mBilling;
    }

    @Provides
    @Singleton
    FileUtil provideFileUtil() {
        return new FileUtil(app);
    }

    /**
     * Builds the service from two fixed parameter sets in AppConfigClientParameters and takes
     * nothing from the graph.
     */
    @Provides
    @Singleton
    AppConfigService provideAppConfigService() {return new AppConfigServiceImpl(AppConfigClientParameters.S3_PARAMS, AppConfigClientParameters.CUBENODE_PARAMS); }

    /**
     * The binding key is the full generic type AdsHelper<UnifiedNativeAd>, so a request for raw
     * AdsHelper or another type argument would not match it.
     */
    @Singleton
    @Provides
    AdsHelper<UnifiedNativeAd> provideAdsHelper() {
        return new AdsHelperImpl();
    }

    @Singleton
    @Provides
    GoogleCredentials provideGoogleCredentials() {
        return new GoogleCredentials(
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                "YOUR_REFRESH_TOKEN");
    }

    @Singleton
    @Provides
    BillingApiClient provideBillingApiClient(GoogleCredentials googleCredentials) {
        return new BillingApiClientImpl(googleCredentials);
    }

    @Singleton
    @Provides
    PrefUtil providesPrefUtil(Context context) {
        return new PrefUtil(context);
    }

    @Singleton
    @Provides
    AppConfigManager providesAppConfigManager(PrefUtil prefUtil) {
        // Returns the same object under the AppConfigManager type, so PrefUtil must implement
        // AppConfigManager, and both bindings share one instance and its state.
        return prefUtil;
    }

    @Singleton
    @Provides
    AppConfigServiceRxWrapper providesAppConfigServiceRxWrapper(
            AppConfigService appConfigService,
            AppConfigManager appConfigManager
    ) {
        // The wrapper gets the config service from provideAppConfigService and the manager, which
        // is really the PrefUtil singleton, from providesAppConfigManager.
        return new AppConfigServiceRxWrapper(appConfigService, appConfigManager);
    }

    @Singleton
    @Provides
    AdsHelperBase providesAdsHelperBase(AdsHelper<UnifiedNativeAd> adsHelper) {
        return new AdsHelperBase(adsHelper);
    }

    @Singleton
    @Provides
    Context provideContext() {
        // The Context binding is the same App object the module was built with; PrefUtil receives
        // it through providesPrefUtil.
        return app;
    }

    @Singleton
    @Provides
    PremiumZallarioDI providePremiumZallarioDI(
            PanelVMFactory panelVMFactory,
            DetailedConstants detailedConstants,
            @Named("LIMITED_OFFER_DETAILS") PremiumDetails limitedOfferPremiumDetails,
            @Named("OTHER_PLANS_DETAILS") PremiumDetails otherPlansPremiumDetails,
            @Named("LIMIT_REACHED_DETAILS") PremiumDetails limitReachedPremiumDetails
    ){
        // The three PremiumDetails arguments share one type and differ only by @Named qualifier,
        // so swapping qualifiers or argument order would hand PremiumZallarioDI the wrong details
        // with no compile error.
        return new PremiumZallarioDI(
                panelVMFactory,
                detailedConstants,
                limitedOfferPremiumDetails,
                otherPlansPremiumDetails,
                limitReachedPremiumDetails
        );
    }

}
