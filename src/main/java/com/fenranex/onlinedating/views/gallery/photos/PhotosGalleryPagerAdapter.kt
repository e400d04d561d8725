package com.fenranex.onlinedating.views.gallery.photos

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenranex.dating.backend.models.Photo

/**
 * One full-screen page per photo; every change of the photos is reported to the reload listener
 * with the new count.
 */
class PhotosGalleryPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val photos = ArrayList<Photo>()
    private var onItemsReloadListener: ((Int) -> Unit)? = null

    fun setOnItemsReloadListener(listener: (Int) -> Unit) {
        onItemsReloadListener = listener
    }

    fun updateDataSet(newPhotos: List<Photo>) {
        photos.clear()
        addPhotos(newPhotos)
    }

    fun addPhotos(newPhotos: List<Photo>) {
        photos.addAll(newPhotos)
        notifyDataSetChanged()
        onItemsReloadListener?.invoke(photos.size)
    }

    override fun getCount(): Int = photos.size

    override fun getItem(position: Int): Fragment = PhotosGalleryPhotoFragment.newInstance(photos[position].original.url)

    /**
     * Pages are rebuilt after a reload, since a deletion shifts the photos.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
