/*
 * Holds the views of switch and sub-menu rows, found once when the holder is created, so each bind
 * only rewrites the texts, icon, switch state and listeners.
 */
package com.fenranex.onlinedating.views.user.settings.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

/** Shared by switch and sub-menu rows; the switch is hidden on sub-menu rows. */
class SettingsOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mContainerRelativeLayout: RelativeLayout = view.findViewById(R.id.containerRelativeLayout)
    val mIconImageView: ImageView = view.findViewById(R.id.iconImageView)
    val mTitleTextView: TextView = view.findViewById(R.id.titleTextView)
    val mSubtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)
    /**
     * Every bind must reset this switch's listener and visibility, because the same holder moves
     * between switch rows and sub-menu rows.
     */
    val mSwitchCompat: SwitchCompat = view.findViewById(R.id.switchCompat)
}
