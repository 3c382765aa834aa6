/*
 * Adds a countdown to the shared launcher values and passes all of them to ActivityLimitReached's
 * Builder, whichever source fromSource recognises.
 */
package com.priridex.premium.zallario.limitReached

import com.priridex.premium.zallario.PanelLauncher
import com.sellevex.premium.launcher.LauncherBuilderSource
import com.sellevex.premium.launcher.PremiumActivityLauncherBuilder

/**
 * Opens ActivityLimitReached; countDown is the time left, in milliseconds.
 */
class LimitReachedPanelLauncher : PanelLauncher<LimitReachedPanelLauncher>() {

    /**
     * Stays 0 when countDown is never called.
     */
    private var countDown: Long = 0

    fun countDown(time: Long) = apply { countDown = time }

    override fun newBuilder() = LimitReachedPanelLauncher().also { copyBuilder(it) }

    /**
     * Without the countDown copy, launchers made by newBuilder would reset the countdown to 0.
     */
    override fun copyBuilder(newBuilder: PremiumActivityLauncherBuilder) {
        super.copyBuilder(newBuilder)
        (newBuilder as LimitReachedPanelLauncher).countDown = countDown
    }

    /**
     * The three constructor references cover the context, activity and fragment sources that
     * fromSource tells apart.
     */
    override fun panelBuilder(source: LauncherBuilderSource) =
        fromSource(source, ActivityLimitReached::Builder, ActivityLimitReached::Builder, ActivityLimitReached::Builder)
            .appIcon(appIcon)
            .appName(appName)
            .appPrefix(appPrefix)
            .premiumPanelReason(premiumPanelReason)
            .primaryDescription(primaryDescription)
            .countDown(countDown)
}
