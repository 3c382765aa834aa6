/*
 * Hands Dagger the limit-reached PremiumDetails by calling
 * PremiumModule.provideLimitReachedDetails on each get(), and throws a NullPointerException if
 * that method returns null, so null is never injected.
 */
package com.zallario.pdf.editor.reader.di;

import com.sellevex.premium.visual.PremiumDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumModule_ProvideLimitReachedDetailsFactory implements Factory<PremiumDetails> {
  private final PremiumModule module;

  public PremiumModule_ProvideLimitReachedDetailsFactory(PremiumModule module) {
    this.module = module;
  }

  @Override
  public PremiumDetails get() {
    // Nothing is cached here, so every get() runs the module method again.
    return Preconditions.checkNotNull(
        module.provideLimitReachedDetails(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PremiumDetails> create(PremiumModule module) {
    return new PremiumModule_ProvideLimitReachedDetailsFactory(module);
  }
}
