/*
 * Wraps ApplicationModule.provideAdsHelper as a Factory for AdsHelper<UnifiedNativeAd>. get() asks
 * the module for an instance and rejects null, create() builds the factory, and the static proxy
 * calls the module directly without the null check.
 */
package com.zallario.pdf.editor.reader.di;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zallario.pdf.editor.reader.ads.AdsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAdsHelperFactory implements Factory<AdsHelper<UnifiedNativeAd>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAdsHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AdsHelper<UnifiedNativeAd> get() {
    // Each call makes a new AdsHelperImpl; reuse across the app depends on whatever wraps this
    // factory, not on this class.
    return Preconditions.checkNotNull(
        module.provideAdsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdsHelper<UnifiedNativeAd>> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAdsHelperFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideAdsHelper()}. */
  public static AdsHelper<UnifiedNativeAd> proxyProvideAdsHelper(ApplicationModule instance) {
    return instance.provideAdsHelper();
  }
}
