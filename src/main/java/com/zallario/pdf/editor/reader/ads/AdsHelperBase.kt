/*
 * Holds one AdsHelper whose native renderers work with UnifiedNativeAd objects.
 */
package com.zallario.pdf.editor.reader.ads

import com.google.android.gms.ads.formats.UnifiedNativeAd

class AdsHelperBase(val adsHelper : AdsHelper<UnifiedNativeAd>)
