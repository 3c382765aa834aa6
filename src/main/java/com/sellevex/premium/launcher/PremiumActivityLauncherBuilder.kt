/*
 * Each public build overload first runs checkRequiredArguments, then wraps the given Context,
 * activity or fragment in a source object. It hands that object to the subclass's protected build,
 * or to buildForResult when a request code is given. Subclasses must supply newBuilder and the two
 * protected builders, and may override copyBuilder and the argument check, which do nothing by
 * default.
 */
package com.sellevex.premium.launcher

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class PremiumActivityLauncherBuilder {

    abstract fun newBuilder(): PremiumActivityLauncherBuilder

    open fun copyBuilder(newBuilder: PremiumActivityLauncherBuilder) {}

    open fun checkRequiredArguments() {}

    fun build(context: Context): PremiumActivityLauncher {
        checkRequiredArguments()
        return build(LauncherBuilderSourceContext(context))
    }

    fun build(appCompatActivity: AppCompatActivity, requestCode: Int? = null): PremiumActivityLauncher {
        checkRequiredArguments()
        // A null requestCode means no result is requested; any non-null value, including 0,
        // selects buildForResult.
        return if (requestCode != null) {
            buildForResult(LauncherBuilderSourceActivity(appCompatActivity), requestCode)
        } else {
            build(LauncherBuilderSourceActivity(appCompatActivity))
        }
    }

    fun build(fragment: Fragment, requestCode: Int? = null): PremiumActivityLauncher {
        checkRequiredArguments()
        return if (requestCode != null) {
            buildForResult(LauncherBuilderSourceFragment(fragment), requestCode)
        } else {
            build(LauncherBuilderSourceFragment(fragment))
        }
    }

    protected abstract fun build(source: LauncherBuilderSource): PremiumActivityLauncher

    protected abstract fun buildForResult(source: LauncherBuilderSourceForResult, requestCode: Int): PremiumActivityLauncher

}
