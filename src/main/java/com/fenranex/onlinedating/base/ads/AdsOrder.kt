package com.fenranex.onlinedating.base.ads

/**
 * The ad networks to try, in order, from the portal's androidAdsPlatformOrder (names such as
 * "admob" or "HOUSE", any case). Unknown names and repeats are skipped and the networks left out
 * are appended in the default order, so every network is tried once.
 */
class AdsOrder(platformOrder: List<String>?) {
    enum class Order {
        ADMOB,
        MOPUB,
        HOUSE,
        APPBRAIN
    }

    private val order = ArrayList<Order>().apply {
        platformOrder.orEmpty()
            .mapNotNull { name -> Order.values().firstOrNull { it.name.equals(name.trim(), true) } }
            .plus(defaultOrder)
            .forEach { if (!contains(it)) add(it) }
    }

    /** A fresh list on every read, so callers may change it. */
    val bannerAdsOrder: ArrayList<Order>
        get() = ArrayList(order)

    val nativeAdsOrder: ArrayList<Order>
        get() = ArrayList(order)

    val interstitialAdsOrder: ArrayList<Order>
        get() = ArrayList(order)

    companion object {
        /** A fresh list on every read, so callers may change it. */
        val defaultOrder: ArrayList<Order>
            get() = arrayListOf(Order.ADMOB, Order.MOPUB, Order.HOUSE, Order.APPBRAIN)
    }
}
