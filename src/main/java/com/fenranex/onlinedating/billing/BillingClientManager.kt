/*
 * Checks for and starts premium subscriptions through the Play Billing client. One BillingClient
 * is built with a purchase listener, and each path that queries the billing service first awaits
 * ensureConnected, which connects only while no setup has succeeded. hasPremiumPack keeps its
 * answer in purchasesChecked and hasPremium, and the purchase listener clears purchasesChecked so
 * the next check queries again. startSubscription fetches the weekly product details and launches
 * the billing flow. Completed auto-renewing purchases then come back through the listener, are
 * tracked and reopen MainActivity.
 */
package com.fenranex.onlinedating.billing

import android.content.Intent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.querySkuDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.analytics.PremiumAnalytics
import com.fenranex.onlinedating.views.MainActivity
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class BillingClientManager: KoinComponent {
    companion object {
        private const val PREMIUM_PACK_WEEKLY = "premium_pack_weekly"
        private const val PREMIUM_PACK_MONTHLY = "premium_pack_monthly"
    }

    /**
     * Becomes true only when setup ends with OK and false again on disconnect, so ensureConnected
     * reconnects after a drop.
     */
    private var connected = false
    /**
     * With hasPremium this forms a cache: once true, hasPremiumPack returns hasPremium without
     * contacting the service.
     */
    private var purchasesChecked = false
    private var hasPremium = false

    private val premiumAnalyticsLazy: Lazy<PremiumAnalytics> = inject()

    private val premiumAnalytics: PremiumAnalytics
        get() = premiumAnalyticsLazy.value

    /**
     * Runs for every purchase update, so the cache is invalidated first and the next
     * hasPremiumPack call sees the new purchase.
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        purchasesChecked = false
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) {
                    for (purchase in purchases) {
                        handlePurchase(purchase)
                    }
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
            }
        }

        // Records every response code, including cancellations and errors, not just OK.
        premiumAnalytics.trackBillingResponse(billingResult)
    }

    /**
     * The listener must be initialised above this line, because property initialisers run in
     * declaration order.
     */
    private var billingClient: BillingClient = BillingClient.newBuilder(Application.instance)
        .setListener(purchaseListener)
        .enablePendingPurchases()
        .build()

    private fun openMainActivity() {
        Intent(Application.instance, MainActivity::class.java).apply {
            // Clear the top to ensure there isn't any activity on top
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity.
                    Intent.FLAG_ACTIVITY_NEW_TASK
        }.also {
            Application.instance.startActivity(it)
        }
    }

    /**
     * Only an auto-renewing purchase in the PURCHASED state counts, so pending purchases do
     * nothing. If both SKUs are present, the weekly one is tracked and MainActivity opens once.
     */
    private fun handlePurchase(purchase: Purchase) {
        val weekly = purchase.skus.firstOrNull {
            it == PREMIUM_PACK_WEEKLY
        }
        val monthly = purchase.skus.firstOrNull {
            it == PREMIUM_PACK_MONTHLY
        }
        if (purchase.isAutoRenewing && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (weekly != null) {
                premiumAnalytics.trackPurchaseSubscription(PREMIUM_PACK_WEEKLY)
                openMainActivity()
            } else if (monthly != null) {
                premiumAnalytics.trackPurchaseSubscription(PREMIUM_PACK_MONTHLY)
                openMainActivity()
            }
        }
    }

    private suspend fun fetchWeeklySkuDetails(): SkuDetailsResult {
        ensureConnected()

        // Builds SUBS params for the one-element list [premium_pack_weekly]. The skus label lets
        // the inner block reach the list, since there this is the builder.
        return ArrayList<String>().run skus@{
            add(PREMIUM_PACK_WEEKLY)
            SkuDetailsParams.newBuilder().run {
                setSkusList(this@skus).setType(BillingClient.SkuType.SUBS)
            }
        }.run {
            withContext(Dispatchers.IO) {
                billingClient.querySkuDetails(this@run.build())
            }
        }
    }

    /**
     * Bridges the callback API to a suspend call. The continuation resumes with the client on OK
     * and with an exception otherwise.
     */
    private suspend fun ensureConnected() = suspendCoroutine<BillingClient> {
        if (connected) {
            it.resume(billingClient)
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // Only the flag is cleared here, because the continuation was already resumed
                    // when setup finished.
                    connected = false
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                    if (connected) {
                        it.resume(billingClient)
                    } else {
                        it.resumeWithException(Exception("BillingResponseCode is not OK"))
                    }
                }
            })
        }
    }

    suspend fun hasPremiumPack(): Boolean {
        if (purchasesChecked) {
            return hasPremium
        }
        ensureConnected()
        val result = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)

        // A purchase in the PURCHASED state with either SKU, e.g. skus [premium_pack_monthly],
        // sets hasPremium to true. Other states are skipped.
        for (purchase in result.purchasesList) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            for (sku in purchase.skus) {
                if (sku == PREMIUM_PACK_WEEKLY || sku == PREMIUM_PACK_MONTHLY) {
                    hasPremium = true
                }
            }
        }
        purchasesChecked = true
        return hasPremium
    }

    suspend fun startSubscription(context: BaseActivity, loadedCallback: (() -> Unit)? = null) {
        ensureConnected()
        // Only the weekly subscription is queried
        val result = fetchWeeklySkuDetails()
        val skuDetails =
            result.skuDetailsList?.firstOrNull { it.sku == PREMIUM_PACK_WEEKLY }
            // Called once the query returns, whether or not details were found.
            loadedCallback?.invoke()
        // The response code of launchBillingFlow is not used; the purchase outcome arrives later
        // in purchaseListener.
        skuDetails?.let { skuDetailsValue ->
            BillingFlowParams.newBuilder().run {
                setSkuDetails(skuDetailsValue)
            }.build().also { flowParams ->
                billingClient.launchBillingFlow(context, flowParams).responseCode
            }
            premiumAnalytics.trackStartSubscription(true)
        } ?: run {
            // Records that no weekly details were available, so no billing flow was launched.
            premiumAnalytics.trackStartSubscription(false)
        }
    }
}
