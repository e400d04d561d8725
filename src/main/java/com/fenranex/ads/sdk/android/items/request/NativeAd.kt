/*
 * Native ad data with a preview size. @Transient keeps the two bitmaps out of Gson parsing, so
 * they are set after images load.
 */
package com.fenranex.ads.sdk.android.items.request

import android.graphics.Bitmap

class NativeAd : NormalAd() {
    var previewWith: Int = 0
    var previewHeight: Int = 0
    @Transient var logoBitmap: Bitmap? = null
    @Transient var previewBitmap: Bitmap? = null
}
