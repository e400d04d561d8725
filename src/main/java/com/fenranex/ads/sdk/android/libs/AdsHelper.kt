package com.fenranex.ads.sdk.android.libs

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.items.request.NormalAd

object AdsHelper {

    /**
     * The UTM values that tell the advertiser which app and ad brought the install.
     */
    fun getDefaultUTM(ad: NormalAd): HashMap<String, String> = hashMapOf(
        "utm_source" to (Ads.getInstance()?.context?.packageName ?: ""),
        "utm_medium" to "ads",
        "utm_campaign" to (ad.adId ?: "")
    )

    /**
     * Opens the ad's directUrl (usually its store page); the UTM items, when given, go in its
     * referrer parameter.
     */
    fun launchInstaller(context: Context, ad: NormalAd, referrerItems: HashMap<String, String>?) {
        val uri = Uri.parse(ad.directUrl).buildUpon()
        referrerItems?.let { items ->
            uri.appendQueryParameter("referrer", items.entries.joinToString("&") { "${it.key}=${it.value}" })
        }
        context.startActivity(Intent(Intent.ACTION_VIEW, uri.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
