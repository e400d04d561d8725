/*
 * Tests the premium pack dialog, the ads gate and the discovery banner under Robolectric. They run
 * against a GraphQL stub server on port 4000, shared by the whole class, and an ads server on 4001
 * that is restarted around every test. Billing has no Play Store here, so the purchase test calls
 * the billing manager's private purchase listener directly with a hand-built Purchase. Analytics
 * events are checked by reading Robolectric's captured log lines under the "FirebaseAnalytics"
 * tag. Code that reads the current session sees a user only after signIn has stored that user's
 * session.
 */
package com.fenranex.onlinedating.views.premium

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.controller.UpdatePremiumSettingsData
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.ads.AdsHelper
import com.fenranex.onlinedating.billing.BillingClientManager
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.MainActivity
import com.fenranex.onlinedating.views.discovery.DiscoveryActivity
import com.fenranex.onlinedating.views.signUpOn
import com.fenranex.onlinedating.views.user.login.LoginActivity
import com.fenranex.onlinedating.views.waitFor
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.ads.AdsServer
import stubs.graphql.GraphqlStubServer

/** Premium pack, the ads gate and the banner waterfall. Billing has no Play Store here. */
@RunWith(RobolectricTestRunner::class)
class PremiumAndAdsTest {
    /**
     * One GraphQL server serves every test in the class; it is started once on port 4000 with no
     * retry loop and stopped after the last test.
     */
    companion object {
        lateinit var server: GraphqlStubServer

        @BeforeClass @JvmStatic fun start() { server = GraphqlStubServer.start(4000) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own AdsServer on
     * 4001, started in startAds and stopped in stopAds.
     */
    private val ads = AdsServer(4001)

    @Before fun startAds() { ads.start() }
    @After fun stopAds() = ads.stop()

    /**
     * Matching is by substring on each captured message, so any log line that contains an event
     * name counts as that event.
     */
    private fun premiumEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    /**
     * Stores the new member's session as the app's current user, so code that reads
     * UserSharePreferences, such as AdsHelper and DiscoveryActivity, acts as that member.
     */
    private fun signIn(name: String, gender: ProfileSettingsGender) =
        signUpOn(server, name, gender).also { UserSharePreferences.currentUser.session = it.session }

    @Test
    fun premiumDialogPurchaseIsAnsweredUnpaidAndAPaidAnswerReopensMain() {
        // no screen opens the dialog yet; it takes any BaseActivity
        val host = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // LoginActivity is used only as a host activity for the dialog.
        PremiumPackDialog(host).show()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // With no Play Store behind billing, tapping the premium offer only closes the dialog; it
        // never starts a subscription.
        dialog.findViewById<View>(R.id.getPremiumContainer)!!.performClick()
        // waitFor keeps advancing the main looper, so the dialog's delayed work gets to run and
        // dismiss it.
        waitFor("dialog closed") { !dialog.isShowing }
        assertTrue(premiumEvents().any { "close_popup" in it })
        assertFalse(premiumEvents().any { "start_subscription" in it })

        // Play's answer to a weekly subscription bought and paid, given to the listener the app handed billing
        val manager = object : KoinComponent {}.inject<BillingClientManager>().value
        // Reads the private field purchaseListener by reflection, so renaming that field breaks
        // this test at runtime, not at compile time.
        val listener = BillingClientManager::class.java.getDeclaredField("purchaseListener")
            .apply { isAccessible = true }.get(manager) as PurchasesUpdatedListener
        // The purchase JSON carries purchaseState 0 and an empty signature string.
        val paid = Purchase("""{"productId":"premium_pack_weekly","purchaseState":0,"purchaseToken":"t1","autoRenewing":true}""", "")
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(paid))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the application's queue of started intents until it finds MainActivity; if the
        // queue runs out first, nextStartedActivity returns null, the sequence ends, and first
        // throws.
        val main = generateSequence { app.nextStartedActivity }.first { it.component?.className == MainActivity::class.java.name }
        // Masks the flags so the check passes whatever other flags are set, as long as CLEAR_TOP
        // is among them.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertTrue(premiumEvents().any { "subscription_purchased" in it && "premium_pack_weekly" in it })
    }

    @Test
    fun adsGateIsOffOnlyForAPremiumUser() {
        val me = signIn("Luis", ProfileSettingsGender.Male)
        // A member who has just signed up has no premium settings yet, so the gate says ads should
        // show.
        assertTrue(AdsHelper.shouldShowAdsAsync().blockingGet())
        // Gives the member premium settings that expire one year from now, written through their
        // own backend client straight to the server.
        runBlocking { me.backend.premiumSettings.updatePremiumSettings(UpdatePremiumSettingsData(10, DateTime.now().plusYears(1))) }
        assertFalse(AdsHelper.shouldShowAdsAsync().blockingGet())
    }

    @Test
    fun discoveryBannerFallsThroughAdmobAndAppBrainToTheHouseBanner() {
        // The signed-in viewer whose discovery screen is opened.
        signIn("Luis", ProfileSettingsGender.Male)
        // A second member already exists on the server when discovery loads.
        signUpOn(server, "Ana", ProfileSettingsGender.Female)
        val screen = Robolectric.buildActivity(DiscoveryActivity::class.java).setup().get()
        val banner = screen.findViewById<RelativeLayout>(R.id.banner)
        // The id of the house banner container comes from the ads library's own R class, not from
        // the app's R class.
        val house = com.fenranex.ads.sdk.android.library.R.id.bannerAdSimpleContainerRelativeLayout
        // Both the view and a "shown" report posted to /ads/track must appear before the wait
        // ends; either one alone keeps it polling.
        waitFor("house banner shown") {
            banner.findViewById<View>(house) != null && ads.posts("/ads/track").any { it["status"] == "shown" }
        }
        // A single child in the banner slot means no earlier network's view was left behind when
        // the house banner replaced it.
        assertEquals(1, banner.childCount)
    }
}
