/*
 * Shows one gallery photo. newInstance stores its URL in the fragment's arguments, and the URL is
 * loaded into the root view once that view exists.
 */
package com.fenranex.onlinedating.views.gallery.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.libs.Image

/**
 * One gallery page: the photo at its original size, fitted to the screen.
 */
class PhotosGalleryPhotoFragment : Fragment() {

    companion object {
        private const val ARG_URL = "url"

        /**
         * Because the URL lives in the arguments bundle, the framework recreates the fragment with
         * it after a configuration change or process death.
         */
        fun newInstance(url: String) = PhotosGalleryPhotoFragment().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.content_photos_gallery_photo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout's root must be the ImageView itself or this cast fails. A missing argument
        // passes null to Image.load.
        Image.load(requireContext(), arguments?.getString(ARG_URL), view as ImageView)
    }
}
