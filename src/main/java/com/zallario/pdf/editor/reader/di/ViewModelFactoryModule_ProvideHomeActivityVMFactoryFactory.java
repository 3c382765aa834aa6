/*
 * Lets Dagger obtain a HomeActivityVMFactory. It resolves a PremiumHelper and a
 * SubscriptionReminderRepository from their providers and passes them to
 * ViewModelFactoryModule.provideHomeActivityVMFactory. get() does this work; create() only wires
 * up the providers. The static proxy method calls the module directly with ready-made arguments
 * and skips the null check.
 */
package com.zallario.pdf.editor.reader.di;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.zallario.pdf.editor.reader.viewmodels.home.HomeActivityVMFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactoryModule_ProvideHomeActivityVMFactoryFactory implements Factory<HomeActivityVMFactory> {
  /**
   * This is the module instance whose method does the construction. It is shared with any other
   * factory built from the same module.
   */
  private final ViewModelFactoryModule module;

  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider;

  public ViewModelFactoryModule_ProvideHomeActivityVMFactoryFactory(ViewModelFactoryModule module,
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider) {
    this.module = module;
    this.premiumHelperProvider = premiumHelperProvider;
    this.subscriptionReminderRepositoryProvider = subscriptionReminderRepositoryProvider;
  }

  @Override
  public HomeActivityVMFactory get() {
    // The premium helper is resolved first and the repository second, matching the parameter
    // order. A null return throws a NullPointerException. Scoping comes from the @Singleton
    // annotation on the module method, not from this class.
    return Preconditions.checkNotNull(
        module.provideHomeActivityVMFactory(premiumHelperProvider.get(), subscriptionReminderRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This only stores the providers. No dependency is resolved until get() is called.
   */
  public static Factory<HomeActivityVMFactory> create(ViewModelFactoryModule module,
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider) {
    return new ViewModelFactoryModule_ProvideHomeActivityVMFactoryFactory(module, premiumHelperProvider, subscriptionReminderRepositoryProvider);
  }

  /**
   * Proxies {@link ViewModelFactoryModule#provideHomeActivityVMFactory(PremiumHelper,
   * SubscriptionReminderRepository)}.
   */
  public static HomeActivityVMFactory proxyProvideHomeActivityVMFactory(
      ViewModelFactoryModule instance, PremiumHelper premiumHelper,
      SubscriptionReminderRepository subscriptionReminderRepository) {
    // Unlike get(), this path has no null check, and it uses whatever arguments the caller passes
    // in.
    return instance.provideHomeActivityVMFactory(premiumHelper, subscriptionReminderRepository);
  }
}
