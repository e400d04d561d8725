package com.fenranex.onlinedating.libs

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.fenranex.onlinedating.R
import com.wooplr.spotlight.SpotlightView

/**
 * One-time hints that spotlight a view.
 */
object SpotlightHelper {

    /** Points at the add-photo button the first time the user's photos are shown. */
    fun showUploadNewProfilePhotoSpotlight(activity: Activity, target: View): SpotlightView =
        SpotlightView.Builder(activity)
            .fadeinTextDuration(300)
            .lineAnimDuration(300)
            .introAnimationDuration(300)
            .performClick(false)
            .headingTvColor(Color.WHITE)
            .headingTvSize(32)
            .subHeadingTvColor(Color.WHITE)
            .subHeadingTvSize(16)
            .headingTvText(activity.getString(R.string.spotlight_upload_photo_title))
            .subHeadingTvText(activity.getString(R.string.spotlight_upload_photo_subtitle))
            .maskColor(Color.parseColor("#DC000000"))
            .target(target)
            .lineAndArcColor(Color.parseColor("#536DFE"))
            .dismissOnTouch(true)
            .enableDismissAfterShown(true)
            .dismissOnBackPress(true)
            .usageId("uploadNewProfilePhoto")
            .show()
}
