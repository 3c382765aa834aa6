/*
 * Lets Dagger obtain a LoadingVMFactory. It pulls five dependencies from their providers (premium
 * helper, preferences, config wrapper, billing client and reminder repository) and passes them in
 * that order to ViewModelFactoryModule.provideLoadingVMFactory. create() only records the module
 * and the providers; get() resolves them and checks the result for null. The static proxy method
 * does the same construction from arguments the caller has already built, with no null check.
 */
package com.zallario.pdf.editor.reader.di;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.zallario.pdf.editor.reader.config.AppConfigServiceRxWrapper;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zallario.pdf.editor.reader.viewmodels.loading.LoadingVMFactory;
import com.zenvafen.billing.billingapi.BillingApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactoryModule_ProvideLoadingVMFactoryFactory implements Factory<LoadingVMFactory> {
  private final ViewModelFactoryModule module;

  /**
   * Each Provider field is resolved lazily inside get(). Keeping providers rather than instances
   * means building this factory triggers no dependency construction.
   */
  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  private final Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider;

  private final Provider<BillingApiClient> billingApiClientProvider;

  private final Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider;

  /**
   * The constructor parameter order fixes the field assignments below. Swapping two providers of
   * the same type would compile but mix up the dependencies.
   */
  public ViewModelFactoryModule_ProvideLoadingVMFactoryFactory(ViewModelFactoryModule module,
      Provider<PremiumHelper> premiumHelperProvider, Provider<PrefUtil> prefUtilProvider,
      Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider,
      Provider<BillingApiClient> billingApiClientProvider,
      Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider) {
    this.module = module;
    this.premiumHelperProvider = premiumHelperProvider;
    this.prefUtilProvider = prefUtilProvider;
    this.appConfigServiceRxWrapperProvider = appConfigServiceRxWrapperProvider;
    this.billingApiClientProvider = billingApiClientProvider;
    this.subscriptionReminderRepositoryProvider = subscriptionReminderRepositoryProvider;
  }

  @Override
  public LoadingVMFactory get() {
    // The providers are called left to right in parameter order. If any of them throws, the module
    // method never runs. A null from the module method throws a NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        module.provideLoadingVMFactory(premiumHelperProvider.get(), prefUtilProvider.get(), appConfigServiceRxWrapperProvider.get(), billingApiClientProvider.get(), subscriptionReminderRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadingVMFactory> create(ViewModelFactoryModule module,
      Provider<PremiumHelper> premiumHelperProvider, Provider<PrefUtil> prefUtilProvider,
      Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider,
      Provider<BillingApiClient> billingApiClientProvider,
      Provider<SubscriptionReminderRepository> subscriptionReminderRepositoryProvider) {
    // This is equivalent to calling the constructor. No provider is invoked here.
    return new ViewModelFactoryModule_ProvideLoadingVMFactoryFactory(module, premiumHelperProvider, prefUtilProvider, appConfigServiceRxWrapperProvider, billingApiClientProvider, subscriptionReminderRepositoryProvider);
  }

  /**
   * Proxies {@link ViewModelFactoryModule#provideLoadingVMFactory(PremiumHelper, PrefUtil,
   * AppConfigServiceRxWrapper, BillingApiClient, SubscriptionReminderRepository)}.
   */
  public static LoadingVMFactory proxyProvideLoadingVMFactory(ViewModelFactoryModule instance,
      PremiumHelper premiumHelper, PrefUtil prefUtil,
      AppConfigServiceRxWrapper appConfigServiceRxWrapper, BillingApiClient billingApiClient,
      SubscriptionReminderRepository subscriptionReminderRepository) {
    // This bypasses the providers and the null check entirely. The caller is responsible for the
    // arguments, which must be in the same order as the module method.
    return instance.provideLoadingVMFactory(premiumHelper, prefUtil, appConfigServiceRxWrapper, billingApiClient, subscriptionReminderRepository);
  }
}
