// Stands in for the AppBrain SDK's banner view (com.appbrain, not served): every request ends unfilled.
package com.appbrain

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class AppBrainBanner(context: Context) : FrameLayout(context) {
    private var listener: BannerListener? = null

    fun setBannerListener(listener: BannerListener?) {
        this.listener = listener
    }

    fun requestAd() {
        Handler(Looper.getMainLooper()).post { listener?.onAdRequestDone(false) }
    }
}
