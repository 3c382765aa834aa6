/*
 * Maps the shared launcher values onto ActivityLimitedOffer's Builder, for whichever source
 * fromSource recognises.
 */
package com.priridex.premium.zallario.limitedOffer

import com.priridex.premium.zallario.PanelLauncher
import com.sellevex.premium.launcher.LauncherBuilderSource
import com.sellevex.premium.model.PremiumPanelReason

/**
 * Opens ActivityLimitedOffer; with no reason set the panel reports UNDEFINED.
 */
class LimitedOfferPanelLauncher : PanelLauncher<LimitedOfferPanelLauncher>() {

    override fun newBuilder() = LimitedOfferPanelLauncher().also { copyBuilder(it) }

    /**
     * The UNDEFINED fallback means prepareIntent never reads a null reason for this panel.
     */
    override fun panelBuilder(source: LauncherBuilderSource) =
        fromSource(source, ActivityLimitedOffer::Builder, ActivityLimitedOffer::Builder, ActivityLimitedOffer::Builder)
            .primaryDescription(primaryDescription)
            .appIcon(appIcon)
            .appName(appName)
            .appPrefix(appPrefix)
            .premiumPanelReason(premiumPanelReason ?: PremiumPanelReason.UNDEFINED)
}
