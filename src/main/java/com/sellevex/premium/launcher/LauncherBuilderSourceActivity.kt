/*
 * Wraps an AppCompatActivity as a LauncherBuilderSourceForResult, so the builder can pass it to
 * build or buildForResult.
 */
package com.sellevex.premium.launcher

import androidx.appcompat.app.AppCompatActivity

data class LauncherBuilderSourceActivity(
    val appCompatActivity: AppCompatActivity
) : LauncherBuilderSourceForResult()
