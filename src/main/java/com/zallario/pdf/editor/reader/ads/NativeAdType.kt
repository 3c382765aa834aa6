/*
 * Layout sizes chosen by AdsHelperImpl; BANNER reaches its else branch.
 */
package com.zallario.pdf.editor.reader.ads

enum class NativeAdType {
    SMALL, MEDIUM, BANNER
}
