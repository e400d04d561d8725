/*
 * Shows a swipeable photo gallery for either a conversation or a user's profile, chosen by the
 * intent extras. onCreate reads the extras. A conversation id loads that conversation's photos. A
 * user id first fetches the signed-in user to decide whether the gallery is their own, then
 * resolves the profile user and loads page 0 of their profile photos. Every load fills the pager
 * adapter and then calls selectCurrentPhoto, which moves the pager to selectedPhotoId and
 * refreshes currentPhoto and the menu flags through onPhotoSelected. The delete and set-as-profile
 * actions call the backend, set RESULT_OK, broadcast a profile update and reload page 0.
 */
package com.fenranex.onlinedating.views.gallery.photos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.fenranex.dating.backend.models.Photo
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.cloud.ConversationController
import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.base.cloud.PhotoController
import com.fenranex.onlinedating.base.cloud.UserInfoController
import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import com.fenranex.onlinedating.databinding.ActivityPhotosGalleryBinding
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.libs.SnackbarHelper
import com.fenranex.onlinedating.libs.views.HackyViewPager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PhotosGalleryActivity : BaseActivity() {

    private lateinit var binding: ActivityPhotosGalleryBinding

    /**
     * Id of the photo to bring into view after each load. It is set from the photoId extra, after
     * a profile photo change, or to the first photo after a deletion.
     */
    var selectedPhotoId: String? = null
    /**
     * The user whose photos are shown; loadProfilePhotos does nothing until this is set by
     * loadProfileUser.
     */
    private var profileUser: DiscoveryUser? = null
    /**
     * The signed-in user returned by DiscoveryController.me(). Its userId and profilePhotoId are
     * compared with each selected photo.
     */
    var profileUserData: DiscoveryUser? = null
    private var viewPager: HackyViewPager? = null
    var pagerAdapter: PhotosGalleryPagerAdapter? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var toolbar: Toolbar? = null

    /**
     * True only when the signed-in user's id equals the userId extra, and it gates every menu
     * action.
     */
    var isCurrentUser = false
    private var isOwnPhoto = false
    private var isProfilePhoto = false
    /**
     * Stays false until a photo has been selected by the current user, so the options menu stays
     * empty before the first load finishes.
     */
    private var menuReady = false

    /**
     * Set after a deletion because the deleted id can no longer be found. It is cleared only when
     * a page-0 load returns at least one photo, so an empty reload keeps it pending.
     */
    var selectFirstAfterLoad = false

    /**
     * The photo the menu actions work on. onPhotoSelected sets it only when the photo's userId
     * matches profileUserData.
     */
    private var currentPhoto: Photo? = null

    /**
     * Does nothing when no photo has been selected yet. Errors from the request are shown in a
     * snackbar.
     */
    private fun setAsProfilePhoto() {
        if (currentPhoto != null) {
            addDisposable(PhotoController.changeProfilePhoto(currentPhoto!!.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aBoolean ->
                    setResult(Activity.RESULT_OK)
                    SnackbarHelper.createSimpleSnackbar(
                        coordinatorLayout,
                        getString(R.string.profile_photo_successfully_changed),
                        false
                    )
                    // Keeps the pager on the new profile photo after the page-0 reload below
                    // replaces the adapter's data set, its menu no longer offering to set it.
                    selectedPhotoId = currentPhoto!!.id
                    profileUserData?.profilePhotoId = currentPhoto!!.id
                    loadProfilePhotos(0)
                    // Tells RxBus subscribers that the profile changed, so they can refresh
                    // independently of the activity result.
                    RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_PROFILE_UPDATED))
                }) { throwable -> showError(throwable) })
        }
    }

    /**
     * Deletion runs only after the user confirms with yes; choosing no leaves everything
     * unchanged.
     */
    private fun confirmDeletePhoto() {
        if (currentPhoto != null) {
            DialogHelper.showYesNoDialog(
                activity,
                getString(R.string.delete),
                getString(R.string.are_you_sure_you_want_to_delete_this_photo),
                object : DialogHelper.OnSimpleClickListener {
                    override fun onYesClick() {
                        addDisposable(PhotoController.deleteProfilePhoto(currentPhoto!!.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ aBoolean ->
                                setResult(Activity.RESULT_OK)
                                selectFirstAfterLoad = true
                                // Reloads from page 0 so the adapter drops the deleted photo; the
                                // selection then moves to the first remaining photo.
                                loadProfilePhotos(0)
                                RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_PROFILE_UPDATED))
                            }) { throwable -> showError(throwable) })
                    }

                    override fun onNoClick() {}
                })
        }
    }

    /**
     * Requests only page 0 of the conversation's photos and appends them to the adapter rather
     * than replacing its contents.
     */
    private fun loadConversationPhotos(conversationId: String) {
        addDisposable(
            ConversationController.conversationPhotos(conversationId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ chatPhotos ->
                    if (pagerAdapter != null) {
                        pagerAdapter!!.addPhotos(chatPhotos)
                    }
                    selectCurrentPhoto()
                }) { throwable -> showError(throwable) })
    }

    internal fun loadProfileUser(userId: String) {
        // The user id is first mapped to a user-info id, then to a discovery user. profileUser
        // must be set before loadProfilePhotos runs, which is why the photo load happens inside
        // this subscriber.
        addDisposable(UserInfoController.getUserInfoId(userId).flatMap { userInfoId -> DiscoveryController.get(userInfoId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                profileUser = user
                loadProfilePhotos(0)
            }, { throwable -> showError(throwable) }))
    }

    /**
     * Page 0 replaces the adapter's whole data set, and any other page appends to it. Both paths
     * then reselect the current photo.
     */
    internal fun loadProfilePhotos(page: Int) {
        if (profileUser != null) {
            addDisposable(
                PhotoController.findDiscoveryUserProfilePhotos(profileUser!!.userInfoId, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ photos ->
                        if (page == 0) {
                            if (pagerAdapter != null) {
                                pagerAdapter!!.updateDataSet(photos)
                            }
                            if (photos.isEmpty()) {
                                currentPhoto = null
                                menuReady = false
                                invalidateOptionsMenu()
                            }
                            if (selectFirstAfterLoad) {
                                if (photos.isNotEmpty()) {
                                    selectedPhotoId = photos[0].id
                                    selectFirstAfterLoad = false
                                }
                            }
                        } else {
                            if (pagerAdapter != null) {
                                pagerAdapter!!.addPhotos(photos)
                            }
                        }
                        selectCurrentPhoto()
                    }) { throwable -> showError(throwable) })
        }
    }

    /**
     * Scans every photo and keeps the last index whose id matches selectedPhotoId. For example,
     * with ids [a, b, c] and b selected, the index is 1 and the pager jumps there without
     * animation. With no match, the first photo drives the menu state, but the pager is not moved.
     * Nothing happens when selectedPhotoId is null.
     */
    internal fun selectCurrentPhoto() {
        if (selectedPhotoId != null) {
            var nextItemIndex = -1
            for (i in 0 until pagerAdapter!!.photos.size) {
                if (pagerAdapter!!.photos[i].id == selectedPhotoId) {
                    nextItemIndex = i
                }
            }
            if (nextItemIndex != -1) {
                viewPager!!.setCurrentItem(nextItemIndex, false)
                onPhotoSelected(pagerAdapter!!.photos[nextItemIndex])
            } else if (pagerAdapter!!.photos.size > 0) {
                onPhotoSelected(pagerAdapter!!.photos[0])
            }
        }
    }

    private fun showError(throwable: Throwable) {
        binding.content.progressBar?.visibility = View.GONE
        SnackbarHelper.createSimpleSnackbar(
            coordinatorLayout,
            throwable.localizedMessage ?: throwable.toString(),
            false
        )
    }

    /**
     * Driven by the adapter's reload listener with the new item count. The progress bar goes away
     * once photos are loaded; a count of 0 or less also shows the welcome text. Nothing changes
     * once the activity is finishing.
     */
    private fun updateLoadingState(activity: PhotosGalleryActivity, size: Int) {
        if (!activity.isFinishing) {
            if (size <= 0) {
                activity.binding.content.progressBar?.visibility = View.GONE
                activity.binding.content.welcomeTextView.visibility = View.VISIBLE
            } else {
                activity.binding.content.progressBar?.visibility = View.GONE
                activity.binding.content.welcomeTextView.visibility = View.GONE
            }
        }
    }


    /**
     * Only has an effect for the signed-in user's own gallery; for other users the menu flags stay
     * false.
     */
    private fun onPhotoSelected(photo: Photo) {
        if (isCurrentUser) {
            if (profileUserData != null && profileUserData!!.userId == photo.userId) {
                currentPhoto = photo
            }
            isOwnPhoto = true
            isProfilePhoto = false
            if (profileUserData != null) {
                // isProfilePhoto is true only for the photo whose id equals the signed-in user's
                // profilePhotoId, which hides the set-as-profile action.
                if (profileUserData!!.profilePhotoId == photo.id) {
                    isProfilePhoto = true
                }
            }
            menuReady = true
            // Makes the system call onCreateOptionsMenu again, so the menu reflects the new flags.
            invalidateOptionsMenu()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotosGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Log.e("Err", "=====> PhotosGalleryActivity")
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        coordinatorLayout = findViewById(R.id.coordinator_layout)
        viewPager = findViewById(R.id.photos_view_pager)
        pagerAdapter = PhotosGalleryPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = pagerAdapter

        val bundle = intent?.extras
        if (bundle != null) {
            val conversationId = bundle.getString(EXTRA_CONVERSATION_ID)
            val userId = bundle.getString(EXTRA_USER_ID)
            // A conversation id takes priority over a user id when both extras are present. With
            // neither, the gallery stays empty.
            selectedPhotoId = bundle.getString(EXTRA_PHOTO_ID)
            if (conversationId != null) {
                loadConversationPhotos(conversationId)
            } else if (userId != null) {
                execute {
                    DiscoveryController.me()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { user ->
                                profileUserData = user
                                // Decided before loadProfileUser starts, so that onPhotoSelected
                                // already knows whether menu actions apply when photos arrive.
                                isCurrentUser = user.userId == userId
                                loadProfileUser(userId)

                            }
                        ) { throwable -> showError(throwable) }
                }
            }
        }
        // Swiping between pages updates currentPhoto and the menu the same way a programmatic
        // selection does.
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                onPhotoSelected(pagerAdapter!!.photos[position])
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        showBanner()
        // The listener is installed after the loads have been started. Updates arrive on the main
        // thread, so the adapter's first reload still reaches it.
        pagerAdapter?.setOnItemsReloadListener { size ->
            updateLoadingState(this, size)
        }
    }

    /**
     * Inflates the current-user menu only once menuReady is set. The delete item is hidden for
     * photos that are not the user's own, and set-as-profile is hidden for the current profile
     * photo. For example, selecting the existing profile photo shows delete only.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (isCurrentUser && (!isProfilePhoto || isOwnPhoto) && menuReady) {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_photos_gallery_current_user, menu)
            val deletePhoto = menu.findItem(R.id.action_settings_remove_profile_photo)
            val setAsProfile = menu.findItem(R.id.action_settings_set_as_user_profile_photo)

            if (!isOwnPhoto) {
                deletePhoto.isVisible = false
            }
            if (isProfilePhoto){
                setAsProfile.isVisible = false
            }
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, including ones this method does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        if (item.itemId == R.id.action_settings_remove_profile_photo) {
            confirmDeletePhoto()
        } else if (item.itemId == R.id.action_settings_set_as_user_profile_photo) {
            setAsProfilePhoto()
        }
        return true
    }

    companion object {
        /**
         * Request code passed to startActivityForResult; the caller receives RESULT_OK after a
         * profile photo was changed or deleted.
         */
        const val REQUEST_CODE_PROFILE_PHOTOS_CHANGED = 25001
        private const val EXTRA_TOPIC_ID = "topicId"
        private const val EXTRA_CONVERSATION_ID = "conversationId"
        private const val EXTRA_PHOTO_ID = "photoId"
        private const val EXTRA_USER_ID = "userId"
        /**
         * photoId is optional. Without it, selectedPhotoId stays null, and loads do not change the
         * pager position or the menu state.
         */
        fun openProfilePhotos(activity: BaseActivity, userId: String, photoId: String?) {
            val intent = Intent(activity, PhotosGalleryActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            if (photoId != null) {
                intent.putExtra(EXTRA_PHOTO_ID, photoId)
            }
            activity.startActivityForResult(intent, REQUEST_CODE_PROFILE_PHOTOS_CHANGED)
        }

        /**
         * The photos sent in the conversation, starting at photoId.
         */
        fun openConversationPhotos(activity: BaseActivity, conversationId: String, photoId: String) {
            val intent = Intent(activity, PhotosGalleryActivity::class.java)
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            intent.putExtra(EXTRA_PHOTO_ID, photoId)
            activity.startActivity(intent)
        }
    }
}
