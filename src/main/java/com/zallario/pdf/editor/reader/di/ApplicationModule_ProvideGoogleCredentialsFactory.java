/*
 * Wraps ApplicationModule.provideGoogleCredentials for the graph. get() returns the module's
 * credentials after a null check, and this factory can serve as the Provider that
 * ApplicationModule_ProvideBillingApiClientFactory reads.
 */
package com.zallario.pdf.editor.reader.di;

import com.zenvafen.billing.googleaccountapi.GoogleCredentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGoogleCredentialsFactory
    implements Factory<GoogleCredentials> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGoogleCredentialsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GoogleCredentials get() {
    // The module builds a new GoogleCredentials on each call, so this factory holds no state
    // beyond the module reference.
    return Preconditions.checkNotNull(
        module.provideGoogleCredentials(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleCredentials> create(ApplicationModule module) {
    return new ApplicationModule_ProvideGoogleCredentialsFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideGoogleCredentials()}. */
  public static GoogleCredentials proxyProvideGoogleCredentials(ApplicationModule instance) {
    return instance.provideGoogleCredentials();
  }
}
