/*
 * Binds a check row. It shows the item's title, its description when there is one, and the stored
 * check state, then wires a row tap that toggles that state.
 */
package com.fenranex.onlinedating.views.user.settings.bind

import android.view.View
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.views.user.settings.SettingsAdapter
import com.fenranex.onlinedating.views.user.settings.SettingsItem
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionCheckViewHolder

object SettingsOptionCheckBind {
    /** A tap on the row flips the check, keeps it in the item and reports it with the row's id. */
    fun onBind(
        activity: BaseActivity,
        adapter: SettingsAdapter,
        item: SettingsItem,
        holder: SettingsOptionCheckViewHolder,
        position: Int,
        listener: SettingsAdapter.OnItemCheckClickListener?
    ) {
        holder.mTitleTextView.text = item.title
        holder.mSubtitleTextView.text = item.description
        holder.mSubtitleTextView.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Setting the box here reports nothing, because only the row container carries a click
        // listener.
        holder.mCheckBox.isChecked = item.value
        holder.mContainerRelativeLayout.setOnClickListener {
            // The item is flipped first so that both the box and the listener see the new value;
            // for example, false becomes true and the listener receives (id, true).
            item.value = !item.value
            holder.mCheckBox.isChecked = item.value
            listener?.onItemClick(item.id, item.value)
        }
    }
}
