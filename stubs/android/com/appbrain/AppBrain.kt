// Stands in for the AppBrain SDK (com.appbrain, not served): an ad network that fills nothing here.
package com.appbrain

import android.content.Context

object AppBrain {
    @JvmStatic
    fun init(context: Context) {
    }
}
