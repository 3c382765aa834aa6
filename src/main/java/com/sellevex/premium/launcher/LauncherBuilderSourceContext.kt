/*
 * Wraps a plain Context as a LauncherBuilderSource, which the builder only ever passes to build,
 * never to buildForResult.
 */
package com.sellevex.premium.launcher

import android.content.Context

data class LauncherBuilderSourceContext(
    val context: Context
) : LauncherBuilderSource()
