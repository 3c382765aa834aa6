/*
 * Builds the SubscriptionReminderRepository for Dagger by passing a Context, taken from the
 * injected provider, into PremiumModule.providesSubscriptionsReminder. A null result throws a
 * NullPointerException at once.
 */
package com.zallario.pdf.editor.reader.di;

import android.content.Context;

import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PremiumModule_ProvidesSubscriptionsReminderFactory implements Factory<SubscriptionReminderRepository> {
  private final PremiumModule module;

  /**
   * This holds a provider rather than a Context, so the Context is looked up only when get() runs,
   * not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public PremiumModule_ProvidesSubscriptionsReminderFactory(PremiumModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscriptionReminderRepository get() {
    // Each call fetches a Context and runs the module method again; nothing is kept between calls.
    return Preconditions.checkNotNull(
        module.providesSubscriptionsReminder(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionReminderRepository> create(PremiumModule module,
      Provider<Context> contextProvider) {
    return new PremiumModule_ProvidesSubscriptionsReminderFactory(module, contextProvider);
  }
}
