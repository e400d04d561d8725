/*
 * Chooses a native ad source by walking an ordered list of AdsOrder.Order values, trying each
 * until one loads, then shows that ad in a LinearLayout set to the requested height. The list
 * starts as AdsOrder.defaultOrder. It is replaced by the portal's Android order when that fetch
 * succeeds, or by the caller's list in loadWithOrder. Each source gets a lazily created loader
 * that is kept for this object's lifetime. show remembers its layout, so a successful load later
 * shows the ad there.
 */
package com.fenranex.onlinedating.base.ads.nativead

import android.view.View
import android.widget.LinearLayout
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.ads.AdsOrder
import com.fenranex.onlinedating.libs.DpPxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NativeAd(private val context: BaseActivity, private val adSize: Size) {
    enum class Size {
        SIZE_100,
        SIZE_132,
        SIZE_320,
        SIZE_400
    }

    private lateinit var adsOrder: ArrayList<AdsOrder.Order>
    /**
     * Position in adsOrder of the source being tried; no load method resets it, so a later load
     * continues where the last one stopped.
     */
    private var index = 0
    private var layout: LinearLayout? = null

    /**
     * Pixel height for the layout, from the same dp values the Admob loader requests.
     */
    private val heightPx: Int
        get() = when (adSize) {
            Size.SIZE_100 -> DpPxUtils.dpToPx(100)
            Size.SIZE_132 -> DpPxUtils.dpToPx(132)
            Size.SIZE_320 -> DpPxUtils.dpToPx(320)
            else -> DpPxUtils.dpToPx(400)
        }

    init {
        adsOrder = AdsOrder.defaultOrder
    }
    private var callback: ((Boolean) -> Unit)? = null

    // Admob
    private var admobAd: LoadAdmobNativeAd? = null
    private fun loadAdmob(callback: (Boolean) -> Unit) {
        if (admobAd == null) {
            admobAd = LoadAdmobNativeAd(context, adSize)
        }
        admobAd!!.load(callback)
    }

    // House
    private var houseAd: LoadHouseNativeAd? = null
    private fun loadHouse(callback: (Boolean) -> Unit) {
        if (houseAd == null) {
            houseAd = LoadHouseNativeAd(context, adSize)
        }
        houseAd!!.load(callback)
    }

    private fun loadByOrder(order: AdsOrder.Order, callback: (Boolean) -> Unit) {
        // Values other than ADMOB and HOUSE count as an immediate failure, which moves on to the
        // next entry.
        when (order) {
            AdsOrder.Order.ADMOB -> loadAdmob(callback)
            AdsOrder.Order.HOUSE -> loadHouse(callback)
            else -> callback.invoke(false)
        }
    }

    /**
     * The next source is tried only from inside the previous one's callback. Example: with [ADMOB,
     * HOUSE], an Admob failure sets index to 1 and tries House; a House failure makes index 2,
     * equal to the size, which ends in notifyResult(false).
     */
    private fun loadNextAd() {
        if (index >= adsOrder.size) {
            notifyResult(false)
            return
        }
        val order = adsOrder[index]
        loadByOrder(order) {
            if (it) {
                notifyResult(true)
                return@loadByOrder
            }
            index++
            loadNextAd()
        }
    }

    /**
     * On success the remembered layout gets the ad and is made VISIBLE; on failure it is set GONE
     * so it takes no space.
     */
    private fun notifyResult(loadSuccess: Boolean) {
        if (loadSuccess) {
            callback?.invoke(true)
            // Try to show ad
            show(layout)
            layout?.visibility = View.VISIBLE
        } else {
            layout?.visibility = View.GONE
            callback?.invoke(false)
        }
    }

    /**
     * Returns true only when that source's loader exists and reports loaded, and in that case asks
     * it to show into layout.
     */
    private fun tryShow(order: AdsOrder.Order, layout: LinearLayout?): Boolean {
        var isLoaded = false
        when (order) {
            AdsOrder.Order.ADMOB -> {
                isLoaded = admobAd?.isLoaded() == true
                if (!isLoaded) {
                    return isLoaded
                }
                admobAd?.show(layout)
            }
            AdsOrder.Order.HOUSE -> {
                isLoaded = houseAd?.isLoaded() == true
                if (!isLoaded) {
                    return isLoaded
                }
                houseAd?.show(layout)
            }
            else -> {

            }
        }
        return isLoaded
    }

    @Synchronized
    fun load(listener: ((Boolean) -> Unit)?) {
        this.callback = listener

        // The portal is fetched on an IO thread and observed on the main thread, so loading starts
        // on the main thread; if the fetch fails, the current order is used.
        Application.instance.getPortal().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val order = AdsOrder(it.androidAdsPlatformOrder)
                adsOrder = order.nativeAdsOrder
                loadNextAd()
            }, {
                loadNextAd()
            })
    }

    @Synchronized
    fun loadSafe(listener: ((Boolean) -> Unit)?) {
        this.callback = listener

        Application.instance.getPortal().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val order = AdsOrder(it.androidAdsPlatformOrder)
                adsOrder = order.nativeAdsOrder

                // Safe mode leaves Admob out
                adsOrder.remove(AdsOrder.Order.ADMOB)
                loadNextAd()
            }, {
                loadNextAd()
            })
    }

    @Synchronized
    fun loadWithOrder(order: ArrayList<AdsOrder.Order>, listener: ((Boolean) -> Unit)?) {
        this.callback = listener
        this.adsOrder = order
        loadNextAd()
    }

    @Synchronized
    fun show(view: LinearLayout?) {
        if (view == null) {
            return
        }
        try {
            this.layout = view
            val layoutParams = view.layoutParams
            layoutParams?.height = heightPx
            layout?.layoutParams = layoutParams
            // Stops at the first loaded source in list order, so the earliest loaded source wins.
            for (order in adsOrder) {
                if (tryShow(order, layout)) {
                    break
                }
            }
        } catch (e: Exception) {
        }
    }
}
