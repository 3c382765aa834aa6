package com.priridex.premium.zallario.otherPlans;

import com.priridex.premium.zallario.PanelVMFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityOtherPlans_MembersInjector implements MembersInjector<ActivityOtherPlans> {
  private final Provider<PanelVMFactory> panelVMFactoryProvider;

  public ActivityOtherPlans_MembersInjector(Provider<PanelVMFactory> panelVMFactoryProvider) {
    this.panelVMFactoryProvider = panelVMFactoryProvider;
  }

  public static MembersInjector<ActivityOtherPlans> create(Provider<PanelVMFactory> panelVMFactoryProvider) {
    return new ActivityOtherPlans_MembersInjector(panelVMFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityOtherPlans instance) {
    injectPanelVMFactory(instance, panelVMFactoryProvider.get());
  }

  public static void injectPanelVMFactory(ActivityOtherPlans instance, PanelVMFactory panelVMFactory) {
    instance.panelVMFactory = panelVMFactory;
  }
}
