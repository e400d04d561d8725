/*
 * Shows the signed-in user's profile photos in a four-column grid and lets them add new ones from
 * the camera or the gallery. onCreate fetches the current user first; only then does load() show
 * the add button and request page 0. Later pages are requested by the adapter's lazy loader. A
 * chosen or captured image is compressed, uploaded with a progress dialog, and then the grid
 * reloads from page 0. Activity results and permission results are forwarded to the media picker,
 * which needs them for its own camera and gallery flows.
 */
package com.fenranex.onlinedating.views.myphotos

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlExceptionErrorType
import com.fenranex.dating.backend.models.Photo
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import com.fenranex.onlinedating.databinding.ActivityMyPhotosBinding
import com.fenranex.onlinedating.libs.GridLazyLoader
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.SpotlightHelper
import com.fenranex.onlinedating.libs.ViewHelper
import com.fenranex.onlinedating.libs.dialog.standard.OneOptionDialog
import com.fenranex.onlinedating.libs.uploader.PhotoUploaderV3
import com.fenranex.onlinedating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.onlinedating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import com.wooplr.spotlight.SpotlightView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class MyPhotosActivity : BaseActivity() {
    /**
     * Must be assigned in onCreate before anything reads binding.content, binding.fab or
     * binding.toolbar.
     */
    internal lateinit var binding: ActivityMyPhotosBinding
    private var mediaPickerFragment: MediaPickerBottomSheetDialogFragment? = null
    /**
     * Replaced with a new dialog on every upload by showProgressDialog, so it refers only to the
     * latest upload.
     */
    internal var progressDialog: ProgressDialog? = null
    private var photoAdapter: MyPhotosAdapter? = null
    private var spotlightView: SpotlightView? = null
    /**
     * Stays null until DiscoveryController.me() emits. load() only shows the add button once this
     * is set.
     */
    private var currentUser: DiscoveryUser? = null
    private var uploadJob: Job? = null
    /**
     * Tapping a grid item opens it in the full-screen gallery.
     */
    private val itemClickListener: MyPhotosAdapter.OnItemClickListener =
        MyPhotosAdapter.OnItemClickListener { item -> openPhotoGallery(item) }

    private val loadMoreListener = GridLazyLoader.OnLoadMoreListener { loadNextPage() }
    /**
     * Single gallery picks and camera shots both go to uploadPhoto. Multiple selections and video
     * captures are ignored.
     */
    private val mediaPickerCallback: MediaPickerBottomSheetDialogFragment.MediaPickerCallback =
        object : MediaPickerBottomSheetDialogFragment.MediaPickerCallback {
            override fun onSingleImageSelected(file: File) {
                uploadPhoto(file)
            }

            override fun onMultipleImageSelected(images: List<File>) {}
            override fun onVideoCapture(videoFile: File) {}
            override fun onPhotoShot(photoFile: File) {
                uploadPhoto(photoFile)
            }

            override fun onMediaPickerDismiss() {}
        }

    /**
     * Posts the dismiss to the UI thread so that callers on any thread can use it. Null or hidden
     * dialogs are skipped, and any exception is swallowed.
     */
    internal fun dismissProgressDialog(progressDialog: ProgressDialog?) {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                runOnUiThread { dismissDialog(progressDialog) }
            } catch (ignored: Exception) {
            }
        }
    }

    private fun dismissDialog(progressDialog: ProgressDialog) {
        progressDialog.dismiss()
    }

    /**
     * Builds a non-cancelable horizontal bar from 0 to 100 but does not show it. The caller must
     * call show() itself.
     */
    private fun showProgressDialog() {
        val dialog = ProgressDialog(activity)
        progressDialog = dialog
        dialog.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.loading))
        progressDialog?.setIndeterminate(false)
        progressDialog?.setMax(100)
        progressDialog?.setProgress(0)
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    }

    /**
     * Page 0 replaces the grid and shows the welcome text if the result is empty. Any other page
     * appends to the grid. If the fetch throws, the coroutine returns early, so the progress bar
     * stays visible and nothing changes.
     */
    private fun loadPhotos(page: Int) {
        // Hidden up front so that it only reappears when a fresh page 0 comes back empty.
        binding.content.welcomeTextView?.setVisibility(View.GONE)
        GlobalScope.launch(Dispatchers.Main) {
            val result = try {
                backendManager.backend().photo.profilePhotos(page)
            } catch (e: Exception) {
                return@launch
            }
            try {
                if (page == 0) {
                    photoAdapter?.let {
                        it.updateDataSet(it.getMyPhotosItems(result))
                    }
                    if (result.isEmpty()) {
                        binding.content.welcomeTextView?.setVisibility(View.VISIBLE)
                    }
                } else {
                    photoAdapter?.let {
                        val newItems = it.getMyPhotosItems(result)
                        it.addItems(newItems)
                    }
                }
                binding.content.progressBar?.setVisibility(View.GONE)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Relies on currentUser being set, which holds because photos are only loaded through load()
     * after the user arrives.
     */
    private fun openPhotoGallery(photo: Photo) {
        PhotosGalleryActivity.openProfilePhotos(
            activity, currentUser!!.userId,
            photo.id
        )
    }

    /**
     * The page number comes from the adapter's lazy loader, which tracks how many pages have
     * already been loaded.
     */
    private fun loadNextPage() {
        loadPhotos(photoAdapter!!.fullGridLazyLoader.nextPage)
    }

    private fun openMediaPicker(v: View?) {
        if (mediaPickerFragment != null) {
            mediaPickerFragment!!.show(supportFragmentManager, "MEDIA_PICKER")
        }
    }

    /**
     * Runs on the main dispatcher, so progress updates and dialogs touch views directly while
     * await() suspends for compression.
     */
    private fun uploadPhoto(photoFile: File) {
        if (currentUser == null || isFinishing) {
            return
        }
        showProgressDialog()
        progressDialog!!.show()

        uploadJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                // Compress image
                val photoUploader = PhotoUploaderV3(photoFile)
                val compressed = photoUploader.compress(800, 800).await()
                // Compression takes the first 15 percent, the upload the remaining 85
                progressDialog?.setProgress(15)
                // A callback reporting 50 percent gives 15 + 0.85 × 50 = 57.5, which is truncated
                // to 57. A report of 100 gives exactly 100.
                backendManager.backend().photo.createProfilePhoto(compressed, { progress ->
                    progressDialog?.setProgress(
                        (15f + 0.85f * progress.percent).toInt()
                    )
                })
                dismissProgressDialog(progressDialog)
                // The progress bar is made visible here before load() reloads page 0. load() also
                // sets it visible, and loadPhotos hides it once the page arrives.
                binding.content.progressBar?.setVisibility(View.VISIBLE)
                load()
                // Tells other screens that the profile changed, so they can refresh their own
                // copy.
                RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_PROFILE_UPDATED))
            } catch (e: GraphqlException) {
                // Only these two error types show a dialog. Any other GraphQL error just closes
                // the progress dialog.
                if (e.containsErrorType(GraphqlExceptionErrorType.PhotoNotAllowed)) {
                    OneOptionDialog(
                        activity,
                        com.fenranex.onlinedating.R.string.error,
                        com.fenranex.onlinedating.R.string.this_photo_is_not_allowed
                    ).show()
                } else if (e.containsErrorType(GraphqlExceptionErrorType.ApolloNetworkException)) {
                    OneOptionDialog(
                        activity,
                        com.fenranex.onlinedating.R.string.error,
                        com.fenranex.onlinedating.R.string.internet_connection_error
                    ).show()
                }
                dismissProgressDialog(progressDialog)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                OneOptionDialog(
                    activity,
                    R.string.error,
                    R.string.an_error_has_occurred
                ).show()
                dismissProgressDialog(progressDialog)
            }
        }
    }

    /**
     * Always restarts from page 0. The add button and its spotlight hint only appear once
     * currentUser is known.
     */
    internal fun load() {
        binding.content.progressBar?.visibility = View.VISIBLE
        if (currentUser != null) {
            binding.fab?.setVisibility(View.VISIBLE)
            spotlightView = SpotlightHelper.showUploadNewProfilePhotoSpotlight(this, binding.fab)
        }
        loadPhotos(0)
    }

    companion object {
        fun open(activity: BaseActivity) {
            val intent = Intent(activity, MyPhotosActivity::class.java)
            // The caller receives this request code back. The same code is also checked in
            // onActivityResult.
            activity.startActivityForResult(intent, 25001)
        }
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker is started from this activity, so its camera and gallery results arrive here
        // and must be passed on to it.
        if (mediaPickerFragment != null) {
            mediaPickerFragment!!.onActivityResult(requestCode, resultCode, data)
        }
        // A successful result under the code used by open() is passed on to this activity's own
        // caller, and the grid is refreshed.
        if (requestCode == PhotosGalleryActivity.REQUEST_CODE_PROFILE_PHOTOS_CHANGED && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            if (currentUser != null) {
                load()
            }
        }
    }

    public override fun onBackPressed() {
        try {
            // While the spotlight hint is on screen, back sends it a synthetic touch, which
            // dismisses the hint instead of leaving the screen.
            if (spotlightView != null && spotlightView!!.isShown) {
                spotlightView?.dispatchTouchEvent(ViewHelper.onTouchMotionEvent)
                return
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyPhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setBackArrow(binding.toolbar)

        // Only the camera and gallery buttons are enabled, which matches the callbacks that upload
        // photos.
        mediaPickerFragment =
            MediaPickerBottomSheetDialogFragment.Builder()
                .enablePhotoCameraButton(true)
                .enableGalleryButton(true).build()
        if (mediaPickerFragment != null) {
            mediaPickerFragment!!.setMediaPickerCallback(mediaPickerCallback)
        }
        binding.content.recyclerView.setLayoutManager(
            GridLayoutManager(
                this,
                4
            )
        )
        photoAdapter = MyPhotosAdapter(this, binding.content.recyclerView)
        binding.content.recyclerView.setAdapter(photoAdapter)
        // The lazy loader calls loadNextPage when the user scrolls near the end of the grid.
        photoAdapter?.fullGridLazyLoader?.setOnLoadMoreListener(loadMoreListener)
        photoAdapter?.setOnItemClickListener(itemClickListener)
        binding.content.progressBar.visibility = View.VISIBLE

        // The user is fetched on the io scheduler and delivered on the main thread, so load() can
        // touch views. Errors are dropped, so on failure load() never runs.
        addDisposable(
            DiscoveryController.me().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { user: DiscoveryUser? ->
                        currentUser = user
                        load()
                    }) { error: Throwable? -> }
        )

        binding.fab?.setOnClickListener { v: View? -> openMediaPicker(v) }
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the picker can continue after camera or storage permission prompts it
        // started.
        if (mediaPickerFragment != null) {
            mediaPickerFragment!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        uploadJob?.cancel()
        super.onDestroy()
    }
}
