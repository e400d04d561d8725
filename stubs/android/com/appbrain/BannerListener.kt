// Stands in for the AppBrain SDK's banner listener (com.appbrain, not served).
package com.appbrain

interface BannerListener {
    fun onClick()
    fun onAdRequestDone(success: Boolean)
}
