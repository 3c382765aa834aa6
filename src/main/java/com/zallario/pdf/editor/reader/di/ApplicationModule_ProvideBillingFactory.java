/*
 * Exposes the Billing object held by ApplicationModule through the Factory interface. get()
 * returns module.provideBilling() after a null check, create() builds the factory, and the proxy
 * calls the module without checking.
 */
package com.zallario.pdf.editor.reader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.solovyev.android.checkout.Billing;

public final class ApplicationModule_ProvideBillingFactory implements Factory<Billing> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBillingFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Billing get() {
    // Because the module keeps a single reference, every call returns the same Billing object.
    return Preconditions.checkNotNull(
        module.provideBilling(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Billing> create(ApplicationModule module) {
    return new ApplicationModule_ProvideBillingFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideBilling()}. */
  public static Billing proxyProvideBilling(ApplicationModule instance) {
    return instance.provideBilling();
  }
}
