package com.priridex.premium.zallario.limitedOffer;

import com.priridex.premium.zallario.PanelVMFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityLimitedOffer_MembersInjector implements MembersInjector<ActivityLimitedOffer> {
  private final Provider<PanelVMFactory> panelVMFactoryProvider;

  public ActivityLimitedOffer_MembersInjector(Provider<PanelVMFactory> panelVMFactoryProvider) {
    this.panelVMFactoryProvider = panelVMFactoryProvider;
  }

  public static MembersInjector<ActivityLimitedOffer> create(Provider<PanelVMFactory> panelVMFactoryProvider) {
    return new ActivityLimitedOffer_MembersInjector(panelVMFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityLimitedOffer instance) {
    injectPanelVMFactory(instance, panelVMFactoryProvider.get());
  }

  public static void injectPanelVMFactory(ActivityLimitedOffer instance, PanelVMFactory panelVMFactory) {
    instance.panelVMFactory = panelVMFactory;
  }
}
