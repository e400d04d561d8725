/*
 * Binds an already decoded bitmap interstitial ad onto an inflated view and reports its
 * impression. It sizes the preview container to the ad's aspect ratio, fills the images, tint and
 * texts, and wires the close, info and call-to-action clicks. The onClose and onClick callbacks
 * are read when a click happens, so they can be assigned before or after show.
 */
package com.fenranex.ads.sdk.android.ads.interstitial.dialog

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenranex.ads.sdk.android.library.R
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.libs.AdsPoliciesDialog
import com.fenranex.ads.sdk.android.track.TrackAdRequest

internal class InterstitialDialogBuilder(private val ad: NewInterstitialBitmapAd, private val referrerItems: HashMap<String, String>) {

  var onClose: (() -> Unit)? = null
  var onClick: (() -> Unit)? = null

  fun show(view: View) {
    view.findViewById<RelativeLayout>(R.id.interstitialAdCloseButton).setOnClickListener {
      this.onClose?.invoke()
    }
    // Layout
    val layoutScale = view.findViewById<ImageView>(R.id.interstitialAdPreviewImageView).width / ad.previewWith.toFloat()
    val layoutParams = view.findViewById<RelativeLayout>(R.id.interstitialAdPreviewContainer).layoutParams
    // Scales the nominal height by that ratio, e.g. 500 * 0.5 = 250 px, keeping the preview's
    // aspect ratio.
    layoutParams.height = (ad.previewHeight.toFloat() * layoutScale).toInt()
    // Reassigning the params, rather than only mutating them, makes the container request a new
    // layout with the new height.
    view.findViewById<RelativeLayout>(R.id.interstitialAdPreviewContainer).layoutParams = layoutParams
    // Images
    view.findViewById<ImageView>(R.id.interstitialAdLogoImageView).setImageBitmap(ad.logoBitmap)
    view.findViewById<ImageView>(R.id.interstitialAdPreviewImageView).setImageBitmap(ad.previewBitmap)
    view.findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton).setImageBitmap(ad.ctaBitmap)
    view.findViewById<LinearLayout>(R.id.interstitialAdContainer).visibility = View.VISIBLE
    val buttonColor = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.adsColorInterstitialAdDarkGreen))
    view.findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton).backgroundTintList = buttonColor
    // Texts
    view.findViewById<TextView>(R.id.interstitialAdTitleTextView).text = ad.title
    view.findViewById<TextView>(R.id.interstitialAdDescriptionTextView).text = ad.description
    // A null ctaTitle falls back to the localized install string.
    view.findViewById<TextView>(R.id.interstitialAdCallToActionTextView).text = ad.ctaTitle ?: view.context.getString(R.string.ads_install)
    // Bring to front
    view.findViewById<LinearLayout>(R.id.interstitialAdCallToActionContainer).bringToFront()
    // Ad info alert dialog
    view.findViewById<RelativeLayout>(R.id.interstitialAdInfo).setOnClickListener {
      AdsPoliciesDialog(view.context).show()
    }
    // Reported once per show call, as soon as the views are bound.
    TrackAdRequest.shown(ad.adId)
    view.findViewById<FloatingActionButton>(R.id.interstitialAdCallToActionFloatingActionButton).setOnClickListener {
        // The installer gets the caller's referrer items; if it throws, neither click tracking nor
        // onClick runs.
        AdsHelper.launchInstaller(view.context, ad, referrerItems)
        TrackAdRequest.clicked(ad)
        this.onClick?.invoke()
    }
  }
}
