/*
 * Adapts the module's limit-reached launcher method to Dagger's Factory interface, passing it the
 * Context read from the injected provider.
 */
package com.zallario.pdf.editor.reader.di;

import android.content.Context;

import com.priridex.premium.zallario.limitReached.LimitReachedPanelLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PremiumLaunchersModule_ProvideLimitReachedLauncherBuilderFactory implements Factory<LimitReachedPanelLauncher> {
  private final PremiumLaunchersModule module;

  private final Provider<Context> contextProvider;

  public PremiumLaunchersModule_ProvideLimitReachedLauncherBuilderFactory(PremiumLaunchersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LimitReachedPanelLauncher get() {
    // Asks the module again on every get(), with no caching of its own; the component wraps this
    // factory in DoubleCheck to share one launcher. A null result becomes a NullPointerException
    // carrying the message shown.
    return Preconditions.checkNotNull(module.provideLimitReachedLauncherBuilder(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LimitReachedPanelLauncher> create(PremiumLaunchersModule module, Provider<Context> contextProvider) {
    return new PremiumLaunchersModule_ProvideLimitReachedLauncherBuilderFactory(module, contextProvider);
  }
}
