/*
 * Implements PremiumZallarioComponent by hand. The Builder requires a PremiumZallarioModule, and
 * initialize wraps the module's PanelVMFactory in a memoizing provider. Each inject overload then
 * writes that one factory into the given activity through the matching members injector.
 */
package com.priridex.premium.zallario.dependencyInjection;

import com.priridex.premium.zallario.OfferPanelActivity_MembersInjector;
import com.priridex.premium.zallario.PanelVMFactory;
import com.priridex.premium.zallario.limitReached.ActivityLimitReached;
import com.priridex.premium.zallario.limitReached.ActivityLimitReached_MembersInjector;
import com.priridex.premium.zallario.limitedOffer.ActivityLimitedOffer;
import com.priridex.premium.zallario.otherPlans.ActivityOtherPlans;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written in the form Dagger generates for PremiumZallarioComponent. The panels only need the
 * PanelVMFactory, so it is the one binding wired.
 */
public final class DaggerPremiumZallarioComponent implements PremiumZallarioComponent {
  /**
   * DoubleCheck calls providePanelVMFactory once, on the first get, and returns that same instance
   * for every later inject.
   */
  private Provider<PanelVMFactory> providePanelVMFactoryProvider;

  private DaggerPremiumZallarioComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final PremiumZallarioModule module = builder.premiumZallarioModule;
    // A null from the module throws NullPointerException at the first injection, not when the
    // component is built.
    this.providePanelVMFactoryProvider = DoubleCheck.provider(
        () -> Preconditions.checkNotNull(module.providePanelVMFactory(), "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public void inject(ActivityLimitReached activityLimitReached) {
    // ActivityLimitReached has its own injector; the other two panels share OfferPanelActivity's.
    ActivityLimitReached_MembersInjector.injectPanelVMFactory(activityLimitReached, providePanelVMFactoryProvider.get());
  }

  @Override
  public void inject(ActivityOtherPlans activityOtherPlans) {
    OfferPanelActivity_MembersInjector.injectPanelVMFactory(activityOtherPlans, providePanelVMFactoryProvider.get());
  }

  @Override
  public void inject(ActivityLimitedOffer activityLimitedOffer) {
    OfferPanelActivity_MembersInjector.injectPanelVMFactory(activityLimitedOffer, providePanelVMFactoryProvider.get());
  }

  public static final class Builder {
    private PremiumZallarioModule premiumZallarioModule;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException when no module was given.
     */
    public PremiumZallarioComponent build() {
      if (premiumZallarioModule == null) {
        throw new IllegalStateException(PremiumZallarioModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPremiumZallarioComponent(this);
    }

    public Builder premiumZallarioModule(PremiumZallarioModule premiumZallarioModule) {
      // A null module is rejected here, so build's check only catches a module that was never set.
      this.premiumZallarioModule = Preconditions.checkNotNull(premiumZallarioModule);
      return this;
    }
  }
}
