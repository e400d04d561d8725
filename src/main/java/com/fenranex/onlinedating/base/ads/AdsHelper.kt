package com.fenranex.onlinedating.base.ads

import com.fenranex.onlinedating.base.MyDataManager
import io.reactivex.Single

/**
 * The ads gate: ads are shown unless the user is premium, by the server's premium settings of the
 * signed-in user or by PremiumHelper (a premium pack bought in Play). A check that fails counts as
 * not premium.
 */
object AdsHelper {
    fun shouldShowAdsAsync(): Single<Boolean> {
        return MyDataManager.me(false)
            .map { it.isPremium }
            .onErrorReturnItem(false)
            .flatMap { premium ->
                if (premium) Single.just(true) else PremiumHelper.isUserPremiumAsync().onErrorReturnItem(false)
            }
            .map { premium -> !premium }
    }
}
