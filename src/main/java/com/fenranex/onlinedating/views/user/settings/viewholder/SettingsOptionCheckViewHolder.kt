/*
 * Holds a check row's views, found once at creation. The container takes row taps, while the check
 * box only shows the state kept in the item.
 */
package com.fenranex.onlinedating.views.user.settings.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

class SettingsOptionCheckViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mContainerRelativeLayout: RelativeLayout = view.findViewById(R.id.containerRelativeLayout)
    val mTitleTextView: TextView = view.findViewById(R.id.titleTextView)
    val mSubtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)
    val mCheckBox: CheckBox = view.findViewById(R.id.checkBox)
}
