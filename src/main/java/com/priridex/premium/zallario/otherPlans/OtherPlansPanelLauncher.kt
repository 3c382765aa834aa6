/*
 * Builds launches of the other-plans panel. newBuilder copies the current settings into a fresh
 * launcher. panelBuilder gives fromSource the Context, activity and fragment constructors of
 * ActivityOtherPlans.Builder, then passes on the app icon, name, prefix and reason.
 */
package com.priridex.premium.zallario.otherPlans

import com.priridex.premium.zallario.PanelLauncher
import com.sellevex.premium.launcher.LauncherBuilderSource
import com.sellevex.premium.model.PremiumPanelReason

/**
 * Opens ActivityOtherPlans; with no reason set the panel reports UNDEFINED.
 */
class OtherPlansPanelLauncher : PanelLauncher<OtherPlansPanelLauncher>() {

    override fun newBuilder() = OtherPlansPanelLauncher().also { copyBuilder(it) }

    override fun panelBuilder(source: LauncherBuilderSource) =
        fromSource(source, ActivityOtherPlans::Builder, ActivityOtherPlans::Builder, ActivityOtherPlans::Builder)
            .appIcon(appIcon)
            .appName(appName)
            .appPrefix(appPrefix)
            .premiumPanelReason(premiumPanelReason ?: PremiumPanelReason.UNDEFINED)
}
