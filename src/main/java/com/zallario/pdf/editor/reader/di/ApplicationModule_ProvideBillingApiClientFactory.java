/*
 * Produces BillingApiClient by pulling GoogleCredentials from its provider, passing them to
 * ApplicationModule.provideBillingApiClient and checking the result for null. The constructor and
 * create() store the same two references, and the static proxy takes credentials already in hand
 * instead of a provider.
 */
package com.zallario.pdf.editor.reader.di;

import com.zenvafen.billing.billingapi.BillingApiClient;
import com.zenvafen.billing.googleaccountapi.GoogleCredentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBillingApiClientFactory
    implements Factory<BillingApiClient> {
  private final ApplicationModule module;

  /**
   * Held as a Provider and read only inside get(), so credentials are not built until a client is
   * requested.
   */
  private final Provider<GoogleCredentials> googleCredentialsProvider;

  public ApplicationModule_ProvideBillingApiClientFactory(
      ApplicationModule module, Provider<GoogleCredentials> googleCredentialsProvider) {
    this.module = module;
    this.googleCredentialsProvider = googleCredentialsProvider;
  }

  @Override
  public BillingApiClient get() {
    // Each get() reads the provider again; whether the same credentials come back depends on that
    // provider.
    return Preconditions.checkNotNull(
        module.provideBillingApiClient(googleCredentialsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingApiClient> create(
      ApplicationModule module, Provider<GoogleCredentials> googleCredentialsProvider) {
    return new ApplicationModule_ProvideBillingApiClientFactory(module, googleCredentialsProvider);
  }

  /** Proxies {@link ApplicationModule#provideBillingApiClient(GoogleCredentials)}. */
  public static BillingApiClient proxyProvideBillingApiClient(
      ApplicationModule instance, GoogleCredentials googleCredentials) {
    return instance.provideBillingApiClient(googleCredentials);
  }
}
