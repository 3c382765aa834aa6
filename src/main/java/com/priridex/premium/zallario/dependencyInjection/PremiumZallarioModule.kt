/*
 * Hands objects built outside the dependency graph to Dagger: each provider returns the instance
 * given to the constructor, unchanged, under the PremiumZallario scope. The three PremiumDetails
 * instances share one type, so each gets its own @Named qualifier from the companion constants.
 */
package com.priridex.premium.zallario.dependencyInjection

import com.sellevex.premium.visual.DetailedConstants
import com.sellevex.premium.visual.PremiumDetails
import com.priridex.premium.zallario.PanelVMFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class PremiumZallarioModule(private val panelVMFactory: PanelVMFactory,
                           private val detailedConstants: DetailedConstants,
                           private val limitedOfferDetails: PremiumDetails,
                           private val otherPlansDetails: PremiumDetails,
                           private val limitReachedDetails: PremiumDetails) {

    @Provides
    @Scopes.PremiumZallario
    fun providePanelVMFactory(): PanelVMFactory {
        return panelVMFactory
    }

    @Provides
    @Scopes.PremiumZallario
    fun provideDetailedConstants(): DetailedConstants {
        return detailedConstants
    }

    @Provides
    @Scopes.PremiumZallario
    @Named(LIMITED_OFFER_DETAILS)
    fun provideLimitedOfferDetails(): PremiumDetails {
        return limitedOfferDetails
    }

    @Provides
    @Scopes.PremiumZallario
    @Named(OTHER_PLANS_DETAILS)
    fun provideOtherPlansDetails(): PremiumDetails {
        return otherPlansDetails
    }

    @Provides
    @Scopes.PremiumZallario
    @Named(LIMIT_REACHED_DETAILS)
    fun provideLimitReachedDetails(): PremiumDetails {
        return limitReachedDetails
    }

    /**
     * These names are used on both the providers and the injection sites, and must stay distinct,
     * since two equal names on the same type would bind PremiumDetails twice.
     */
    companion object {
        const val LIMITED_OFFER_DETAILS = "LIMITED_OFFER_DETAILS"
        const val OTHER_PLANS_DETAILS = "OTHER_PLANS_DETAILS"
        const val LIMIT_REACHED_DETAILS = "LIMIT_REACHED_DETAILS"
    }
}
