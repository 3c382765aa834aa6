/*
 * Sets up the Dagger module that binds the premium helper, constants, reminder repository and the
 * view-model factory for the premium panels. The three panel detail lists are bound under separate
 * names but all return one shared five-item list. PanelVMFactory receives them by those names, so
 * each name's list can later change without touching the factory.
 */
package com.zallario.pdf.editor.reader.di

import android.content.Context
import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository
import com.sellevex.premium.visual.DetailedConstants
import com.sellevex.premium.visual.DetailedConstantsImpl
import com.sellevex.premium.visual.PremiumDetailBinding
import com.sellevex.premium.visual.PremiumDetails
import com.zallario.pdf.editor.reader.R
import com.zallario.pdf.editor.reader.premium.PremiumHelperImpl
import com.priridex.premium.zallario.PanelVMFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import org.solovyev.android.checkout.Billing

@Module
class PremiumModule {

    @Provides
    @Singleton
    fun providesPremiumHelper(): PremiumHelper = PremiumHelperImpl()

    @Provides
    @Singleton
    fun providesDetailedConstants(): DetailedConstants = DetailedConstantsImpl()

    /**
     * Built from the injected Context, so the graph must already provide a Context binding.
     */
    @Provides
    @Singleton
    fun providesSubscriptionsReminder(context: Context) =
        SubscriptionReminderRepository(context)

    /**
     * This and the two providers below return the same `details` instance, so each panel shows
     * identical feature rows.
     */
    @Provides
    @Singleton
    @Named("OTHER_PLANS_DETAILS")
    fun provideOtherPlansDetails(): PremiumDetails = details

    @Provides
    @Singleton
    @Named("LIMIT_REACHED_DETAILS")
    fun provideLimitReachedDetails(): PremiumDetails = details

    @Provides
    @Singleton
    @Named("LIMITED_OFFER_DETAILS")
    fun provideLimitedOfferDetails(): PremiumDetails = details

    /**
     * The qualifiers decide which details go to which argument. The constructor order is limited
     * offer, other plans, limit reached, which differs from the order the providers are declared
     * in.
     */
    @Provides
    @Singleton
    fun providePanelVMFactory(
        premiumHelper: PremiumHelper,
        billing: Billing,
        detailedConstants: DetailedConstants,
        @Named("LIMITED_OFFER_DETAILS") limitedOfferDetails: PremiumDetails,
        @Named("OTHER_PLANS_DETAILS") otherPlansDetails: PremiumDetails,
        @Named("LIMIT_REACHED_DETAILS") limitReachedDetails: PremiumDetails
    ): PanelVMFactory = PanelVMFactory(
        premiumHelper,
        billing,
        detailedConstants,
        limitedOfferDetails,
        otherPlansDetails,
        limitReachedDetails
    )

    /**
     * Five text-and-icon pairs, in display order. This is an instance property set when the module
     * is constructed, so it already exists when Dagger calls the providers above.
     */
    private val details = PremiumDetails(
        listOf(
            PremiumDetailBinding(
                R.string.lib_premium_zallario_premium_panel_details_1,
                R.drawable.lib_premium_zallario_ic_premium_panel_free_trial_convert
            ),
            PremiumDetailBinding(
                R.string.lib_premium_zallario_premium_panel_details_2,
                R.drawable.lib_premium_zallario_ic_premium_panel_free_trial_scan
            ),
            PremiumDetailBinding(
                R.string.lib_premium_zallario_premium_panel_details_3,
                R.drawable.lib_premium_zallario_ic_premium_panel_free_trial_without_limits
            ),
            PremiumDetailBinding(
                R.string.lib_premium_zallario_premium_panel_details_4,
                R.drawable.lib_premium_zallario_ic_premium_panel_free_trial_premium
            ),
            PremiumDetailBinding(
                R.string.lib_premium_zallario_premium_panel_details_5,
                R.drawable.lib_premium_zallario_ic_premium_panel_free_trial_ads
            )
        )
    )

}
