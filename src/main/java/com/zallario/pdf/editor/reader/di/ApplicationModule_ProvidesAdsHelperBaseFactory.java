/*
 * Builds AdsHelperBase for the graph. get() fetches an AdsHelper<UnifiedNativeAd> from its
 * provider, hands it to ApplicationModule.providesAdsHelperBase and null-checks the result. The
 * provider is kept instead of an instance, so the helper is fetched only when get() runs; the
 * static proxy takes an AdsHelper already in hand.
 */
package com.zallario.pdf.editor.reader.di;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zallario.pdf.editor.reader.ads.AdsHelper;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAdsHelperBaseFactory
    implements Factory<AdsHelperBase> {
  private final ApplicationModule module;

  private final Provider<AdsHelper<UnifiedNativeAd>> adsHelperProvider;

  public ApplicationModule_ProvidesAdsHelperBaseFactory(
      ApplicationModule module, Provider<AdsHelper<UnifiedNativeAd>> adsHelperProvider) {
    this.module = module;
    this.adsHelperProvider = adsHelperProvider;
  }

  @Override
  public AdsHelperBase get() {
    // The module always allocates, so each call returns a new AdsHelperBase. If the provider also
    // creates rather than reuses, that wrapper holds a fresh AdsHelperImpl too.
    return Preconditions.checkNotNull(
        module.providesAdsHelperBase(adsHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdsHelperBase> create(
      ApplicationModule module, Provider<AdsHelper<UnifiedNativeAd>> adsHelperProvider) {
    return new ApplicationModule_ProvidesAdsHelperBaseFactory(module, adsHelperProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providesAdsHelperBase(AdsHelper)}.
   */
  public static AdsHelperBase proxyProvidesAdsHelperBase(
      ApplicationModule instance, AdsHelper<UnifiedNativeAd> adsHelper) {
    return instance.providesAdsHelperBase(adsHelper);
  }
}
