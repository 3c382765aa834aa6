/*
 * Assembles PremiumZallarioDI by reading a PanelVMFactory, a DetailedConstants and three
 * PremiumDetails from their providers, passing them to ApplicationModule.providePremiumZallarioDI
 * and rejecting a null result. The constructor and create() only store the module and providers,
 * so nothing is built until get() runs. The three PremiumDetails providers share one type, so only
 * their position ties each to its limited-offer, other-plans or limit-reached role.
 */
package com.zallario.pdf.editor.reader.di;

import com.sellevex.premium.visual.DetailedConstants;
import com.sellevex.premium.visual.PremiumDetails;
import com.priridex.premium.zallario.PanelVMFactory;
import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioDI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds PremiumZallarioDI from five providers, all read at each get() call.
 */
public final class ApplicationModule_ProvidePremiumZallarioDIFactory
    implements Factory<PremiumZallarioDI> {
  private final ApplicationModule module;

  private final Provider<PanelVMFactory> panelVMFactoryProvider;

  private final Provider<DetailedConstants> detailedConstantsProvider;

  private final Provider<PremiumDetails> limitedOfferDetailsProvider;

  private final Provider<PremiumDetails> otherPlansDetailsProvider;

  private final Provider<PremiumDetails> limitReachedDetailsProvider;

  public ApplicationModule_ProvidePremiumZallarioDIFactory(
      ApplicationModule module,
      Provider<PanelVMFactory> panelVMFactoryProvider,
      Provider<DetailedConstants> detailedConstantsProvider,
      Provider<PremiumDetails> limitedOfferDetailsProvider,
      Provider<PremiumDetails> otherPlansDetailsProvider,
      Provider<PremiumDetails> limitReachedDetailsProvider) {
    this.module = module;
    this.panelVMFactoryProvider = panelVMFactoryProvider;
    this.detailedConstantsProvider = detailedConstantsProvider;
    this.limitedOfferDetailsProvider = limitedOfferDetailsProvider;
    this.otherPlansDetailsProvider = otherPlansDetailsProvider;
    this.limitReachedDetailsProvider = limitReachedDetailsProvider;
  }

  @Override
  public PremiumZallarioDI get() {
    // Java evaluates the provider calls left to right, so dependencies are created in this order.
    // Each call builds a new PremiumZallarioDI, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePremiumZallarioDI(
            panelVMFactoryProvider.get(),
            detailedConstantsProvider.get(),
            limitedOfferDetailsProvider.get(),
            otherPlansDetailsProvider.get(),
            limitReachedDetailsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same order as the constructor. Three parameters are Provider<PremiumDetails>, so the
   * compiler cannot catch those being swapped.
   */
  public static Factory<PremiumZallarioDI> create(
      ApplicationModule module,
      Provider<PanelVMFactory> panelVMFactoryProvider,
      Provider<DetailedConstants> detailedConstantsProvider,
      Provider<PremiumDetails> limitedOfferDetailsProvider,
      Provider<PremiumDetails> otherPlansDetailsProvider,
      Provider<PremiumDetails> limitReachedDetailsProvider) {
    return new ApplicationModule_ProvidePremiumZallarioDIFactory(
        module,
        panelVMFactoryProvider,
        detailedConstantsProvider,
        limitedOfferDetailsProvider,
        otherPlansDetailsProvider,
        limitReachedDetailsProvider);
  }

  /** Proxies {@link ApplicationModule#providePremiumZallarioDI(PanelVMFactory, DetailedConstants, PremiumDetails, PremiumDetails, PremiumDetails)} */
  public static PremiumZallarioDI proxyProvidePremiumZallarioDI(
      ApplicationModule instance,
      PanelVMFactory panelVMFactory,
      DetailedConstants detailedConstants,
      PremiumDetails limitedOfferPremiumDetails,
      PremiumDetails otherPlansPremiumDetails,
      PremiumDetails limitReachedPremiumDetails) {
    // Calls the module directly with ready values, bypassing the providers and the null check that
    // get() applies.
    return instance.providePremiumZallarioDI(
        panelVMFactory,
        detailedConstants,
        limitedOfferPremiumDetails,
        otherPlansPremiumDetails,
        limitReachedPremiumDetails);
  }
}
