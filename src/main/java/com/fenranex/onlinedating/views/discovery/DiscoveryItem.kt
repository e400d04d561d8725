package com.fenranex.onlinedating.views.discovery

import com.fenranex.onlinedating.base.ads.nativead.NativeAd
import com.fenranex.onlinedating.models.DiscoveryUser

/**
 * One cell of the users grid: a user, or a native ad that takes a whole row.
 */
class DiscoveryItem private constructor(val type: Type, val discoveryUser: DiscoveryUser?, val nativeAd: NativeAd?) {
    enum class Type {
        USER, NATIVE_AD
    }

    constructor(discoveryUser: DiscoveryUser) : this(Type.USER, discoveryUser, null)

    constructor(nativeAd: NativeAd) : this(Type.NATIVE_AD, null, nativeAd)
}
