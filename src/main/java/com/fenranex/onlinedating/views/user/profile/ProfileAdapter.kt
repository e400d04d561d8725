/*
 * Shows a profile page as a list of ProfileItem sections, using the item's Type ordinal as the
 * view type. USER_INFO rows get the info layout and holder and are filled by ProfileUserInfoBind.
 * Any other type gets the photos layout and is filled by ProfileUserPhotosBind. An exception
 * thrown while binding is logged, and that row is left as it was.
 */
package com.fenranex.onlinedating.views.user.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.onlinedating.views.user.profile.bind.ProfileUserInfoBind
import com.fenranex.onlinedating.views.user.profile.bind.ProfileUserPhotosBind
import com.fenranex.onlinedating.views.user.profile.viewholder.ProfileUserInfoViewHolder
import com.fenranex.onlinedating.views.user.profile.viewholder.ProfileUserPhotosViewHolder

/** The sections of a profile page, each filled by its bind; a failing bind is only logged. */
class ProfileAdapter(activity: BaseActivity?, private val recyclerView: RecyclerView?) :
    FullLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * onCreateViewHolder compares against the same ordinal, so the type-to-layout mapping holds
     * even if the enum's order changes.
     */
    override fun getItemViewType(position: Int): Int = (items[position] as ProfileItem).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ProfileItem.Type.USER_INFO.ordinal) {
            ProfileUserInfoViewHolder(inflater.inflate(R.layout.content_profile_user_info, parent, false))
        } else {
            ProfileUserPhotosViewHolder(inflater.inflate(R.layout.content_profile_user_photos, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as ProfileItem
        // The holder casts rely on onCreateViewHolder having used this same type mapping.
        try {
            if (item.type == ProfileItem.Type.USER_INFO) {
                ProfileUserInfoBind.onBind(activity, recyclerView!!, this, item, item.user, holder as ProfileUserInfoViewHolder)
            } else {
                ProfileUserPhotosBind.onBind(activity, this, holder as ProfileUserPhotosViewHolder, item.user, item.userInfo.objectId)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
