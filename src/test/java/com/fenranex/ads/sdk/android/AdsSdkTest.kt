/*
 * Runs the ads SDK under Robolectric against an in-process AdsServer. Each test triggers an ad or
 * a broadcast, waits with waitFor until the server has recorded the expected posts, and then
 * inspects the inflated views or the activity that was started. setUp initializes Ads with the
 * server URL and age/gender targeting, and gives each test a plain Activity whose content is a
 * FrameLayout container. Tracking checks go through tracked(), which looks for /ads/track posts
 * for ad-1 with a given status. tearDown stops the server after every test.
 */
package com.fenranex.ads.sdk.android

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenranex.ads.sdk.android.ads.banner.BannerAdRequest
import com.fenranex.ads.sdk.android.ads.interstitial.InterstitialAdListener
import com.fenranex.ads.sdk.android.ads.interstitial.NewInterstitialAdRequest
import com.fenranex.ads.sdk.android.ads.interstitial.dialog.InterstitialDialogAd
import com.fenranex.ads.sdk.android.ads.interstitial.simple.SimpleInterstitialFragment
import com.fenranex.ads.sdk.android.ads.natives.NativeAdListener
import com.fenranex.ads.sdk.android.ads.natives.NativeAdRequest
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.base.AdsPreferences
import com.fenranex.ads.sdk.android.items.request.NativeAd
import com.fenranex.ads.sdk.android.items.request.NewInterstitialAd
import com.fenranex.ads.sdk.android.library.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.fenranex.onlinedating.views.ads.AppOfTheDayActivity
import com.fenranex.onlinedating.views.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ads.AdsServer

/** The ads SDK against the ads-server stand-in, its targeting included. */
@RunWith(RobolectricTestRunner::class)

class AdsSdkTest {
    /**
     * Started when the test instance is constructed. JUnit builds a new instance for each test
     * method, so each test gets its own server and post log.
     */
    private val server = AdsServer(0).start()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        // deviceProfileAndTargetingSentWithRequest expects these values to arrive as "age" = "30"
        // and "gender" = "female".
        val preferences = AdsPreferences().setAge(30).setGender(AdsPreferences.Gender.FEMALE)
        Ads.init(app, Ads.Builder().server(server.url()).preferences(preferences).build())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Makes the container the activity's content view, so anything an ad adds to it is
        // attached to the window.
        container = FrameLayout(activity).also { activity.setContentView(it) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Returns true once any /ads/track post has ad_id "ad-1" and the given status, so it expects
     * the server's ad to carry that id.
     */
    private fun tracked(status: String) = server.posts("/ads/track").any { it["ad_id"] == "ad-1" && it["status"] == status }

    /**
     * The default onError rethrows the AdException, so tests that don't expect failure don't
     * silently ignore one.
     */
    private fun nativeRequest(onLoaded: (NativeAd) -> Unit = {}, onError: (AdException) -> Unit = { throw it }) =
        NativeAdRequest(activity, NativeAdRequest.Size.SIZE_320).apply {
            listener = object : NativeAdListener {
                override fun onLoaded(ad: NativeAd) = onLoaded(ad)
                override fun onError(adException: AdException) = onError(adException)
                override fun onShow() {}
                override fun onClick() {}
            }
        }

    /**
     * Reads the text of a TextView found under root, which defaults to the activity's container.
     */
    private fun text(id: Int, root: View = container) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun bannerShownAndClickOpensInstallerWithUtm() {
        BannerAdRequest(activity, container, null).request()
        waitFor { tracked("shown") }
        assertEquals("Test app", text(R.id.bannerAdSimpleBlock1TitleTextView))
        assertEquals("Free", text(R.id.bannerAdSimpleBlock3Line1TextView))
        container.findViewById<View>(R.id.bannerAdSimpleContainerRelativeLayout).performClick()
        waitFor { tracked("clicked") }
        // the click also asks for the next banner
        waitFor { server.posts("/ads/track").count { it["status"] == "shown" } == 2 }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Splits the referrer on "&" and keeps the utm_campaign part. For example,
        // "utm_source=s&utm_campaign=ad-1" yields "utm_campaign=ad-1".
        assertEquals("utm_campaign=ad-1", opened.data!!.getQueryParameter("referrer")!!.split("&").first { it.startsWith("utm_campaign") })
    }

    @Test
    fun nativeShownWithImagesAndClickTracked() {
        var ad: NativeAd? = null
        val request = nativeRequest(onLoaded = { ad = it })
        request.request()
        waitFor { ad != null }
        // The preview image must already be loaded by the time onLoaded fires.
        assertNotNull(ad!!.previewBitmap)
        request.show(container, ad)
        waitFor { tracked("shown") }
        assertEquals("A test ad", text(R.id.nativeAdDescriptionTextView))
        container.findViewById<View>(R.id.nativeAdContainerRelativeLayout).performClick()
        waitFor { tracked("clicked") }
        assertEquals("market://details?id=org.example.ad", shadowOf(activity).nextStartedActivity.dataString)

        // shown again in another container, the ad moves there
        val other = FrameLayout(activity)
        request.show(other, ad)
        // Showing the same ad in a second container moves the request's single layout into that
        // container, rather than inflating a copy.
        assertEquals(other, request.layout.parent)
        waitFor { other.findViewById<TextView>(R.id.nativeAdDescriptionTextView) != null }
        assertEquals("A test ad", text(R.id.nativeAdDescriptionTextView, other))
    }

    @Test
    fun appOfTheDayShowsTheNative320AdAndItsCtaOpensTheInstaller() {
        val screen = Robolectric.buildActivity(AppOfTheDayActivity::class.java).setup().get()
        waitFor { tracked("shown") }
        assertEquals("A test ad", text(R.id.bodyTextView, screen.window.decorView))
        screen.findViewById<View>(R.id.actionButton).performClick()
        waitFor { tracked("clicked") }
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun adLackingRequiredFieldIsRefusedByFieldsValidator() {
        // Removes a field from the served ad. The load must then fail with an error that names
        // FieldsValidator, and no tracking may be posted.
        server.ad.remove("directUrl")
        var error: AdException? = null
        nativeRequest(onError = { error = it }).request()
        waitFor { error != null }
        assertTrue(error!!.message!!.contains("FieldsValidator"))
        assertTrue(server.posts("/ads/track").isEmpty())
    }

    @Test
    fun interstitialFilesDownloadedAndFragmentShown() {
        var ad: NewInterstitialAd? = null
        // Stores the ad when one arrives and otherwise throws the error. The e!! raises
        // NullPointerException if both arguments are null.
        NewInterstitialAdRequest().apply { listener = { a, e -> ad = a ?: throw e!! } }.request()
        waitFor { ad != null }
        assertTrue(ad!!.logoFile!!.exists())
        // setTheme runs on the built activity before setup() drives it through onCreate, so the
        // theme applies to the views inflated afterwards.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AdsFullScreenDialogStyle) }.setup().get()
        // commitNow adds the fragment synchronously, so its views exist before the wait begins.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SimpleInterstitialFragment.newInstance(ad!!)).commitNow()
        waitFor { tracked("shown") }
        assertEquals("Test app", text(R.id.interstitialAdTitleTextView, host.window.decorView))
    }

    @Test
    fun interstitialDialogLoadsAndShows() {
        val dialog = InterstitialDialogAd.create()
        var loaded = false
        dialog.listener = object : InterstitialDialogAd.InterstitialAdListener {
            override fun onLoaded() { loaded = true }
            override fun onError(error: AdException) = throw error
            override fun onClick() {}
            override fun onClosed() {}
        }
        dialog.load()
        waitFor { loaded }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AdsFullScreenDialogStyle) }.setup().get()
        dialog.showAd(host)
        waitFor { tracked("shown") }
        // Reads the title from the dialog fragment's own view, not from the host activity.
        assertEquals("Test app", text(R.id.interstitialAdTitleTextView, dialog.requireView()))
    }

    @Test
    fun installReferrerBroadcastIsRegistered() {
        // Sends the Play Store install-referrer broadcast with a referrer extra. The SDK is
        // expected to forward it together with the app's package name.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend"))
        waitFor { server.posts("/referrer/register").isNotEmpty() }
        val form = server.posts("/referrer/register")[0]
        assertEquals(app.packageName, form["package"])
        assertEquals("utm_source=friend", form["referrer"])
    }

    @Test
    fun deviceProfileAndTargetingSentWithRequest() {
        var loaded = false
        nativeRequest(onLoaded = { loaded = true }).request()
        // an image load left running would hold AsyncTask's serial executor for the next test
        waitFor { loaded }
        // Index 0 is the first native request the server received; this test makes only one.
        val form = server.posts("/ads/native")[0]
        listOf("package" to app.packageName, "os_name" to "android", "count" to "1", "gender" to "female", "age" to "30")
            .forEach { (key, value) -> assertEquals(key, value, form[key]) }
        // These values depend on the device, so the test checks only that the keys are present.
        assertTrue(form.keys.containsAll(listOf("locale", "screen_resolution", "ads_system_version", "time_zone")))
    }
}
