/*
 * Fills the dependency fields of a HomeActivity from nine javax.inject Providers kept for the
 * injector's lifetime. injectMembers asks each provider for one value and assigns it through the
 * matching static inject method, in a fixed order from the premium helper to the ads helper. The
 * static methods write the activity's fields directly, so those fields must be visible from this
 * package. Each static method can also be called alone to set a single field. create builds the
 * same object as the constructor.
 */
package com.zallario.pdf.editor.reader.home.android;

import com.sellevex.premium.PremiumHelper;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zallario.pdf.editor.reader.viewmodels.home.HomeActivityVMFactory;
import com.priridex.premium.zallario.limitReached.LimitReachedPanelLauncher;
import com.priridex.premium.zallario.limitedOffer.LimitedOfferPanelLauncher;
import com.priridex.premium.zallario.otherPlans.OtherPlansPanelLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * A provider is asked again on each injectMembers call, so whether two injections share an
   * object is decided by the provider, not here.
   */
  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider;

  private final Provider<LimitedOfferPanelLauncher> limitedOfferPanelLauncherProvider;

  private final Provider<LimitReachedPanelLauncher> limitReachedPanelLauncherProvider;

  private final Provider<Billing> mBillingProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<HomeActivityVMFactory> homeActivityVMFactoryProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  private final Provider<AdsHelperBase> adsHelperBaseProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public HomeActivity_MembersInjector(
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<LimitedOfferPanelLauncher> limitedOfferPanelLauncherProvider,
      Provider<LimitReachedPanelLauncher> limitReachedPanelLauncherProvider,
      Provider<Billing> mBillingProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<HomeActivityVMFactory> homeActivityVMFactoryProvider,
      Provider<PrefUtil> prefUtilProvider,
      Provider<AdsHelperBase> adsHelperBaseProvider) {
    this.premiumHelperProvider = premiumHelperProvider;
    this.otherPlansPanelLauncherProvider = otherPlansPanelLauncherProvider;
    this.limitedOfferPanelLauncherProvider = limitedOfferPanelLauncherProvider;
    this.limitReachedPanelLauncherProvider = limitReachedPanelLauncherProvider;
    this.mBillingProvider = mBillingProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.homeActivityVMFactoryProvider = homeActivityVMFactoryProvider;
    this.prefUtilProvider = prefUtilProvider;
    this.adsHelperBaseProvider = adsHelperBaseProvider;
  }

  /**
   * Static factory with the same parameters and order as the constructor, adding no checks of its
   * own.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<LimitedOfferPanelLauncher> limitedOfferPanelLauncherProvider,
      Provider<LimitReachedPanelLauncher> limitReachedPanelLauncherProvider,
      Provider<Billing> mBillingProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<HomeActivityVMFactory> homeActivityVMFactoryProvider,
      Provider<PrefUtil> prefUtilProvider,
      Provider<AdsHelperBase> adsHelperBaseProvider) {
    return new HomeActivity_MembersInjector(
        premiumHelperProvider, 
        otherPlansPanelLauncherProvider, 
        limitedOfferPanelLauncherProvider, 
        limitReachedPanelLauncherProvider, 
        mBillingProvider, 
        fileUtilProvider, 
        homeActivityVMFactoryProvider, 
        prefUtilProvider, 
        adsHelperBaseProvider);
  }

  /**
   * Plain field assignment with no null check, so a null from a provider is stored as is.
   */
  public static void injectPremiumHelper(HomeActivity instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }

  public static void injectOtherPlansPanelLauncher(HomeActivity instance,
      OtherPlansPanelLauncher otherPlansPanelLauncher) {
    instance.otherPlansPanelLauncher = otherPlansPanelLauncher;
  }

  public static void injectLimitedOfferPanelLauncher(HomeActivity instance,
      LimitedOfferPanelLauncher limitedOfferPanelLauncher) {
    instance.limitedOfferPanelLauncher = limitedOfferPanelLauncher;
  }

  public static void injectLimitReachedPanelLauncher(HomeActivity instance,
      LimitReachedPanelLauncher limitReachedPanelLauncher) {
    instance.limitReachedPanelLauncher = limitReachedPanelLauncher;
  }

  public static void injectMBilling(HomeActivity instance, Billing mBilling) {
    instance.mBilling = mBilling;
  }

  public static void injectFileUtil(HomeActivity instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectHomeActivityVMFactory(HomeActivity instance,
      HomeActivityVMFactory homeActivityVMFactory) {
    instance.homeActivityVMFactory = homeActivityVMFactory;
  }

  public static void injectPrefUtil(HomeActivity instance, PrefUtil prefUtil) {
    instance.prefUtil = prefUtil;
  }

  public static void injectAdsHelperBase(HomeActivity instance, AdsHelperBase adsHelperBase) {
    instance.adsHelperBase = adsHelperBase;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectOtherPlansPanelLauncher(instance, otherPlansPanelLauncherProvider.get());
    injectLimitedOfferPanelLauncher(instance, limitedOfferPanelLauncherProvider.get());
    injectLimitReachedPanelLauncher(instance, limitReachedPanelLauncherProvider.get());
    injectMBilling(instance, mBillingProvider.get());
    injectFileUtil(instance, fileUtilProvider.get());
    injectHomeActivityVMFactory(instance, homeActivityVMFactoryProvider.get());
    injectPrefUtil(instance, prefUtilProvider.get());
    injectAdsHelperBase(instance, adsHelperBaseProvider.get());
  }
}
