package com.sellevex.premium.launcher

/**
 * Starts a prepared panel, for a result when a request code was given.
 */
class PremiumActivityLauncher(
    private val panelBuilder: PremiumPanelBuilder,
    private val requestCode: Int? = null
) {
    fun launch() {
        if (requestCode != null) {
            panelBuilder.launchForResult(requestCode)
        } else {
            panelBuilder.launch()
        }
    }
}
