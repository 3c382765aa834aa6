package com.sellevex.premium.visual

import android.widget.ImageView

/**
 * app:srcCompat for a resource id held in a variable; 0 leaves the view without an image.
 */
fun setSrcCompat(imageView: ImageView, resource: Int) {
    if (resource == 0) imageView.setImageDrawable(null) else imageView.setImageResource(resource)
}
