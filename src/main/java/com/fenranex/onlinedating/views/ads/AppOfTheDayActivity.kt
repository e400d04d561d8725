/*
 * Shows one native ad from the ads SDK as the app of the day. onCreate requests a 320-size ad. On
 * success, AdBinder hides the progress and welcome views, records the show, wires the click and
 * fills in the ad fields. On error, the progress bar is replaced by the welcome text, and the
 * companion's open records the visit before starting the screen.
 */
package com.fenranex.onlinedating.views.ads

import android.os.Bundle
import android.view.View
import com.fenranex.ads.sdk.android.ads.natives.NativeAdListener
import com.fenranex.ads.sdk.android.ads.natives.NativeAdRequest
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.NativeAd
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.track.TrackAdRequest
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.databinding.ActivityAppOfTheDayBinding
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.SharedPreferencesHelper

class AppOfTheDayActivity : BaseActivity() {

    lateinit var binding: ActivityAppOfTheDayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppOfTheDayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setBackArrow(binding.toolbar)

        // AdBinder is an inner class so it can reach binding, and it is created before the request
        // so the listener can call it.
        val adBinder =  AdBinder()
        val request = NativeAdRequest(this, NativeAdRequest.Size.SIZE_320)
        request.listener = object : NativeAdListener {
            override fun onLoaded(ad: NativeAd) {
                adBinder.bindAd(ad)
            }

            override fun onError(e: AdException) {
                Logger.error(e)
                binding.contentAppOfTheDay.progressBar.visibility = View.GONE
                binding.contentAppOfTheDay.welcomeTextView.visibility = View.VISIBLE
            }

            override fun onClick() {

            }

            override fun onShow() {

            }
        }
        // The request starts only after the listener is set, so every result, load or error, goes
        // through it.
        request.request()
    }

    inner class AdBinder : (NativeAd) ->Unit {
        override fun invoke(p1: NativeAd) {
            bindAd(p1)
        }
        fun bindAd(ad : NativeAd) {

            binding.contentAppOfTheDay.welcomeTextView.visibility = View.GONE
            binding.contentAppOfTheDay.progressBar.visibility = View.GONE

            // The show is recorded once each time an ad is bound, before any click can happen.
            TrackAdRequest.shown(ad.adId)

            // A click first records the click for this ad, then launches its installer with the
            // ad's default UTM values.
            binding.contentAppOfTheDay.actionButton.setOnClickListener {
                TrackAdRequest.clicked(ad)
                AdsHelper.launchInstaller(this@AppOfTheDayActivity, ad, AdsHelper.getDefaultUTM(ad))
            }

            binding.contentAppOfTheDay.logoImageView.setImageBitmap(ad.logoBitmap)
            binding.contentAppOfTheDay.previewImageView.setImageBitmap(ad.previewBitmap)
            binding.contentAppOfTheDay.ctaTextView.text = ad.ctaTitle
            binding.contentAppOfTheDay.titleTextView.text = ad.title
            binding.contentAppOfTheDay.bodyTextView.text = ad.description
            binding.contentAppOfTheDay.adContainer.visibility = View.VISIBLE

        }
    }

    companion object {
        fun open(context: BaseActivity) {
            // The flag is read before the seen-at time is updated, so it reflects the state before
            // this visit; when it was true, RxBus tells the conversation list to refresh.
            val updateConversationsList = SharedPreferencesHelper.getInstance().mustShowConversationsListAppOfTheDay()
            SharedPreferencesHelper.getInstance().updateConversationsListAppOfTheDaySeenAt()
            if (updateConversationsList) {
                RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_CONVERSATION_LIST_UPDATED))
            }
            context.open(AppOfTheDayActivity::class.java)
        }
    }
}
