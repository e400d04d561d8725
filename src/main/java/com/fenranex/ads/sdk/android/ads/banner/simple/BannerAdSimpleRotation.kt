/*
 * Cycles three stacked text blocks of a banner on a timer, sliding one block down out of its place
 * while another slides in from above. startBannerRotation records which cycle to use and posts a
 * runnable on a Handler. Each run reposts itself 4000 ms later before switching blocks, so the
 * loop continues until pauseBannerRotation removes the pending post. A shared counter picks the
 * current step: three steps when the ad is an app, two otherwise. Scheduling and animation are
 * skipped below Honeycomb.
 */
package com.fenranex.ads.sdk.android.ads.banner.simple

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.widget.LinearLayout

class BannerAdSimpleRotation(private val textBlock1LinearLayout: LinearLayout,
                             private val textBlock2LinearLayout: LinearLayout,
                             private val textBlock3LinearLayout: LinearLayout) {

    /**
     * Index of the next step; it wraps to 0 after 2 in the three-block cycle and after 1 in the
     * two-block cycle, and it keeps its value across pause and restart.
     */
    private var bannerCounter = 0
    private var isApp = true
    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * this object, and every step runs on that thread.
     */
    private val handler = Handler()
    /**
     * Milliseconds between steps, and also the delay before the first step after a start.
     */
    private val milliseconds = 4000

    fun pauseBannerRotation() {
        if (isHigherThanHoneycomb()) {
            // Because each run posts its successor before doing any work, removing the pending
            // post stops the whole loop.
            handler.removeCallbacks(mRunnable)
        }
    }

    fun startBannerRotation(isApp: Boolean) {
        this.isApp = isApp
        if (isHigherThanHoneycomb()) {
            // The first step happens only after a full interval, so the inflated layout stays
            // unchanged for the first 4 seconds.
            handler.postDelayed(mRunnable, milliseconds.toLong())
        }
    }

    @SuppressLint("NewApi")
    private fun centerToDownMovement(block: LinearLayout?) {
        if (isHigherThanHoneycomb()) {
            // translationY is in pixels, so the block moves from its resting place to 200 px below
            // it over 500 ms and stays there.
            val objectAnimator = ObjectAnimator.ofFloat(block, "translationY", 0F, 200f)
            objectAnimator.duration = 500
            objectAnimator.start()
        }
    }

    private fun chooseRotation() {
        if (isApp) {
            threeSidesRotation()
        } else {
            twoSidesRotation()
        }
    }

    private fun isHigherThanHoneycomb(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
    }

    private val mRunnable = object : Runnable {
        override fun run() {
            if (isHigherThanHoneycomb()) {
                // Reposting before the step means that a removeCallbacks call made during
                // chooseRotation still cancels the next run.
                handler.postDelayed(this, milliseconds.toLong())
                chooseRotation()
            }
        }
    }

    private fun threeSidesRotation() {
        textBlock1LinearLayout.visibility = View.INVISIBLE
        textBlock2LinearLayout.visibility = View.INVISIBLE
        textBlock3LinearLayout.visibility = View.INVISIBLE
        // Every block is hidden first so only the pair named in the case is visible. Step 0 sends
        // block 1 down and brings block 2 in. Step 1 sends 2 down and brings 3 in. Step 2 sends 3
        // down and brings 1 back, so after three ticks block 1 is centered again.
        when (bannerCounter) {
            0 -> {
                textBlock1LinearLayout.visibility = View.VISIBLE
                centerToDownMovement(textBlock1LinearLayout)
                textBlock2LinearLayout.visibility = View.VISIBLE
                upToCenterMovement(textBlock2LinearLayout)
            }
            1 -> {
                textBlock2LinearLayout.visibility = View.VISIBLE
                centerToDownMovement(textBlock2LinearLayout)
                textBlock3LinearLayout.visibility = View.VISIBLE
                upToCenterMovement(textBlock3LinearLayout)
            }
            2 -> {
                textBlock1LinearLayout.visibility = View.VISIBLE
                upToCenterMovement(textBlock1LinearLayout)
                textBlock3LinearLayout.visibility = View.VISIBLE
                centerToDownMovement(textBlock3LinearLayout)
            }
        }
        bannerCounter++
        if (bannerCounter > 2) {
            // Start block 1 again.
            bannerCounter = 0
        }
    }

    private fun twoSidesRotation() {
        textBlock1LinearLayout.visibility = View.INVISIBLE
        textBlock2LinearLayout.visibility = View.INVISIBLE
        textBlock3LinearLayout.visibility = View.INVISIBLE
        // Only blocks 1 and 3 alternate here, and block 2 stays hidden. Case 2 repeats case 1. It
        // is reached only when the three-block cycle left the counter at 2 before isApp changed;
        // the counter then becomes 3 and resets to 0.
        when (bannerCounter) {
            0 -> {
                textBlock1LinearLayout.visibility = View.VISIBLE
                centerToDownMovement(textBlock1LinearLayout)
                textBlock3LinearLayout.visibility = View.VISIBLE
                upToCenterMovement(textBlock3LinearLayout)
            }
            1 -> {
                textBlock1LinearLayout.visibility = View.VISIBLE
                upToCenterMovement(textBlock1LinearLayout)
                textBlock3LinearLayout.visibility = View.VISIBLE
                centerToDownMovement(textBlock3LinearLayout)
            }
            2 -> {
                textBlock1LinearLayout.visibility = View.VISIBLE
                upToCenterMovement(textBlock1LinearLayout)
                textBlock3LinearLayout.visibility = View.VISIBLE
                centerToDownMovement(textBlock3LinearLayout)
            }
        }
        bannerCounter++
        if (bannerCounter > 1) {
            // Start block 1 again.
            bannerCounter = 0
        }
    }

    @SuppressLint("NewApi")
    private fun upToCenterMovement(block: LinearLayout?) {
        if (isHigherThanHoneycomb()) {
            // The block starts 200 px above its resting place and ends at 0, the mirror of
            // centerToDownMovement, so the incoming block enters from the top while the outgoing
            // one leaves at the bottom.
            val objectAnimator = ObjectAnimator.ofFloat(block, "translationY", -200f, 0F)
            objectAnimator.duration = 500
            objectAnimator.start()
        }
    }
}
