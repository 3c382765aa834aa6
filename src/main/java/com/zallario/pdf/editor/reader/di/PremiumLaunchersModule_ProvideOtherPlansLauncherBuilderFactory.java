/*
 * Adapts the module's other-plans launcher method to Dagger's Factory interface; unlike the other
 * two launcher factories it needs no Context.
 */
package com.zallario.pdf.editor.reader.di;

import com.priridex.premium.zallario.otherPlans.OtherPlansPanelLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumLaunchersModule_ProvideOtherPlansLauncherBuilderFactory implements Factory<OtherPlansPanelLauncher> {
  private final PremiumLaunchersModule module;

  public PremiumLaunchersModule_ProvideOtherPlansLauncherBuilderFactory(PremiumLaunchersModule module) {
    this.module = module;
  }

  @Override
  public OtherPlansPanelLauncher get() {
    // Every get() calls the module again; a null result throws NullPointerException instead of
    // reaching callers.
    return Preconditions.checkNotNull(module.provideOtherPlansLauncherBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OtherPlansPanelLauncher> create(PremiumLaunchersModule module) {
    return new PremiumLaunchersModule_ProvideOtherPlansLauncherBuilderFactory(module);
  }
}
