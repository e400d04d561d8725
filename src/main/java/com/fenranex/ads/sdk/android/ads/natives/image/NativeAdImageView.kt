/*
 * Renders one native ad into the given layout as soon as it is constructed. init inflates the XML
 * layout chosen by size, looks up the child views and wires the click handlers, then calls show().
 * show() sizes the layout, fills in the text and images, notifies the listener and records the
 * impression. A click on the ad container notifies the listener, launches the installer and
 * records the click. The info area opens the policies dialog instead.
 */
package com.fenranex.ads.sdk.android.ads.natives.image

import android.app.Activity
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenranex.ads.sdk.android.ads.natives.NativeAdListener
import com.fenranex.ads.sdk.android.ads.natives.NativeAdRequest
import com.fenranex.ads.sdk.android.items.request.NativeAd
import com.fenranex.ads.sdk.android.library.R
import com.fenranex.ads.sdk.android.libs.AdPreviewImageFitResizer
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.libs.AdsPoliciesDialog
import com.fenranex.ads.sdk.android.track.TrackAdRequest

class NativeAdImageView(
    private val context: Activity, private val ad: NativeAd,
    private val size: NativeAdRequest.Size, private val layout: ViewGroup,
    private var listener: NativeAdListener?
) : View.OnClickListener {

    private var referrerItems: HashMap<String, String>? = null
    /**
     * Set only for SIZE_320. While it stays null, show() skips the preview image.
     */
    private var previewImageView: ImageView? = null
    private val bodyContainerLinearLayout: LinearLayout
    private val logoImageView: ImageView
    private val titleTextView: TextView
    private val descriptionTextView: TextView
    private var containerRelativeLayout: RelativeLayout
    private val ctaTextView: TextView
    private val nativeAdDescriptionContainerRelativeLayout: RelativeLayout
    private val adsInfoRelativeLayout: RelativeLayout

    /**
     * Divides by the system density and truncates, so 480 px at density 3.0 gives 160.
     */
    private fun pxToDp(px: Int): Int {
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * getDimension returns pixels as a float, truncated here. This replaces the zero height that
     * NativeAdRequest.initializeView set. The else branch covers SIZE_100.
     */
    private fun setLayoutSize() {
        when (size) {
            NativeAdRequest.Size.SIZE_132 -> {
                val layoutHeight = context.resources.getDimension(R.dimen.nativeAd132hHeight).toInt()
                layout.layoutParams.height = layoutHeight
            }
            NativeAdRequest.Size.SIZE_320 -> {
                val layoutHeight = context.resources.getDimension(R.dimen.nativeAd320hHeight).toInt()
                layout.layoutParams.height = layoutHeight
            }
            else -> {
                val layoutHeight = context.resources.getDimension(R.dimen.nativeAd100hHeight).toInt()
                layout.layoutParams.height = layoutHeight
            }
        }
    }

    private fun show() {
        setLayoutSize()

        // An empty value or the literal string "null" counts as missing, and the inflated layout's
        // default text is then kept.
        if (ad.ctaTitle != null && ad.ctaTitle != "" && ad.ctaTitle != "null")
            ctaTextView.text = ad.ctaTitle

        if (ad.description != null && ad.description != "" && ad.description != "null")
            descriptionTextView.text = ad.description

        titleTextView.text = ad.title
        logoImageView.setImageBitmap(ad.logoBitmap)
        if (ad.previewBitmap != null && previewImageView != null) {
            // Resize after layout so the preview fits the maximum height
            previewImageView!!.post {
                val previewMaxHeight =
                    pxToDp(context.resources.getDimensionPixelSize(R.dimen.nativeAd320PreviewMaxHeight))

                val previewWidth = ad.previewWith
                val previewHeight = ad.previewHeight
                val resizer =
                    AdPreviewImageFitResizer(previewImageView!!, previewMaxHeight, previewWidth, previewHeight)
                resizer.resize()
                previewImageView?.setImageBitmap(
                    ad.previewBitmap
                )
            }
        }
        // These run right away, before the posted preview resize.
        listener?.onShow()
        TrackAdRequest.shown(ad.adId)
    }

    override fun onClick(v: View) {
        // Click on ad
        if (v.id == R.id.nativeAdContainerRelativeLayout) {
            listener?.onClick()
            AdsHelper.launchInstaller(context, ad, referrerItems)
            TrackAdRequest.clicked(ad)
        }
    }

    /**
     * show() runs last because it reads the views assigned above.
     */
    init {
        val layoutInflater = LayoutInflater.from(this.layout.context)

        // Choose layout based on Ad Banner size
        when (size) {
            // Inflating with a null root ignores the root's layout_* attributes, so addView gives
            // it default layout params.
            NativeAdRequest.Size.SIZE_100 -> this.layout.addView(
                layoutInflater.inflate(R.layout.view_ad_native_image_100h, null)
            )
            NativeAdRequest.Size.SIZE_132 -> this.layout.addView(
                layoutInflater.inflate(R.layout.view_ad_native_image_132h, null)
            )
            NativeAdRequest.Size.SIZE_320 -> {
                this.layout.addView(
                    layoutInflater.inflate(R.layout.view_ad_native_image_320h, null)
                )
                previewImageView = this.layout.findViewById(R.id.nativeAdPreviewImageView)
            }
        }
        // NativeAdRequest.show clears `layout` first, so these ids resolve to the views just
        // inflated. Each id must exist in all three XML layouts, or assigning null to these
        // non-null properties throws, and NativeAdRequest.show catches that.
        bodyContainerLinearLayout = layout.findViewById(R.id.nativeAdBodyBodyContainerLinearLayout)
        logoImageView = layout.findViewById(R.id.nativeAdLogoImageView)
        titleTextView = layout.findViewById(R.id.nativeAdTitleTextView)
        descriptionTextView = layout.findViewById(R.id.nativeAdDescriptionTextView)

        containerRelativeLayout = layout.findViewById(R.id.nativeAdContainerRelativeLayout)
        ctaTextView = layout.findViewById(R.id.nativeAdCtaTextView)

        // Configure Listener
        containerRelativeLayout.setOnClickListener(this)
        nativeAdDescriptionContainerRelativeLayout =
            layout.findViewById(R.id.nativeAdDescriptionContainerRelativeLayout)

        adsInfoRelativeLayout = layout.findViewById(R.id.adsInfoRelativeLayout)
        // The info area opens the policies dialog and is not treated as an ad click.
        adsInfoRelativeLayout.setOnClickListener {
            AdsPoliciesDialog(context).show()
        }

        show()
    }
}
