/*
 * Fills LoadingActivity's @Inject fields through Dagger's MembersInjector. It keeps one Provider
 * per field, in the order the fields are declared. injectMembers calls get() on each provider and
 * assigns the value through the matching static inject method. The component is expected to call
 * it from onCreate, through inject(this), before any field is used.
 */
package com.zallario.pdf.editor.reader;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.zallario.pdf.editor.reader.config.AppConfigServiceRxWrapper;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zenvafen.billing.billingapi.BillingApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;

/**
 * The fields are assigned directly, so they must stay non-private in LoadingActivity's package.
 */
public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  /**
   * Each Provider is queried on every injection; whether it returns a new object or a shared one
   * depends on how the binding is scoped.
   */
  private final Provider<BillingApiClient> mBillingApiClientProvider;

  private final Provider<Billing> mBillingProvider;

  private final Provider<SubscriptionReminderRepository> mSubscriptionReminderRepositoryProvider;

  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  private final Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider;

  /**
   * The parameter order matches the field order, and create passes the arguments in that same
   * order.
   */
  public LoadingActivity_MembersInjector(
      Provider<BillingApiClient> mBillingApiClientProvider,
      Provider<Billing> mBillingProvider,
      Provider<SubscriptionReminderRepository> mSubscriptionReminderRepositoryProvider,
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<PrefUtil> prefUtilProvider,
      Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider) {
    this.mBillingApiClientProvider = mBillingApiClientProvider;
    this.mBillingProvider = mBillingProvider;
    this.mSubscriptionReminderRepositoryProvider = mSubscriptionReminderRepositoryProvider;
    this.premiumHelperProvider = premiumHelperProvider;
    this.prefUtilProvider = prefUtilProvider;
    this.appConfigServiceRxWrapperProvider = appConfigServiceRxWrapperProvider;
  }

  /**
   * This is equivalent to the constructor and returns the injector typed as its interface.
   */
  public static MembersInjector<LoadingActivity> create(
      Provider<BillingApiClient> mBillingApiClientProvider,
      Provider<Billing> mBillingProvider,
      Provider<SubscriptionReminderRepository> mSubscriptionReminderRepositoryProvider,
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<PrefUtil> prefUtilProvider,
      Provider<AppConfigServiceRxWrapper> appConfigServiceRxWrapperProvider) {
    return new LoadingActivity_MembersInjector(
        mBillingApiClientProvider,
        mBillingProvider,
        mSubscriptionReminderRepositoryProvider,
        premiumHelperProvider,
        prefUtilProvider,
        appConfigServiceRxWrapperProvider);
  }

  /**
   * The static setters let one field be assigned without a Provider, for instance with an object
   * built by hand.
   */
  public static void injectMBillingApiClient(LoadingActivity instance,
      BillingApiClient mBillingApiClient) {
    // This overwrites whatever the field held before; a null argument is stored as is.
    instance.mBillingApiClient = mBillingApiClient;
  }

  public static void injectMBilling(LoadingActivity instance, Billing mBilling) {
    instance.mBilling = mBilling;
  }

  public static void injectMSubscriptionReminderRepository(LoadingActivity instance,
      SubscriptionReminderRepository mSubscriptionReminderRepository) {
    instance.mSubscriptionReminderRepository = mSubscriptionReminderRepository;
  }

  public static void injectPremiumHelper(LoadingActivity instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }

  public static void injectPrefUtil(LoadingActivity instance, PrefUtil prefUtil) {
    instance.prefUtil = prefUtil;
  }

  public static void injectAppConfigServiceRxWrapper(LoadingActivity instance,
      AppConfigServiceRxWrapper appConfigServiceRxWrapper) {
    instance.appConfigServiceRxWrapper = appConfigServiceRxWrapper;
  }

  /**
   * Providers are queried one after another. If one throws, the fields before it are already set
   * and the ones after it keep their old values.
   */
  @Override
  public void injectMembers(LoadingActivity instance) {
    injectMBillingApiClient(instance, mBillingApiClientProvider.get());
    injectMBilling(instance, mBillingProvider.get());
    injectMSubscriptionReminderRepository(instance, mSubscriptionReminderRepositoryProvider.get());
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectPrefUtil(instance, prefUtilProvider.get());
    // The config wrapper is the last field set, matching the order of the @Inject fields in
    // LoadingActivity.
    injectAppConfigServiceRxWrapper(instance, appConfigServiceRxWrapperProvider.get());
  }
}
