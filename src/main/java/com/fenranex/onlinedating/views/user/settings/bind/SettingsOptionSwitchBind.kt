package com.fenranex.onlinedating.views.user.settings.bind

import android.view.View
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.views.user.settings.SettingsAdapter
import com.fenranex.onlinedating.views.user.settings.SettingsItem
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionViewHolder

object SettingsOptionSwitchBind {
    /**
     * The stored value is shown without reporting it; each later change, by the switch or by a tap
     * on the row, is kept in the item and reported with the row's id.
     */
    fun onBind(
        activity: BaseActivity,
        adapter: SettingsAdapter,
        item: SettingsItem,
        holder: SettingsOptionViewHolder,
        position: Int,
        listener: SettingsAdapter.OnOptionSwitchChangeListener?
    ) {
        bindOptionTexts(item, holder)
        val switch = holder.mSwitchCompat
        switch.visibility = View.VISIBLE
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.value
        item.switchCompat = switch
        switch.setOnCheckedChangeListener { _, isChecked ->
            item.value = isChecked
            listener?.onChange(item.id, isChecked, holder)
        }
        holder.mContainerRelativeLayout.setOnClickListener { switch.toggle() }
    }
}
