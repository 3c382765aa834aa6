/*
 * Wraps one component, built in the constructor from the app's dependencies; every
 * getPremiumZallarioComponent call returns that same instance.
 */
package com.priridex.premium.zallario.dependencyInjection;

import com.priridex.premium.zallario.PanelVMFactory;
import com.sellevex.premium.visual.DetailedConstants;
import com.sellevex.premium.visual.PremiumDetails;

/**
 * The panels' own component, built from what the app hands in. The Application exposes it through
 * Provider.
 */
public class PremiumZallarioDI {

    /**
     * Implemented by the Application; OfferPanelActivity.onCreate throws IllegalStateException
     * when it is not.
     */
    public interface Provider {
        PremiumZallarioDI getPremiumZallarioDI();
    }

    private final PremiumZallarioComponent premiumZallarioComponent;

    /**
     * Each new instance builds a separate component, and so a separate memoized PanelVMFactory
     * provider.
     */
    public PremiumZallarioDI(PanelVMFactory panelVMFactory,
                             DetailedConstants detailedConstants,
                             PremiumDetails limitedOfferDetails,
                             PremiumDetails otherPlansDetails,
                             PremiumDetails limitReachedDetails) {
        premiumZallarioComponent = DaggerPremiumZallarioComponent.builder()
                .premiumZallarioModule(new PremiumZallarioModule(panelVMFactory, detailedConstants,
                        limitedOfferDetails, otherPlansDetails, limitReachedDetails))
                .build();
    }

    public PremiumZallarioComponent getPremiumZallarioComponent() {
        return premiumZallarioComponent;
    }
}
