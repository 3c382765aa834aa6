/*
 * Keeps both store price strings as given; formatPrice copies the regular price unchanged into
 * regular and applies no formatting.
 */
package com.sellevex.premium.visual

class Price private constructor(
    val googlePlayRegularPrice: String,
    val googlePlayPromotionalPrice: String,
    val regular: String
) {

    companion object {

        @JvmStatic
        fun formatPrice(regularPrice: String, promotionalPrice: String): Price {
            return Price(regularPrice, promotionalPrice, regularPrice)
        }

    }

}
