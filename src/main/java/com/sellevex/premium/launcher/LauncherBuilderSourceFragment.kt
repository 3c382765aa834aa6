/*
 * Wraps a Fragment as a LauncherBuilderSourceForResult, so the builder can pass it to build or
 * buildForResult.
 */
package com.sellevex.premium.launcher

import androidx.fragment.app.Fragment

data class LauncherBuilderSourceFragment(
    val fragment: Fragment
) : LauncherBuilderSourceForResult()
