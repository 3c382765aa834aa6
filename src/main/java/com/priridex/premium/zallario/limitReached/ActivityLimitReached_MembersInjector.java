/*
 * Sets ActivityLimitReached's panelVMFactory, either from its Provider in injectMembers or by
 * passing a factory to the static method, as the component does.
 */
package com.priridex.premium.zallario.limitReached;

import com.priridex.premium.zallario.PanelVMFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityLimitReached_MembersInjector implements MembersInjector<ActivityLimitReached> {
  private final Provider<PanelVMFactory> panelVMFactoryProvider;

  public ActivityLimitReached_MembersInjector(Provider<PanelVMFactory> panelVMFactoryProvider) {
    this.panelVMFactoryProvider = panelVMFactoryProvider;
  }

  public static MembersInjector<ActivityLimitReached> create(Provider<PanelVMFactory> panelVMFactoryProvider) {
    return new ActivityLimitReached_MembersInjector(panelVMFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityLimitReached instance) {
    injectPanelVMFactory(instance, panelVMFactoryProvider.get());
  }

  public static void injectPanelVMFactory(ActivityLimitReached instance, PanelVMFactory panelVMFactory) {
    // Writes the field directly, so the field must be visible from this package.
    instance.panelVMFactory = panelVMFactory;
  }
}
