/*
 * Binds a profile's photo section: it wires "view all" to the gallery, sets up a three-column grid
 * backed by MyPhotosAdapter, and shows the section and link according to profilePhotosCount. It
 * then fetches up to three photos in a coroutine on the main dispatcher and hands them to the
 * adapter. Tapping a grid photo opens the gallery at that photo.
 */
package com.fenranex.onlinedating.views.user.profile.bind

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.onlinedating.views.myphotos.MyPhotosAdapter
import com.fenranex.onlinedating.views.myphotos.MyPhotosItem
import com.fenranex.onlinedating.views.user.profile.ProfileAdapter
import com.fenranex.onlinedating.views.user.profile.viewholder.ProfileUserPhotosViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ProfileUserPhotosBind {

    private fun onViewAllClick(activity: BaseActivity?, user: User, view: View) {
        // Passes null as the photo id, unlike the grid item click below, which passes the tapped
        // photo's id; activity must be non-null.
        PhotosGalleryActivity.openProfilePhotos(activity!!, user.objectId, null)
    }

    @Throws(Exception::class)
    fun onBind(
        activity: BaseActivity?,
        profileAdapter: ProfileAdapter?,
        holder: ProfileUserPhotosViewHolder,
        user: User,
        userInfoId: String
    ) {
        holder.mViewAllPhotosContainerRelativeLayout.setOnClickListener {
            onViewAllClick(
                activity,
                user,
                it
            )
        }

        holder.mProfilePhotosRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        val adapter = MyPhotosAdapter(activity, holder.mProfilePhotosRecyclerView)
        holder.mProfilePhotosRecyclerView.adapter = adapter

        // For example, a count of 3 shows the section without the link, and a count of 4 shows
        // both, since the grid holds only three.
        if (user.profilePhotosCount!! > 0) {
            holder.mProfilePhotosContainerRelativeLayout.visibility = View.VISIBLE
        }

        if (user.profilePhotosCount!! > 3) {
            holder.mViewAllPhotosContainerRelativeLayout.visibility = View.VISIBLE
        }

        // Runs on the main dispatcher, so updateDataSet and the listener setup below happen on the
        // UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            val photos = try {
                // Loads the first three of this member's profile photos; a null activity or
                // backend gives null, which becomes an empty list below.
                activity?.backendManager?.backend()?.photo?.discoveryUserProfilePhotos(userInfoId, 0, 3)
            } catch (e: Exception) {
                // A failed fetch ends the coroutine, so the adapter keeps the empty state it was
                // created with.
                return@launch
            }

            try {
                adapter.updateDataSet(photos?.map { MyPhotosItem(it) } ?: listOf<MyPhotosItem>())
                // The listener is set only after the data arrives, and it opens the gallery at the
                // tapped photo's id.
                adapter.setOnItemClickListener { photo ->
                    PhotosGalleryActivity.openProfilePhotos(
                        activity!!, user.objectId, photo.id
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

}
