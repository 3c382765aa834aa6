/*
 * Adapts ApplicationModule.provideAppConfigService to the Factory interface. get() calls the
 * module and throws NullPointerException with the given message if it returns null, while the
 * static proxy skips that check.
 */
package com.zallario.pdf.editor.reader.di;

import com.zenvafen.helper.config.AppConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppConfigServiceFactory
    implements Factory<AppConfigService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAppConfigServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppConfigService get() {
    // No providers are held because the module method takes no arguments.
    return Preconditions.checkNotNull(
        module.provideAppConfigService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppConfigService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAppConfigServiceFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideAppConfigService()}. */
  public static AppConfigService proxyProvideAppConfigService(ApplicationModule instance) {
    return instance.provideAppConfigService();
  }
}
