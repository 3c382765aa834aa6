package com.sellevex.premium.launcher

/**
 * A source that can receive a result: an activity or a fragment.
 */
abstract class LauncherBuilderSourceForResult : LauncherBuilderSource()
