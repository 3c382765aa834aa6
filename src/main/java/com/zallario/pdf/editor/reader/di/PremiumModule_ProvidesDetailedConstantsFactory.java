/*
 * Hands Dagger the DetailedConstants by calling PremiumModule.providesDetailedConstants on each
 * get(), and throws a NullPointerException if that method returns null, so the null never reaches
 * an injection site.
 */
package com.zallario.pdf.editor.reader.di;

import com.sellevex.premium.visual.DetailedConstants;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumModule_ProvidesDetailedConstantsFactory implements Factory<DetailedConstants> {
  private final PremiumModule module;

  public PremiumModule_ProvidesDetailedConstantsFactory(PremiumModule module) {
    this.module = module;
  }

  @Override
  public DetailedConstants get() {
    // Nothing is cached here, so every get() runs the module method again.
    return Preconditions.checkNotNull(
        module.providesDetailedConstants(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailedConstants> create(PremiumModule module) {
    return new PremiumModule_ProvidesDetailedConstantsFactory(module);
  }
}
