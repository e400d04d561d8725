/*
 * Works in two steps. load checks in the background whether ads should be shown and, if so,
 * creates a native ad and starts loading it. show later builds the exit dialog with a message and,
 * when that ad exists, a layout that the ad is shown into. If show runs before the ad check has
 * finished, or the user gets no ads, the dialog carries only the message, and Cancel only closes
 * it.
 */
package com.fenranex.onlinedating.libs.dialog.exit.ad

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.ads.AdsHelper
import com.fenranex.onlinedating.base.ads.nativead.NativeAd
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The exit confirmation of home, showing a native ad preloaded by [load] when the user gets ads.
 * Exit finishes the activity.
 */
class NativeAdExitV2Dialog(private val activity: BaseActivity) {
    private var nativeAd: NativeAd? = null

    fun load() {
        // A failed check is ignored and leaves nativeAd null, so show builds the dialog without an
        // ad.
        activity.addDisposable(AdsHelper.shouldShowAdsAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showAds ->
                if (showAds) {
                    nativeAd = NativeAd(activity, NativeAd.Size.SIZE_320).apply { load(null) }
                }
            }, { }))
    }

    fun show() {
        // Nothing is shown on a finishing activity, since its window is going away.
        if (activity.isFinishing) {
            return
        }
        val padding = activity.resources.getDimensionPixelSize(R.dimen.default_horizontal_view_margin)
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(padding, padding, padding, 0)
        content.addView(TextView(activity).apply { setText(R.string.are_you_sure_you_want_to_exit) })
        nativeAd?.let { ad ->
            val adLayout = LinearLayout(activity)
            content.addView(adLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0))
            ad.show(adLayout)
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.exit)
            .setView(content)
            .setPositiveButton(R.string.exit) { _, _ -> activity.finish() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
