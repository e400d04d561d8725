/*
 * Renders a flat list of SettingsItem rows in a RecyclerView, choosing a layout and a bind helper
 * from each item's type. getItemViewType and onCreateViewHolder decide which holder class a row
 * gets, and onBindViewHolder casts the holder back to that class, so all three methods must agree
 * on the mapping. Callers register listeners through the setters. Each bind call then passes the
 * listener current at that moment to the bind helper for that row.
 */
package com.fenranex.onlinedating.views.user.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.onlinedating.views.user.settings.bind.SettingsCategoryBind
import com.fenranex.onlinedating.views.user.settings.bind.SettingsOptionCheckBind
import com.fenranex.onlinedating.views.user.settings.bind.SettingsOptionSubMenuBind
import com.fenranex.onlinedating.views.user.settings.bind.SettingsOptionSwitchBind
import com.fenranex.onlinedating.views.user.settings.bind.SettingsOptionsSeekBarBind
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsCategoryViewHolder
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionCheckViewHolder
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionSeekBarViewHolder
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionViewHolder

class SettingsAdapter(activity: BaseActivity, recyclerView: RecyclerView) : FullLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * Each listener stays null until its setter is called. It is passed as is at bind time, so a
     * row bound before a setter call keeps the value that was current then.
     */
    private var onOptionSwitchChangeListener: com.fenranex.onlinedating.views.user.settings.SettingsAdapter.OnOptionSwitchChangeListener? = null

    private var onItemClickListener: com.fenranex.onlinedating.views.user.settings.SettingsAdapter.OnItemClickListener? = null

    private var onItemCheckClickListener: com.fenranex.onlinedating.views.user.settings.SettingsAdapter.OnItemCheckClickListener? = null

    private var onOptionSeekBarChangeListener: com.fenranex.onlinedating.views.user.settings.SettingsAdapter.OnOptionSeekBarChangeListener? = null

    /**
     * Switch and sub-menu items both fall through to VIEW_TYPE_OPTION, so they share one layout
     * and SettingsOptionViewHolder. Only categories, checks and seek bars get their own view
     * types, and any other type also maps to VIEW_TYPE_OPTION.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItems()[position] as SettingsItem
        if (item.type === SettingsItem.Type.CATEGORY) {
            return VIEW_TYPE_CATEGORY
        }
        return if (item.type === SettingsItem.Type.OPTION_CHECK) {
            VIEW_TYPE_OPTION_CHECK
        } else if (item.type === SettingsItem.Type.OPTION_SEEKBAR) {
            VIEW_TYPE_OPTION_SEEKBAR
        } else VIEW_TYPE_OPTION

    }

    /**
     * Dispatches on the item type rather than the view type. Each cast matches the holder
     * onCreateViewHolder made for that type; for example, an OPTION_SUB_MENU item maps to
     * VIEW_TYPE_OPTION and so gets a SettingsOptionViewHolder. An item whose type has no branch
     * here is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItems()[position] as SettingsItem

        if (item.type === SettingsItem.Type.CATEGORY) {
            SettingsCategoryBind.onBind(getActivity(), item.title, holder as SettingsCategoryViewHolder, position)
        } else if (item.type === SettingsItem.Type.OPTION_SWITCH) {
            SettingsOptionSwitchBind.onBind(getActivity(), this, item, holder as SettingsOptionViewHolder, position, onOptionSwitchChangeListener)
        } else if (item.type === SettingsItem.Type.OPTION_SUB_MENU) {
            SettingsOptionSubMenuBind.onBind(getActivity(), this, item, holder as SettingsOptionViewHolder, position, onItemClickListener)
        } else if (item.type === SettingsItem.Type.OPTION_CHECK) {
            SettingsOptionCheckBind.onBind(getActivity(), this, item, holder as SettingsOptionCheckViewHolder, position, onItemCheckClickListener)
        } else if (item.type === SettingsItem.Type.OPTION_SEEKBAR) {
            SettingsOptionsSeekBarBind.onBind(getActivity(), this, item, holder as SettingsOptionSeekBarViewHolder, position, onOptionSeekBarChangeListener)
        }
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the view itself. The
     * final fallback serves VIEW_TYPE_OPTION and any unknown view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == VIEW_TYPE_CATEGORY) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.content_settings_item_category, parent, false)
            return SettingsCategoryViewHolder(itemView)
        }
        if (viewType == VIEW_TYPE_OPTION_CHECK) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.content_settings_item_option_check, parent, false)
            return SettingsOptionCheckViewHolder(itemView)
        }
        if (viewType == VIEW_TYPE_OPTION_SEEKBAR) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.content_settings_item_option_seekbar, parent, false)
            return SettingsOptionSeekBarViewHolder(itemView)
        }
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.content_settings_item_option, parent, false)
        return SettingsOptionViewHolder(itemView)
    }

    fun setOnItemCheckClickListener(listener: com.fenranex.onlinedating.views.user.settings.SettingsAdapter.OnItemCheckClickListener) {
        this.onItemCheckClickListener = listener
    }

    fun setOnItemClickListener(listener: com.fenranex.onlinedating.views.user.settings.SettingsAdapter.OnItemClickListener) {
        this.onItemClickListener = listener
    }

    fun setOnOptionSeekBarChangeListener(listener: com.fenranex.onlinedating.views.user.settings.SettingsAdapter.OnOptionSeekBarChangeListener) {
        this.onOptionSeekBarChangeListener = listener
    }

    fun setOnOptionSwitchChangeListener(listener: com.fenranex.onlinedating.views.user.settings.SettingsAdapter.OnOptionSwitchChangeListener) {
        this.onOptionSwitchChangeListener = listener
    }

    /**
     * Receives a check row's id and a selected flag, with no view holder, unlike the other
     * listeners.
     */
    interface OnItemCheckClickListener {
        fun onItemClick(id: Int, selected: Boolean)
    }

    interface OnItemClickListener {
        fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder)
    }

    /**
     * Seek bar rows report through three callbacks, each passing the row id, an integer value and
     * the row's holder.
     */
    interface OnOptionSeekBarChangeListener {

        fun onChange(id: Int, value: Int, viewHolder: SettingsOptionSeekBarViewHolder)

        fun onStartChanging(id: Int, value: Int, viewHolder: SettingsOptionSeekBarViewHolder)

        fun onStopChanging(id: Int, value: Int, viewHolder: SettingsOptionSeekBarViewHolder)

    }

    /**
     * Switch rows report their id, the switch's boolean and the shared option holder;
     * SettingsActivity uses this to send updates.
     */
    interface OnOptionSwitchChangeListener {
        fun onChange(id: Int, value: Boolean, viewHolder: SettingsOptionViewHolder)

    }

    /**
     * View type values only need to be distinct from each other; getItemViewType and
     * onCreateViewHolder compare against them.
     */
    companion object {

        private val VIEW_TYPE_CATEGORY = 2001
        private val VIEW_TYPE_OPTION = 2002
        private val VIEW_TYPE_OPTION_CHECK = 2003
        private val VIEW_TYPE_OPTION_SEEKBAR = 2004
    }


}
