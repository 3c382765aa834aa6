/*
 * Creates AppConfigServiceRxWrapper by reading an AppConfigService and an AppConfigManager from
 * two providers, passing both to ApplicationModule.providesAppConfigServiceRxWrapper and
 * null-checking the result. In the module the manager is the PrefUtil object, so building this
 * wrapper also pulls in the PrefUtil and Context chain. Nothing is read until get() runs.
 */
package com.zallario.pdf.editor.reader.di;

import com.zallario.pdf.editor.reader.config.AppConfigServiceRxWrapper;
import com.zenvafen.helper.config.AppConfigManager;
import com.zenvafen.helper.config.AppConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAppConfigServiceRxWrapperFactory
    implements Factory<AppConfigServiceRxWrapper> {
  private final ApplicationModule module;

  /**
   * Read first in get(), before appConfigManagerProvider, since Java evaluates arguments left to
   * right.
   */
  private final Provider<AppConfigService> appConfigServiceProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public ApplicationModule_ProvidesAppConfigServiceRxWrapperFactory(
      ApplicationModule module,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.module = module;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public AppConfigServiceRxWrapper get() {
    // Each call allocates a new wrapper around whatever the two providers return at that moment.
    return Preconditions.checkNotNull(
        module
            .providesAppConfigServiceRxWrapper(appConfigServiceProvider.get(),
                appConfigManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppConfigServiceRxWrapper> create(
      ApplicationModule module,
      Provider<AppConfigService> appConfigServiceProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    // The two providers have different types, so passing them in the wrong order fails to compile
    // instead of miswiring.
    return new ApplicationModule_ProvidesAppConfigServiceRxWrapperFactory(module,
        appConfigServiceProvider, appConfigManagerProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providesAppConfigServiceRxWrapper(AppConfigService,
   * AppConfigManager)}.
   */
  public static AppConfigServiceRxWrapper proxyProvidesAppConfigServiceRxWrapper(
      ApplicationModule instance,
      AppConfigService appConfigService,
      AppConfigManager appConfigManager) {
    return instance.providesAppConfigServiceRxWrapper(appConfigService, appConfigManager);
  }
}
