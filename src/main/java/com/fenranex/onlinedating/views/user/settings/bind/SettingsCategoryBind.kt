/*
 * Fills a category header row: the given title goes into the holder's text view, and a null title
 * leaves the header blank.
 */
package com.fenranex.onlinedating.views.user.settings.bind

import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsCategoryViewHolder

object SettingsCategoryBind {
    fun onBind(activity: BaseActivity, title: String?, holder: SettingsCategoryViewHolder, position: Int) {
        holder.mTitleTextView.text = title
    }
}
