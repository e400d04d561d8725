/*
 * Builds a simple banner ad inside a host ViewGroup, fills it once the logo image has downloaded,
 * and hands the text blocks to BannerAdSimpleRotation. The constructor inflates the layout, looks
 * up its views, wires click handling and immediately starts loading. On success the host gets its
 * height and the listener is told the ad loaded. The fields are then populated, a show event is
 * tracked and rotation starts. A tap on the main container notifies the listener, opens the
 * installer, tracks the click, collapses the banner, stops rotation and calls the request object
 * again.
 */
package com.fenranex.ads.sdk.android.ads.banner.simple

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenranex.ads.sdk.android.ads.banner.BannerAdListener
import com.fenranex.ads.sdk.android.ads.banner.BannerAdRequest
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.BannerAd
import com.fenranex.ads.sdk.android.library.R
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.libs.AdsPoliciesDialog
import com.fenranex.ads.sdk.android.libs.MultiImageLoader
import com.fenranex.ads.sdk.android.track.TrackAdRequest

@Suppress("MemberVisibilityCanBePrivate")
class BannerAdSimpleView(private val context: Activity,
                         private val bannerRequest: BannerAdRequest,
                         private val ad: BannerAd,
                         private val layout: ViewGroup,
                         private var listener: BannerAdListener?) : View.OnClickListener {

    private val logoImageView: ImageView
    private val titleTextView: TextView
    private val descriptionTextView: TextView
    private val containerRelativeLayout: RelativeLayout
    private val ctaTextView: TextView
    private val textBlockContainerRelativeLayout: RelativeLayout
    private val textBlock1LinearLayout: LinearLayout
    private val textBlock2LinearLayout: LinearLayout
    private val textBlock3LinearLayout: LinearLayout
    private val titleTextBlock2TextView: TextView
    private val line1TextBlock3TextView: TextView
    private val line2TextBlock3TextView: TextView
    private val adsInfoRelativeLayout: RelativeLayout
    private val bannerAdSimpleRotation: BannerAdSimpleRotation
    /**
     * Stays null until the logo loads successfully, so a click before that passes null to
     * launchInstaller.
     */
    private var referrerItems: HashMap<String, String>? = null

    init {
        val inflater = LayoutInflater.from(layout.context)
        // The view is inflated without a parent, so the root's layout_ attributes in the XML are
        // not applied and addView attaches it with default parameters. The lookups below search
        // the whole host layout, not only the inflated view.
        layout.addView(inflater.inflate(R.layout.view_ad_banner_default, null))
        logoImageView = layout.findViewById(R.id.bannerAdSimpleLogoImageView) as ImageView
        titleTextView = layout.findViewById(R.id.bannerAdSimpleBlock1TitleTextView) as TextView
        descriptionTextView = layout.findViewById(R.id.bannerAdSimpleBlock1DescriptionTextView) as TextView
        containerRelativeLayout = layout.findViewById(R.id.bannerAdSimpleContainerRelativeLayout) as RelativeLayout
        ctaTextView = layout.findViewById(R.id.bannerAdSimpleCTATextView) as TextView
        // The banner itself is the click listener, and onClick filters on the container's id.
        containerRelativeLayout.setOnClickListener(this.getInstance())
        textBlockContainerRelativeLayout = layout.findViewById(
                R.id.bannerAdSimpleTextBlockContainerRelativeLayout) as RelativeLayout
        textBlock1LinearLayout = layout.findViewById(R.id.bannerAdSimpleTextBlock1LinearLayout) as LinearLayout
        textBlock2LinearLayout = layout.findViewById(R.id.bannerAdSimpleTextBlock2LinearLayout) as LinearLayout
        textBlock3LinearLayout = layout.findViewById(R.id.bannerAdSimpleTextBlock3LinearLayout) as LinearLayout
        titleTextBlock2TextView = layout.findViewById(R.id.bannerAdSimpleBlock2TitleTextView) as TextView
        line1TextBlock3TextView = layout.findViewById(R.id.bannerAdSimpleBlock3Line1TextView) as TextView
        line2TextBlock3TextView = layout.findViewById(R.id.bannerAdSimpleBlock3Line2TextView) as TextView

        adsInfoRelativeLayout = layout.findViewById(R.id.ads_info_relative_layout) as RelativeLayout
        // The info area opens the policies dialog and is not tracked as an ad click.
        adsInfoRelativeLayout.setOnClickListener { AdsPoliciesDialog(context).show() }

        this.bannerAdSimpleRotation = BannerAdSimpleRotation(textBlock1LinearLayout,
                textBlock2LinearLayout, textBlock3LinearLayout)
        // Called last so that every view and the rotation helper are assigned before the load
        // callback can use them.
        load()
    }

    private fun load() {
        val images = HashMap<String, String>()
        // Throws if the ad has no image URL. The key "logo" is the one read back from the result
        // below.
        images["logo"] = ad.imageUrl!!
        MultiImageLoader(images, object : MultiImageLoader.MultiImageLoaderListener {
            override fun done(result: MultiImageLoader.MultiImageLoaderResult?, e: AdException?) {
                if (e != null) {
                    listener?.onError(e)
                } else {
                    referrerItems = AdsHelper.getDefaultUTM(ad)
                    // The host's height is set to the logo dimension, and a click sets it back to
                    // 0.
                    val height = context.resources.getDimension(R.dimen.bannerAdSimpleLogoSize).toInt()
                    layout.layoutParams.height = height
                    // onLoaded fires before show, so at that moment the texts and the logo are not
                    // yet set.
                    listener?.onLoaded()
                    // Throws if the result is null or has no bitmap under "logo".
                    val logoBitmap = result?.get("logo")!!
                    show(logoBitmap)
                    bannerAdSimpleRotation.startBannerRotation(ad.isApp)
                }
            }
        })
    }

    private fun show(logoBitmap: Bitmap) {
        // Each optional text is applied only when it is non-null, non-empty and not the literal
        // string "null"; otherwise the view keeps the text it was inflated with.
        if (ad.ctaTitle != null && !ad.ctaTitle.equals("") && !ad.ctaTitle.equals("null")) {
            ctaTextView.text = ad.ctaTitle
        }
        if (ad.description != null && !ad.description.equals("") && !ad.description.equals("null")) {
            descriptionTextView.text = ad.description
        }
        if (ad.bannerDetailLine1 != null && !ad.bannerDetailLine1.equals("") && !ad.bannerDetailLine1.equals("null")) {
            line1TextBlock3TextView.text = ad.bannerDetailLine1
        }
        if (ad.bannerDetailLine2 != null && !ad.bannerDetailLine2.equals("") && !ad.bannerDetailLine2.equals("null")) {
            line2TextBlock3TextView.text = ad.bannerDetailLine2
        }
        // All four logo paddings read the same dimension resource.
        val paddingLeft = context.resources.getDimension(R.dimen.bannerAdSimpleLogoPadding).toInt()
        val paddingTop = context.resources.getDimension(R.dimen.bannerAdSimpleLogoPadding).toInt()
        val paddingRight = context.resources.getDimension(R.dimen.bannerAdSimpleLogoPadding).toInt()
        val paddingBottom = context.resources.getDimension(R.dimen.bannerAdSimpleLogoPadding).toInt()
        val paddingTextBlockContainer = context.resources.getDimension(
                R.dimen.bannerAdSimpleTextContainerHorizontalPadding).toInt()
        // Without alpha, the logo gets no padding and the text container is pushed right by the
        // logo padding plus its own horizontal padding. With alpha, the logo is padded on every
        // side and the container gets only its horizontal padding. For example, a logo padding of
        // 8 and a container padding of 12 give a left padding of 20 in the first case and 12 in
        // the second.
        if (!ad.logoHasAlpha) {
            logoImageView.setPadding(0, 0, 0, 0)
            textBlockContainerRelativeLayout.setPadding(paddingLeft + paddingTextBlockContainer, 0, 0, 0)
        } else {
            logoImageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            textBlockContainerRelativeLayout.setPadding(paddingTextBlockContainer, 0, 0, 0)
        }
        // The title goes into both block 1 and block 2, so it is shown whichever of those blocks
        // the rotation is displaying.
        titleTextView.text = ad.title
        titleTextBlock2TextView.text = ad.title
        logoImageView.setImageBitmap(logoBitmap)
        // Tracked once per successful load, after the views are filled.
        TrackAdRequest.shown(ad.adId)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.bannerAdSimpleContainerRelativeLayout) {
            listener?.onClick()
            AdsHelper.launchInstaller(context, ad, referrerItems)
            TrackAdRequest.clicked(ad)
            // The banner is collapsed, and rotation is paused so the hidden blocks stop being
            // animated.
            layout.layoutParams.height = 0
            bannerAdSimpleRotation.pauseBannerRotation()
            // After this banner is collapsed, the same request object is asked for a new banner.
            bannerRequest.request()
        }
    }

    /**
     * Returns this, which init uses to register the banner as the container's click listener.
     */
    private fun getInstance(): BannerAdSimpleView {
        return this
    }
}
