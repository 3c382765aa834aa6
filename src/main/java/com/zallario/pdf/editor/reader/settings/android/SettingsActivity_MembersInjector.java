/*
 * Supplies the three @Inject fields of SettingsActivity from providers. injectMembers calls each
 * provider once, in the order premium helper, billing, ads helper, and writes the results directly
 * into the activity's package-visible fields. The static inject methods set one field each, so
 * those fields must stay non-private.
 */
package com.zallario.pdf.editor.reader.settings.android;

import com.sellevex.premium.PremiumHelper;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<Billing> mBillingProvider;

  private final Provider<AdsHelperBase> adsHelperBaseProvider;

  public SettingsActivity_MembersInjector(Provider<PremiumHelper> premiumHelperProvider,
      Provider<Billing> mBillingProvider, Provider<AdsHelperBase> adsHelperBaseProvider) {
    this.premiumHelperProvider = premiumHelperProvider;
    this.mBillingProvider = mBillingProvider;
    this.adsHelperBaseProvider = adsHelperBaseProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<PremiumHelper> premiumHelperProvider, Provider<Billing> mBillingProvider,
      Provider<AdsHelperBase> adsHelperBaseProvider) {
    return new SettingsActivity_MembersInjector(premiumHelperProvider, mBillingProvider, adsHelperBaseProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectMBilling(instance, mBillingProvider.get());
    injectAdsHelperBase(instance, adsHelperBaseProvider.get());
  }

  public static void injectPremiumHelper(SettingsActivity instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }

  public static void injectMBilling(SettingsActivity instance, Billing mBilling) {
    instance.mBilling = mBilling;
  }

  public static void injectAdsHelperBase(SettingsActivity instance, AdsHelperBase adsHelperBase) {
    instance.adsHelperBase = adsHelperBase;
  }
}
