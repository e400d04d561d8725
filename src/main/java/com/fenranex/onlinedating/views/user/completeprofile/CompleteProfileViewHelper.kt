/*
 * Styles the complete-profile screen's round gender buttons and its dropdown rows as selected or
 * unselected. A gender button's state lives in its view tag: only a tag equal to "enable" counts
 * as selected, and any other tag, null included, counts as unselected. setGenderBackground reads
 * that tag itself, while setToBackground takes the state from its caller.
 */
package com.fenranex.onlinedating.views.user.completeprofile

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.libs.ViewHelper

object CompleteProfileViewHelper {
    /**
     * Callers must put this exact string in a gender view's tag for isGenderEnable to report it as
     * selected.
     */
    private val enableTag = "enable"
    private val disableTag = "disable"


    /**
     * Uses ==, so a String tag with equal content matches and a null tag gives false.
     */
    fun isGenderEnable(view: View): Boolean {
        return view.tag == enableTag
    }

    /**
     * Establece fondo a el botón principal genero
     */
    fun setGenderBackground(view: RelativeLayout, imageView: ImageView) {
        if (isGenderEnable(view)) {
            view.setBackgroundResource(R.drawable.background_complete_profile_circle_choose_gender_enable)
            ViewHelper.tint(imageView, R.color.colorWhite)
        } else {
            view.setBackgroundResource(R.drawable.background_complete_profile_circle_choose_gender_disable)
            ViewHelper.tint(imageView, R.color.colorBlack)
        }
    }

    /**
     * Establece fondo a el botón de dropdown
     */
    fun setToBackground(
        view: RelativeLayout,
        textView: TextView,
        imageView: ImageView,
        isSelected: Boolean
    ) {
        if (isSelected) {
            view.setBackgroundResource(R.drawable.background_complete_profile_rectangle_selected)
            ViewHelper.tint(imageView, R.color.colorWhite)
            textView.setTextColor(ViewHelper.getColor(R.color.colorWhite))
        } else {
            // The unselected branch sets a plain background colour instead of a drawable, which
            // replaces the selected rectangle drawable.
            textView.setTextColor(ViewHelper.getColor(R.color.colorTextPrimaryWhiteAppTheme))
            view.setBackgroundColor(ViewHelper.getColor(R.color.colorBackgroundWhiteAppTheme))
            ViewHelper.tint(imageView, R.color.colorTextPrimaryWhiteAppTheme)
        }
    }

}
