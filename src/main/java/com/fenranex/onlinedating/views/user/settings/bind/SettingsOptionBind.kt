package com.fenranex.onlinedating.views.user.settings.bind

import android.view.View
import com.fenranex.onlinedating.views.user.settings.SettingsItem
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionViewHolder

/** Title, description (hidden when there is none) and icon (hidden when 0) of an option row. */
internal fun bindOptionTexts(item: SettingsItem, holder: SettingsOptionViewHolder) {
    holder.mTitleTextView.text = item.title
    holder.mSubtitleTextView.text = item.description
    holder.mSubtitleTextView.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
    holder.mIconImageView.visibility = if (item.iconId == 0) View.GONE else View.VISIBLE
    if (item.iconId != 0) holder.mIconImageView.setImageResource(item.iconId)
}
