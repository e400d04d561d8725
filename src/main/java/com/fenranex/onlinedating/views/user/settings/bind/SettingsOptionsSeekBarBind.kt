/*
 * Binds a seek bar row. The title and, when present, the description are shown, and a fresh change
 * listener forwards every bar event to the screen's listener, tagged with the item id and the
 * holder.
 */
package com.fenranex.onlinedating.views.user.settings.bind

import android.view.View
import android.widget.SeekBar
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.views.user.settings.SettingsAdapter
import com.fenranex.onlinedating.views.user.settings.SettingsItem
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionSeekBarViewHolder

object SettingsOptionsSeekBarBind {
    /** Reports the start, every change and the end of a drag with the row's id and the bar's value. */
    fun onBind(
        activity: BaseActivity,
        adapter: SettingsAdapter,
        item: SettingsItem,
        holder: SettingsOptionSeekBarViewHolder,
        position: Int,
        listener: SettingsAdapter.OnOptionSeekBarChangeListener?
    ) {
        holder.mTitleTextView.text = item.title
        holder.mSubtitleTextView.text = item.description
        holder.mSubtitleTextView.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Replacing the listener on every bind keeps a recycled holder from reporting under a
        // previous row's id.
        holder.mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The fromUser flag is not passed on, so progress set by code is reported the same
                // way as a drag.
                listener?.onChange(item.id, progress, holder)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Start and stop read the bar's current progress, since these two callbacks carry
                // no progress value of their own.
                listener?.onStartChanging(item.id, seekBar.progress, holder)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onStopChanging(item.id, seekBar.progress, holder)
            }
        })
    }
}
