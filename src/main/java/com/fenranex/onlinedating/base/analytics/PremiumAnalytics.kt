/*
 * Sends premium-purchase funnel events to Firebase Analytics. Every event uses the name
 * premium_event, and an action parameter tells them apart. Each method builds a fresh Bundle, adds
 * its action and one detail field, and logs it through the firebaseAnalytics taken from the
 * NewAnalytics passed in. Calls are independent, so they can come in any order. An exception
 * thrown while building or logging is swallowed, and the method returns null instead of Unit.
 */
package com.fenranex.onlinedating.base.analytics

import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

class PremiumAnalytics(analytics: NewAnalytics) {
    /**
     * Read once at construction, so every event from this instance goes to the same analytics
     * object that the NewAnalytics held at that moment.
     */
    private val firebaseAnalytics = analytics.firebaseAnalytics

    /**
     * The try block's value is what logEvent returns, so the result is Unit when logging finishes
     * and null when anything in the block throws. Callers can spot a dropped event by the null.
     * The version defaults to 1 and is sent as popup_version.
     */
    fun trackShowPopup(version: Int = 1): Unit? {
        return try {
            val bundle = Bundle()
            bundle.putString("action", "show_popup")
            bundle.putInt("popup_version", version)
            firebaseAnalytics.logEvent("premium_event", bundle)
        } catch (e: Exception) {
            null
        }
    }

    fun trackClosePopup(version: Int = 1): Unit? {
        return try {
            val bundle = Bundle()
            bundle.putString("action", "close_popup")
            bundle.putInt("popup_version", version)
            firebaseAnalytics.logEvent("premium_event", bundle)
        } catch (e: Exception) {
            null
        }
    }

    fun trackActionButtonPressed(version: Int = 1): Unit? {
        return try {
            val bundle = Bundle()
            bundle.putString("action", "action_button_pressed")
            bundle.putInt("popup_version", version)
            firebaseAnalytics.logEvent("premium_event", bundle)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Turns the Play Billing response code into a readable label, sent as billing_response. Twelve
     * codes are listed, and any other code falls to the else branch, so it is logged as
     * billing_response=unexpected_error.
     */
    fun trackBillingResponse(billingResult: BillingResult): Unit? {
        return try {
            val response = when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> "ok"
                BillingClient.BillingResponseCode.USER_CANCELED -> "user_canceled"
                BillingClient.BillingResponseCode.ERROR -> "error"
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "billing_unavailable"
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "developer_error"
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "feature_not_supported"
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "item_already_owned"
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "item_not_owned"
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "item_unavailable"
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "service_disconnected"
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "service_timeout"
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "service_unavailable"
                else -> "unexpected_error"
            }
            val bundle = Bundle()
            bundle.putString("action", "action_button_pressed")
            bundle.putString("billing_response", response)
            firebaseAnalytics.logEvent("premium_event", bundle)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The name is sent as billing_subscription. With no argument it reports premium_pack_weekly.
     */
    fun trackPurchaseSubscription(subscriptionName: String = "premium_pack_weekly"): Unit? {
        return try {
            val bundle = Bundle()
            bundle.putString("action", "subscription_purchased")
            bundle.putString("billing_subscription", subscriptionName)
            firebaseAnalytics.logEvent("premium_event", bundle)
        } catch (e: Exception) {
            null
        }
    }

    fun trackStartSubscription(success: Boolean): Unit? {
        return try {
            // Both outcomes share the action start_subscription and are told apart only by the
            // start_subscription_result field.
            val result = if (success) "subscription_started" else "subscription_sku_not_found"
            val bundle = Bundle()
            bundle.putString("action", "start_subscription")
            bundle.putString("start_subscription_result", result)
            firebaseAnalytics.logEvent("premium_event", bundle)
        } catch (e: Exception) {
            null
        }
    }

    companion object
}
