/*
 * Fills four dependency fields of a HomeFragment from Providers, in the same way the activity
 * injector fills its fields. injectMembers gets one value from each provider and assigns it
 * through the static inject methods in a fixed order: premium helper, ads helper, other-plans
 * launcher, then preferences.
 */
package com.zallario.pdf.editor.reader.home.android;

import com.sellevex.premium.PremiumHelper;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.priridex.premium.zallario.otherPlans.OtherPlansPanelLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<AdsHelperBase> adsHelperBaseProvider;

  private final Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  /**
   * Only stores the providers; no provider is called until injectMembers.
   */
  public HomeFragment_MembersInjector(
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<AdsHelperBase> adsHelperBaseProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<PrefUtil> prefUtilProvider) {
    this.premiumHelperProvider = premiumHelperProvider;
    this.adsHelperBaseProvider = adsHelperBaseProvider;
    this.otherPlansPanelLauncherProvider = otherPlansPanelLauncherProvider;
    this.prefUtilProvider = prefUtilProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<AdsHelperBase> adsHelperBaseProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<PrefUtil> prefUtilProvider) {
    return new HomeFragment_MembersInjector(
        premiumHelperProvider, 
        adsHelperBaseProvider, 
        otherPlansPanelLauncherProvider, 
        prefUtilProvider);
  }

  /**
   * The direct field write needs the fragment's field to be visible from this package, and no null
   * check is made.
   */
  public static void injectPremiumHelper(HomeFragment instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }

  public static void injectAdsHelperBase(HomeFragment instance, AdsHelperBase adsHelperBase) {
    instance.adsHelperBase = adsHelperBase;
  }

  public static void injectOtherPlansPanelLauncher(HomeFragment instance,
      OtherPlansPanelLauncher otherPlansPanelLauncher) {
    instance.otherPlansPanelLauncher = otherPlansPanelLauncher;
  }

  public static void injectPrefUtil(HomeFragment instance, PrefUtil prefUtil) {
    instance.prefUtil = prefUtil;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectAdsHelperBase(instance, adsHelperBaseProvider.get());
    injectOtherPlansPanelLauncher(instance, otherPlansPanelLauncherProvider.get());
    injectPrefUtil(instance, prefUtilProvider.get());
  }
}
