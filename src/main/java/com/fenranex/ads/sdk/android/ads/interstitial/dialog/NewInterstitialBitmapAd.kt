/*
 * Holds a NormalAd together with its decoded preview, logo and call-to-action bitmaps, marked
 * transient so serialization skips them, plus the nominal preview size used to scale its
 * container.
 */
package com.fenranex.ads.sdk.android.ads.interstitial.dialog

import android.graphics.Bitmap
import com.fenranex.ads.sdk.android.items.request.NormalAd

internal class NewInterstitialBitmapAd: NormalAd() {
  @Transient var previewBitmap: Bitmap? = null
  @Transient var logoBitmap: Bitmap? = null
  @Transient var ctaBitmap: Bitmap? = null
  var previewWith: Int = 1024
  var previewHeight: Int = 500
}
