/*
 * Decides whether the current user counts as premium by combining the billing check with the
 * logged user's info, and hands the suspend check to RxJava callers as a Single.
 */
package com.fenranex.onlinedating.base.ads

import com.fenranex.onlinedating.billing.BillingClientManager
import com.fenranex.onlinedating.models.User
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object PremiumHelper : KoinComponent {

    private val billingClientManager: BillingClientManager by inject()

    // Premium if a premium pack was bought or the logged user's info says so
    private suspend fun isPremiumSuspend(): Boolean {
        val hasPremiumPack = billingClientManager.hasPremiumPack();
        // With no logged user this is null, so only the billing result counts.
        val loggedUserInfo = User.loggedUser?.getUserInfoAsync()?.await();
        // The Elvis binds tighter than the OR, so no pack and null info gives false.
        return hasPremiumPack || loggedUserInfo?.isPremium ?: false
    }

    fun isUserPremiumAsync(): Single<Boolean> {
        // The check runs on each subscription, and a failed fetch reaches the subscriber as an
        // error.
        return rxSingle { isPremiumSuspend() }
    }
}
