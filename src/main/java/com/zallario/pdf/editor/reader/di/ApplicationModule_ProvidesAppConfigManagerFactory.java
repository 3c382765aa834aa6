/*
 * Turns the PrefUtil from its provider into the AppConfigManager binding by calling
 * ApplicationModule.providesAppConfigManager, which returns that same object. get() adds a null
 * check, and the static proxy does not.
 */
package com.zallario.pdf.editor.reader.di;

import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zenvafen.helper.config.AppConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppConfigManagerFactory
    implements Factory<AppConfigManager> {
  private final ApplicationModule module;

  private final Provider<PrefUtil> prefUtilProvider;

  public ApplicationModule_ProvidesAppConfigManagerFactory(
      ApplicationModule module, Provider<PrefUtil> prefUtilProvider) {
    this.module = module;
    this.prefUtilProvider = prefUtilProvider;
  }

  @Override
  public AppConfigManager get() {
    // No new object is created here, because the result is whatever PrefUtil the provider returns.
    // If that provider reuses one PrefUtil, users of AppConfigManager and users of PrefUtil share
    // its state.
    return Preconditions.checkNotNull(
        module.providesAppConfigManager(prefUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppConfigManager> create(
      ApplicationModule module, Provider<PrefUtil> prefUtilProvider) {
    return new ApplicationModule_ProvidesAppConfigManagerFactory(module, prefUtilProvider);
  }

  /** Proxies {@link ApplicationModule#providesAppConfigManager(PrefUtil)}. */
  public static AppConfigManager proxyProvidesAppConfigManager(
      ApplicationModule instance, PrefUtil prefUtil) {
    return instance.providesAppConfigManager(prefUtil);
  }
}
