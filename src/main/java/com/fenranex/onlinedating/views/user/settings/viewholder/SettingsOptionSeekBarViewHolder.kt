/*
 * Holds a seek bar row's title, description and bar, found once at creation so that each bind only
 * sets text and a listener.
 */
package com.fenranex.onlinedating.views.user.settings.viewholder

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

class SettingsOptionSeekBarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mTitleTextView: TextView = view.findViewById(R.id.titleTextView)
    val mSubtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)
    val mSeekBar: SeekBar = view.findViewById(R.id.seekBar)
}
