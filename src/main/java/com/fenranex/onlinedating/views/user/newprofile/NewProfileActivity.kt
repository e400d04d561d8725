/*
 * A member's profile opened from a DiscoveryUser: their photo, name and place, the grid of their
 * profile photos (paged as it scrolls), the follow button and the send-message bar. Opening it
 * records a visit for a logged-in viewer; on one's own profile neither the follow button nor the
 * message bar is offered.
 */
package com.fenranex.onlinedating.views.user.newprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.PhotoController
import com.fenranex.onlinedating.base.cloud.ProfileVisitedController
import com.fenranex.onlinedating.inlines.with
import com.fenranex.onlinedating.libs.GridLazyLoader
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.models.DiscoveryUser
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.onlinedating.views.user.login.LoginActivity
import com.fenranex.onlinedating.views.user.newprofile.follower.FollowerFabHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton

class NewProfileActivity : BaseActivity() {

    companion object {
        private const val EXTRA_DISCOVERY_USER = "discoveryUser"

        fun open(context: Context, discoveryUser: DiscoveryUser) {
            context.startActivity(
                Intent(context, NewProfileActivity::class.java).putExtra(EXTRA_DISCOVERY_USER, discoveryUser)
            )
        }

        /** A Parse-era member, at an unknown distance. */
        fun open(context: Context, userInfo: UserInfo) = open(context, DiscoveryUser(userInfo, -1, null, null))
    }

    /**
     * Read from the intent in onCreate and used by every later method.
     */
    private lateinit var discoveryUser: DiscoveryUser
    private lateinit var adapter: NewProfilePhotosAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_profile)
        // Without the parcelable extra, the activity finishes and onCreate returns, so nothing
        // below runs.
        discoveryUser = intent.getParcelableExtra(EXTRA_DISCOVERY_USER) ?: return finish()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)
        title = discoveryUser.displayName

        Image.loadCircle(this, discoveryUser.profilePhotoThumbnailUrl, findViewById<ImageView>(R.id.profilePhotoImageView))
        findViewById<TextView>(R.id.displayNameTextView).text = discoveryUser.displayNameWithAge()
        // The city is preferred, with getPlace() as the fallback. A non-null distance fills
        // {number} in number_km (12 gives that string with 12 in it), and listOfNotNull drops
        // whichever part is missing.
        val place = listOfNotNull(discoveryUser.city ?: discoveryUser.getPlace(),
            discoveryUser.distance?.let { getString(R.string.number_km).replace("{number}", it.toString()) })
        // The parts are joined with a middle dot; when both are missing, the text is empty.
        findViewById<TextView>(R.id.placeTextView).text = place.joinToString(" · ")

        val recyclerView = findViewById<RecyclerView>(R.id.photosRecyclerView)
        // Photos are shown in two columns.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        adapter = NewProfilePhotosAdapter(this, recyclerView)
        // A tap opens this member's profile photo gallery at the tapped photo's id.
        adapter.onPhotoClickListener = { PhotosGalleryActivity.openProfilePhotos(this, discoveryUser.userId, it.id) }
        // Later pages come from the grid loader's nextPage; page 0 is loaded directly just below.
        adapter.fullGridLazyLoader.setOnLoadMoreListener(GridLazyLoader.OnLoadMoreListener {
            loadPhotos(adapter.fullGridLazyLoader.nextPage)
        })
        recyclerView.adapter = adapter
        // loadPhotos hides the progress bar again whichever way the load ends.
        showIndeterminateProgressBar()
        loadPhotos(0)

        val currentUser = UserSharePreferences.getCurrentUser()
        // On one's own profile, onCreate stops here: no message bar, no follow button and no
        // recorded visit.
        if (currentUser.isLogged && currentUser.userInfoId == discoveryUser.userInfoId) {
            return
        }
        // Logged-out viewers get the message bar too, and onSendMessageRequested then asks them to
        // log in.
        findViewById<View>(R.id.sendMessageView).visibility = View.VISIBLE
        findViewById<View>(R.id.sendMessageLinearLayout).setOnClickListener { onSendMessageRequested() }
        // The follow button and the recorded visit are only for a logged viewer.
        if (currentUser.isLogged) {
            val fab = findViewById<FloatingActionButton>(R.id.followFab)
            fab.visibility = View.VISIBLE
            val followerFabHelper = FollowerFabHelper(this, fab, discoveryUser)
            fab.setOnClickListener { followerFabHelper.onClick() }
            // Records this visit; both the result and any error are ignored.
            addDisposable(ProfileVisitedController.create(discoveryUser.userInfoId).with(schedulerProvider).subscribe({}, {}))
        }
    }

    /** Page 0 replaces the grid and later pages are appended; a failed page leaves the grid as it is. */
    private fun loadPhotos(page: Int) {
        addDisposable(
            PhotoController.findDiscoveryUserProfilePhotos(discoveryUser.userInfoId, page)
                .with(schedulerProvider)
                .subscribe({ photos ->
                    val items = photos.map { NewProfilePhotoItem(it) }
                    if (page == 0) adapter.updateDataSet(items) else adapter.addItems(items)
                    hideIndeterminateProgressBar()
                }, {
                    // Lets the loader ask for this page again later.
                    adapter.fullGridLazyLoader.setLoaded()
                    hideIndeterminateProgressBar()
                })
        )
    }

    /** A logged-out viewer is asked to log in first and comes back to this member. */
    private fun onSendMessageRequested() {
        // The login state is read again at tap time, since it may have changed after onCreate.
        if (UserSharePreferences.getCurrentUser().isLogged) {
            ConversationActivity.openByUserInfoId(this, discoveryUser.userInfoId)
        } else {
            LoginActivity.loginFirst(this) { LoginActivity.openFromUserProfile(this, discoveryUser.userInfoId) }
        }
    }
}
