/*
 * Carries one interstitial's text, URLs, preview size and the local files of its images, and packs
 * them into a Parcel. writeToParcel writes eleven nullable strings followed by two ints, and
 * CREATOR reads them back in exactly that order, so any new field must be added to both at the
 * same position. File paths travel as strings and become File objects again on read. clicked is
 * not written, so a copy read from a parcel has it false.
 */
package com.fenranex.ads.sdk.android.items.request

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * Parcelable so it can travel in a fragment's arguments; the files are the downloaded images.
 */
class NewInterstitialAd : NormalAd(), Parcelable {
    var previewWith: Int = 0
    var previewHeight: Int = 0
    /**
     * Transient, so Gson skips the three files. Outside the class they are set through
     * setLogoFile, setPreviewFile and setCtaFile.
     */
    @Transient var logoFile: File? = null
        private set
    @Transient var previewFile: File? = null
        private set
    @Transient var ctaFile: File? = null
        private set

    fun setLogoFile(file: File?) {
        logoFile = file
    }

    fun setPreviewFile(file: File?) {
        previewFile = file
    }

    fun setCtaFile(file: File?) {
        ctaFile = file
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order here is the contract: eight ad strings, then the logo, preview and cta paths. A
        // missing file writes null.
        listOf(adId, title, description, ctaTitle, directUrl, imageUrl, previewUrl, ctaImageUrl,
            logoFile?.path, previewFile?.path, ctaFile?.path).forEach { dest.writeString(it) }
        // The ints follow the strings, matching the reads at the end of createFromParcel.
        dest.writeInt(previewWith)
        dest.writeInt(previewHeight)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewInterstitialAd> {
            override fun createFromParcel(source: Parcel) = NewInterstitialAd().apply {
                adId = source.readString()
                title = source.readString()
                description = source.readString()
                ctaTitle = source.readString()
                directUrl = source.readString()
                imageUrl = source.readString()
                previewUrl = source.readString()
                ctaImageUrl = source.readString()
                // A null path stays null, so an ad parcelled without files comes back without
                // them.
                logoFile = source.readString()?.let { File(it) }
                previewFile = source.readString()?.let { File(it) }
                ctaFile = source.readString()?.let { File(it) }
                previewWith = source.readInt()
                previewHeight = source.readInt()
            }

            // Used by the platform to build typed arrays, with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<NewInterstitialAd>(size)
        }
    }
}
