/*
 * Holds a category row's title view, found once when the holder is created and reused on every
 * bind.
 */
package com.fenranex.onlinedating.views.user.settings.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

class SettingsCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mTitleTextView: TextView = view.findViewById(R.id.titleTextView)
}
