/*
 * Sets an offer panel's panelVMFactory, either from its Provider in injectMembers or by passing a
 * factory to the static method, as the component does.
 */
package com.priridex.premium.zallario;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferPanelActivity_MembersInjector implements MembersInjector<OfferPanelActivity<?>> {
  private final Provider<PanelVMFactory> panelVMFactoryProvider;

  public OfferPanelActivity_MembersInjector(Provider<PanelVMFactory> panelVMFactoryProvider) {
    this.panelVMFactoryProvider = panelVMFactoryProvider;
  }

  public static MembersInjector<OfferPanelActivity<?>> create(Provider<PanelVMFactory> panelVMFactoryProvider) {
    return new OfferPanelActivity_MembersInjector(panelVMFactoryProvider);
  }

  @Override
  public void injectMembers(OfferPanelActivity<?> instance) {
    injectPanelVMFactory(instance, panelVMFactoryProvider.get());
  }

  public static void injectPanelVMFactory(OfferPanelActivity<?> instance, PanelVMFactory panelVMFactory) {
    // Writes the package-private field directly, which works only because this class shares
    // OfferPanelActivity's package.
    instance.panelVMFactory = panelVMFactory;
  }
}
