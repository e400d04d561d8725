/*
 * Shows a loaded bitmap interstitial as a full-screen dialog and reports its lifecycle to an
 * InterstitialAdListener. The flow is create, set listener, load, wait for onLoaded, then showAd.
 * load stores the ad and its UTM params, and showAd shows the fragment only once both are set.
 * When the view exists, a posted task builds an InterstitialDialogBuilder, sends clicks to the
 * listener and closes through hide. Every dismissal calls onClosed. The activity is held in
 * portrait while the dialog is resumed and released to full sensor on pause.
 */
package com.fenranex.ads.sdk.android.ads.interstitial.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.fenranex.ads.sdk.android.ads.interstitial.NewInterstitialAdBitmapRequest
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.library.R

class InterstitialDialogAd: DialogFragment(){

    companion object {
        private const val TAG = "InterstitialDialogAd"

        // Creator
        fun create(): InterstitialDialogAd {
            return InterstitialDialogAd()
        }
    }

    // Properties
    var listener: InterstitialAdListener? = null
    /**
     * Assigned before params in load, so if getDefaultUTM throws, ad is set but params stays null
     * and isReady returns false.
     */
    private var ad: NewInterstitialBitmapAd? = null
    private var params: HashMap<String, String>? = null

    // Custom interface for callback
    interface InterstitialAdListener {
        fun onLoaded()
        fun onError(error: AdException)
        fun onClick()
        fun onClosed()
    }

    internal fun hide() {
        // Dismisses only a dialog that is showing, so calling hide on one not yet shown does
        // nothing.
        if (getDialog() != null && getDialog()!!.isShowing()) {
            dismiss()
        }
    }

    // Public methods
    fun isReady(): Boolean {
        return ad != null && params != null
    }

    // Public methods
    fun load() {
        val request = NewInterstitialAdBitmapRequest()
        request.setListener { ad, e ->
            if (e == null) {
                this@InterstitialDialogAd.ad = ad
                try {
                    this@InterstitialDialogAd.params = AdsHelper.getDefaultUTM(this@InterstitialDialogAd.ad!!)
                    this@InterstitialDialogAd.listener?.onLoaded()
                } catch (error: Exception) {
                    this@InterstitialDialogAd.listener?.onError(AdException(error))
                }
            } else {
                // The request's error is wrapped in a new AdException before it reaches the
                // listener.
                this@InterstitialDialogAd.listener?.onError(AdException(e))
            }
        }
        request.request()
    }

    // Dialog flow methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style must be set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AdsFullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass view is discarded; the dialog always uses this layout.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.view_ad_interstitial_dialog_simple,
            container,
            false
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Fires on every dismissal, including the hide calls from the failed-show paths below, so
        // onClosed can follow without any prior onClick.
        this@InterstitialDialogAd.listener?.onClosed()
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        // Undoes the portrait lock from onResume when the dialog loses focus.
        getActivity()?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        getActivity()?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onStart() {
        super.onStart()
        if(getDialog() != null) {
            // Sets the window to match the parent in onStart, once the dialog's window exists.
            val window: Window? = getDialog()!!.getWindow()
            if (window != null) {
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getDialog() != null) {
            view.setPadding(0, 0, 0, 0)
            view.requestLayout()
        }

        // Show the ad popup
        view.post {
            try {
                if (this@InterstitialDialogAd.ad != null) {
                    val builder = InterstitialDialogBuilder(
                            this@InterstitialDialogAd.ad!!, this@InterstitialDialogAd.params!!)
                    builder.onClick = {
                        this@InterstitialDialogAd.listener?.onClick()
                    }
                    builder.onClose = {
                        this@InterstitialDialogAd.hide()
                    }
                    builder.show(view)
                } else {
                    // With no loaded ad the dialog closes at once, which still triggers onClosed.
                    this@InterstitialDialogAd.hide()
                }
            } catch (error: Exception) {
                this@InterstitialDialogAd.hide()
            }
        }
    }

    // Show the ad
    fun showAd(context: AppCompatActivity) {
        // The isAdded check keeps a second call from adding the same fragment again while it is
        // shown.
        if (this.isReady() && !this.isAdded) {
            val transaction: FragmentTransaction = context.supportFragmentManager.beginTransaction()
            this.show(transaction, TAG)
        }
    }
}
