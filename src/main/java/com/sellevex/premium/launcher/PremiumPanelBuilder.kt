package com.sellevex.premium.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Builds a panel's Intent through prepareIntent and starts it from the context, activity or
 * fragment it was made with.
 */
abstract class PremiumPanelBuilder private constructor(
    private val context: Context?,
    private val activity: AppCompatActivity?,
    private val fragment: Fragment?
) {
    constructor(context: Context) : this(context, null, null)

    constructor(activity: AppCompatActivity) : this(null, activity, null)

    constructor(fragment: Fragment) : this(null, null, fragment)

    protected abstract fun prepareIntent(context: Context): Intent

    fun launch() {
        when {
            activity != null -> activity.startActivity(prepareIntent(activity))
            fragment != null -> fragment.startActivity(prepareIntent(fragment.requireContext()))
            context != null -> context.startActivity(prepareIntent(context).apply {
                // Outside an activity there is no task to start the panel in.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    fun launchForResult(requestCode: Int) {
        when {
            activity != null -> activity.startActivityForResult(prepareIntent(activity), requestCode)
            fragment != null -> fragment.startActivityForResult(prepareIntent(fragment.requireContext()), requestCode)
            else -> throw IllegalStateException("A result needs an activity or a fragment")
        }
    }
}
