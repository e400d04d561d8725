/*
 * Binds a sub-menu row, which reuses the switch row's holder. It shows the row's texts and reports
 * a row tap with the item id and the holder.
 */
package com.fenranex.onlinedating.views.user.settings.bind

import android.view.View
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.views.user.settings.SettingsAdapter
import com.fenranex.onlinedating.views.user.settings.SettingsItem
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionViewHolder

object SettingsOptionSubMenuBind {
    fun onBind(
        activity: BaseActivity,
        adapter: SettingsAdapter,
        item: SettingsItem,
        holder: SettingsOptionViewHolder,
        position: Int,
        listener: SettingsAdapter.OnItemClickListener?
    ) {
        bindOptionTexts(item, holder)
        // The holder may come from a switch row, so its old checked listener is dropped before the
        // switch is hidden; otherwise it could still write to another item.
        holder.mSwitchCompat.setOnCheckedChangeListener(null)
        holder.mSwitchCompat.visibility = View.GONE
        holder.mContainerRelativeLayout.setOnClickListener { listener?.onItemClick(item.id, holder) }
    }
}
