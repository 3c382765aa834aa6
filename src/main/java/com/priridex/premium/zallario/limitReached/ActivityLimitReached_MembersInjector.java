package com.priridex.premium.zallario.limitReached;

import com.priridex.premium.zallario.PanelVMFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityLimitReached_MembersInjector implements MembersInjector<ActivityLimitReached> {
  private final Provider<PanelVMFactory> premiumPriridexPanelFactoryProvider;

  public ActivityLimitReached_MembersInjector(Provider<PanelVMFactory> premiumPriridexPanelFactoryProvider) {
    this.premiumPriridexPanelFactoryProvider = premiumPriridexPanelFactoryProvider;
  }

  public static MembersInjector<ActivityLimitReached> create(Provider<PanelVMFactory> premiumPriridexPanelFactoryProvider) {
    return new ActivityLimitReached_MembersInjector(premiumPriridexPanelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityLimitReached instance) {
    injectPremiumPriridexPanelFactory(instance, premiumPriridexPanelFactoryProvider.get());
  }

  public static void injectPremiumPriridexPanelFactory(ActivityLimitReached instance, PanelVMFactory premiumPriridexPanelFactory) {
    instance.premiumPriridexPanelFactory = premiumPriridexPanelFactory;
  }
}
