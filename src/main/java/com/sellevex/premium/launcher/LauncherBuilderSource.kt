package com.sellevex.premium.launcher

/**
 * What a launcher starts its panel from: a context, an activity or a fragment.
 */
abstract class LauncherBuilderSource
