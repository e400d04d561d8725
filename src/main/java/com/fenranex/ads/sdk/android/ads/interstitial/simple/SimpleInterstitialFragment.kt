/*
 * Shows an interstitial ad in a fragment that receives the ad as a Parcelable argument.
 * newInstance stores the ad in the arguments, and the lazy property reads it back. onCreateView
 * inflates the layout, and onViewCreated posts load so that it runs once the view exists. load
 * fills the views from the ad's files, through Glide and a background decode, tracks the
 * impression and wires the clicks. The listener hears of clicks and errors, and of closing when
 * the fragment is destroyed.
 */
package com.fenranex.ads.sdk.android.ads.interstitial.simple

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenranex.ads.sdk.android.ads.interstitial.InterstitialAdListener
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.NewInterstitialAd
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.libs.AdsPoliciesDialog
import com.fenranex.ads.sdk.android.track.TrackAdRequest
import com.fenranex.ads.sdk.android.library.R
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class SimpleInterstitialFragment: Fragment() {

  companion object {
    private const val adParam = "ad"
    /**
     * Storing the ad in the arguments keeps it available when the system recreates the fragment; a
     * fragment built any other way has a null ad.
     */
    fun newInstance(ad: NewInterstitialAd): SimpleInterstitialFragment {
      val args = Bundle()
      args.putParcelable(adParam, ad)
      val fragment = SimpleInterstitialFragment()
      fragment.arguments = args
      return fragment
    }
  }

  var listener: InterstitialAdListener? = null

  /**
   * Read from the arguments once, on first access, and cached after that.
   */
  private val ad: NewInterstitialAd? by lazy {
    arguments?.getParcelable(adParam)
  }

  private fun load(context: Context) {
    // Same scaling as in the dialog builder: with a 512 px wide view and previewWith 1024 the
    // scale is 0.5, so a 500 px high preview gets a 250 px container.
    val layoutScale = view?.findViewById<ImageView>(R.id.interstitialAdPreviewImageView)!!.width.toFloat() / ad!!.previewWith.toFloat()
    Glide.with(context).load(ad?.previewFile).into(getView()?.findViewById<ImageView>(R.id.interstitialAdPreviewImageView)!!)
    val layoutParams = getView()?.findViewById<RelativeLayout>(R.id.interstitialAdPreviewContainer)!!.layoutParams
    layoutParams.height = (ad!!.previewHeight.toFloat() * layoutScale).toInt()
    getView()?.findViewById<RelativeLayout>(R.id.interstitialAdPreviewContainer)!!.layoutParams = layoutParams
    Glide.with(context).load(ad?.logoFile).into(getView()?.findViewById<ImageView>(R.id.interstitialAdLogoImageView)!!)
    // The call-to-action image is decoded off the main thread, and the bitmap is posted back to
    // the UI thread; if the view is gone by then, nothing is set.
    doAsync {
      val imgFile = (ad?.ctaFile)
      if (imgFile != null) {
        val imgPath = imgFile.absolutePath
        if (imgPath != null) {
          try {
            val btnImage = BitmapFactory.decodeFile(imgPath)
            uiThread {
              getView()?.findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton)?.setImageBitmap(btnImage)
            }
          } catch (e: Exception) {
          }
        }
      }
    }
    val buttonColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.adsColorInterstitialAdDarkGreen))
    getView()?.findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton)!!.backgroundTintList = buttonColor
    getView()?.findViewById<TextView>(R.id.interstitialAdTitleTextView)!!.text = ad?.title
    getView()?.findViewById<TextView>(R.id.interstitialAdDescriptionTextView)!!.text = ad?.description
    getView()?.findViewById<TextView>(R.id.interstitialAdCallToActionTextView)!!.text = ad?.ctaTitle ?: getString(R.string.ads_install)
    getView()?.findViewById<LinearLayout>(R.id.interstitialAdCallToActionContainer)!!.bringToFront()
    getView()?.findViewById<RelativeLayout>(R.id.interstitialAdInfo)!!.setOnClickListener {
      // Opens the policies dialog only while the fragment is still attached.
      if (isAdded) {
        AdsPoliciesDialog(context).show()
      }
    }
    // The impression is counted when load runs, possibly before the call-to-action image is
    // decoded.
    TrackAdRequest.shown(ad?.adId)
    getView()?.findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton)!!.setOnClickListener {
      try {
        // Unlike the dialog builder, the referrer items are derived from the ad itself. Any
        // failure while launching or tracking goes to onError, and onClick is then skipped.
        val referrerDynamicUTMItems = AdsHelper.getDefaultUTM(ad!!)
        AdsHelper.launchInstaller(context, ad!!, referrerDynamicUTMItems)
        TrackAdRequest.clicked(ad!!)
        this.listener?.onClick()
      } catch (ex: Exception) {
        Log.e("ERr", ex.message.toString())
        this.listener?.onError(AdException(ex))
      }
    }
  }

  private fun populate(inflater: LayoutInflater, container: ViewGroup?): View  {
    return inflater.inflate(R.layout.view_ad_interstitial_fragment_simple, container, false)
  }

  /**
   * Divides pixels by the system display density and truncates, e.g. 300 px at density 2.0 gives
   * 150.
   */
  private fun Int.pxToDp(): Int {
    val metrics = Resources.getSystem().displayMetrics
    return (this / metrics.density).toInt()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    val inflater = LayoutInflater.from(activity)
    populate(inflater, view as ViewGroup)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return populate(inflater = inflater, container = container)
  }

  override fun onDestroy() {
    // The listener hears of closing before the base class tears down.
    this.listener?.onClosed()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Posting queues load behind the current main-thread work, normally after the first layout
    // pass, so the preview width used for scaling is measured. With no context, load is skipped,
    // and exceptions go to the listener.
    view.post {
      try {
        this.context?.let { this.load(it) }
      } catch (ex: Exception) {
        this.listener?.onError(AdException(ex))
      }
    }
  }
}
