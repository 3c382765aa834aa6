/*
 * Performs field injection for PdfReaderEditor. It keeps one provider per dependency, and when
 * injectMembers runs it pulls a value from each provider and writes it straight into the matching
 * field of the instance. The four fields are set in a fixed order: premium helper, ads helper,
 * limit-reached panel launcher, then preference utility. The static inject methods allow any
 * single field to be set on its own.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import com.sellevex.premium.PremiumHelper;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.priridex.premium.zallario.limitReached.LimitReachedPanelLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfReaderEditor_MembersInjector implements MembersInjector<PdfReaderEditor> {
  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<AdsHelperBase> adsHelperBaseProvider;

  private final Provider<LimitReachedPanelLauncher> limitReachedPanelLauncherProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  public PdfReaderEditor_MembersInjector(
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<AdsHelperBase> adsHelperBaseProvider,
      Provider<LimitReachedPanelLauncher> limitReachedPanelLauncherProvider,
      Provider<PrefUtil> prefUtilProvider) {
    this.premiumHelperProvider = premiumHelperProvider;
    this.adsHelperBaseProvider = adsHelperBaseProvider;
    this.limitReachedPanelLauncherProvider = limitReachedPanelLauncherProvider;
    this.prefUtilProvider = prefUtilProvider;
  }

  /**
   * Static factory that does the same as the constructor. It adds no caching, so each call yields
   * a separate injector.
   */
  public static MembersInjector<PdfReaderEditor> create(
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<AdsHelperBase> adsHelperBaseProvider,
      Provider<LimitReachedPanelLauncher> limitReachedPanelLauncherProvider,
      Provider<PrefUtil> prefUtilProvider) {
    return new PdfReaderEditor_MembersInjector(premiumHelperProvider, adsHelperBaseProvider, limitReachedPanelLauncherProvider, prefUtilProvider);
  }

  @Override
  public void injectMembers(PdfReaderEditor instance) {
    // get() is called anew on every injectMembers. Whether the instance receives a shared object
    // or a new one therefore depends on how each provider was bound.
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectAdsHelperBase(instance, adsHelperBaseProvider.get());
    injectLimitReachedPanelLauncher(instance, limitReachedPanelLauncherProvider.get());
    injectPrefUtil(instance, prefUtilProvider.get());
  }

  public static void injectPremiumHelper(PdfReaderEditor instance, PremiumHelper premiumHelper) {
    // These are direct field writes, so the PdfReaderEditor fields must be non-private and visible
    // from this package.
    instance.premiumHelper = premiumHelper;
  }

  public static void injectAdsHelperBase(PdfReaderEditor instance, AdsHelperBase adsHelperBase) {
    instance.adsHelperBase = adsHelperBase;
  }

  public static void injectLimitReachedPanelLauncher(PdfReaderEditor instance,
      LimitReachedPanelLauncher limitReachedPanelLauncher) {
    instance.limitReachedPanelLauncher = limitReachedPanelLauncher;
  }

  public static void injectPrefUtil(PdfReaderEditor instance, PrefUtil prefUtil) {
    instance.prefUtil = prefUtil;
  }
}
