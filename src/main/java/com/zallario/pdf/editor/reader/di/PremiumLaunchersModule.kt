/*
 * Sets up the Dagger module that supplies the three premium panel launchers as app-wide
 * singletons. Each launcher is given the same app icon, app name and analytics prefix through
 * chained setters.
 */
package com.zallario.pdf.editor.reader.di

import android.content.Context
import com.sellevex.premium.model.PremiumPanelReason
import com.zallario.pdf.editor.reader.R
import com.priridex.premium.zallario.limitReached.LimitReachedPanelLauncher
import com.priridex.premium.zallario.limitedOffer.LimitedOfferPanelLauncher
import com.priridex.premium.zallario.otherPlans.OtherPlansPanelLauncher
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PremiumLaunchersModule {

    @Provides
    @Singleton
    fun provideOtherPlansLauncherBuilder() = OtherPlansPanelLauncher()
        .appIcon(R.mipmap.icon_launcher)
        .appName(R.string.app_name)
        .appPrefix(APP_PREFIX_ANALYTICS)

    /**
     * Unlike the other-plans launcher, this one needs a Context to resolve the free-trial
     * description text now, and it also tags the panel with the conversion-limit reason.
     */
    @Provides
    @Singleton
    fun provideLimitReachedLauncherBuilder(context: Context): LimitReachedPanelLauncher =
        LimitReachedPanelLauncher()
            .appIcon(R.mipmap.icon_launcher)
            .appName(R.string.app_name)
            .appPrefix(APP_PREFIX_ANALYTICS)
            .panelPremiumReason(PremiumPanelReason.CONVERSION_LIMIT)
            .primaryDescription(
                context.getString(R.string.lib_premium_zallario_limited_offer_panel_free_trial)
            )

    /**
     * Uses the same free-trial description as the limit-reached launcher but sets no panel reason.
     */
    @Provides
    @Singleton
    fun provideLimitedOfferLauncherBuilder(context: Context): LimitedOfferPanelLauncher =
        LimitedOfferPanelLauncher()
            .appIcon(R.mipmap.icon_launcher)
            .appName(R.string.app_name)
            .appPrefix(APP_PREFIX_ANALYTICS)
            .primaryDescription(
                context.getString(R.string.lib_premium_zallario_limited_offer_panel_free_trial)
            )

    companion object {
        // Prefix passed to every launcher, so all three panels share one analytics namespace.
        private const val APP_PREFIX_ANALYTICS = "spen"
    }

}
