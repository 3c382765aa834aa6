/*
 * Base of the panel launchers. It holds the values every panel shares, hands them to the panel's
 * own Builder and wraps that Builder in a PremiumActivityLauncher. Setters return L, the concrete
 * launcher, so chained calls keep its type. copyBuilder carries the values into a fresh launcher,
 * and subclasses extend it for their own fields. build and buildForResult differ only in the
 * request code.
 */
package com.priridex.premium.zallario

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sellevex.premium.launcher.LauncherBuilderSource
import com.sellevex.premium.launcher.LauncherBuilderSourceActivity
import com.sellevex.premium.launcher.LauncherBuilderSourceContext
import com.sellevex.premium.launcher.LauncherBuilderSourceForResult
import com.sellevex.premium.launcher.LauncherBuilderSourceFragment
import com.sellevex.premium.launcher.PremiumActivityLauncher
import com.sellevex.premium.launcher.PremiumActivityLauncherBuilder
import com.sellevex.premium.launcher.PremiumPanelBuilder
import com.sellevex.premium.model.PremiumPanelReason

/**
 * What every panel launcher is configured with once (icon, name, analytics prefix, reason,
 * description). newBuilder() copies it, so each opening can add its own values to the copy.
 */
abstract class PanelLauncher<L : PanelLauncher<L>> : PremiumActivityLauncherBuilder() {

    /**
     * Unset values stay 0 or null and are passed on that way to the panel Builder.
     */
    protected var appIcon: Int = 0
    protected var appName: Int = 0
    protected var appPrefix: String? = null
    protected var premiumPanelReason: PremiumPanelReason? = null
    protected var primaryDescription: String? = null

    /**
     * The cast holds because L is bound to the subclass itself, e.g. LimitReachedPanelLauncher
     * extends PanelLauncher<LimitReachedPanelLauncher>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self(): L = this as L

    fun appIcon(@DrawableRes appIcon: Int): L = self().also { this.appIcon = appIcon }

    fun appName(@StringRes appName: Int): L = self().also { this.appName = appName }

    fun appPrefix(appPrefix: String): L = self().also { this.appPrefix = appPrefix }

    fun panelPremiumReason(reason: PremiumPanelReason): L = self().also { premiumPanelReason = reason }

    fun primaryDescription(primaryDescription: String): L =
        self().also { this.primaryDescription = primaryDescription }

    abstract override fun newBuilder(): L

    /**
     * The target must be a PanelLauncher, or the cast throws ClassCastException; subclasses call
     * this first and then copy their own fields.
     */
    override fun copyBuilder(newBuilder: PremiumActivityLauncherBuilder) {
        (newBuilder as PanelLauncher<*>).let {
            it.appIcon = appIcon
            it.appName = appName
            it.appPrefix = appPrefix
            it.premiumPanelReason = premiumPanelReason
            it.primaryDescription = primaryDescription
        }
    }

    /**
     * The panel's own builder, made for the source and filled with this launcher's values.
     */
    protected abstract fun panelBuilder(source: LauncherBuilderSource): PremiumPanelBuilder

    /**
     * Picks the factory matching the source's type, trying Activity, then Fragment, then Context;
     * any other source type throws IllegalArgumentException.
     */
    protected fun <B> fromSource(
        source: LauncherBuilderSource,
        forContext: (Context) -> B,
        forActivity: (AppCompatActivity) -> B,
        forFragment: (Fragment) -> B
    ): B = when (source) {
        is LauncherBuilderSourceActivity -> forActivity(source.appCompatActivity)
        is LauncherBuilderSourceFragment -> forFragment(source.fragment)
        is LauncherBuilderSourceContext -> forContext(source.context)
        else -> throw IllegalArgumentException("Unknown source $source")
    }

    override fun build(source: LauncherBuilderSource): PremiumActivityLauncher =
        PremiumActivityLauncher(panelBuilder(source))

    /**
     * Uses the same panel Builder as build, plus the request code the launcher needs to return a
     * result.
     */
    override fun buildForResult(source: LauncherBuilderSourceForResult, requestCode: Int): PremiumActivityLauncher =
        PremiumActivityLauncher(panelBuilder(source), requestCode)
}
