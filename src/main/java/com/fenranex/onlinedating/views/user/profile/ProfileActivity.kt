/*
 * Shows another member's profile. onCreate reads a user id or a user-info id from the launching
 * intent, fetches the matching UserInfo asynchronously, and then load() fills the RecyclerView
 * with an info item and a photos item. At the same time it loads an interstitial ad, fetches the
 * logged user's UserInfo for admin rights, and fetches the portal. Each of those callbacks fills a
 * field that the menu and click handlers read later. The toolbar menu is rebuilt through
 * supportInvalidateOptionsMenu whenever the block state, admin status or ban status changes. Block
 * and unblock actions set RESULT_OK for the screen that started this one for a result.
 */
package com.fenranex.onlinedating.views.user.profile

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.parse.GetCallback
import com.parse.SaveCallback
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Analytics
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.ads.InterstitialAd
import com.fenranex.onlinedating.base.cloud.ProfileVisitedController
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.models.DiscoveryUser
import com.fenranex.onlinedating.models.Portal
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.wooplr.spotlight.SpotlightView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle

class ProfileActivity : BaseActivity() {
    private var recyclerView: RecyclerView? = null
    private var adapter: ProfileAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Stays null until the lookup in onCreate succeeds; load, the menu and the item handlers all
     * read it after that.
     */
    var profileUserInfo: UserInfo? = null
    /**
     * Only used to decide whether the ban items appear. It stays null when logged out or when the
     * lookup fails.
     */
    private var loggedUserInfo: UserInfo? = null
    /**
     * openConversation does nothing while this is null, so taps made before the portal callback
     * arrives are ignored.
     */
    private var portal: Portal? = null
    private var hideSendMessageButton = false

    private var spotlightView: SpotlightView? = null
    /**
     * Starts false, so until checkIfUserBlocked answers, the menu shows the block item and hides
     * the unlock item.
     */
    private var isUserBlocked = false

    /**
     * Created in onCreate before any click listener is attached, so openConversation can always
     * reach it.
     */
    private lateinit var interstitial: InterstitialAd

    /**
     * Set by load from the loaded profile; load records a profile visit only while this is
     * non-null.
     */
    private var discoveryUser: DiscoveryUser? = null

    /**
     * Asks the logged user whether the profile user is blocked. On success it stores the flag and
     * invalidates the menu so onCreateOptionsMenu runs again with the new value. On error the old
     * value stays, and the method does nothing when logged out or before the profile loads.
     */
    private fun checkIfUserBlocked() {
        // A local copy lets the null check smart-cast, which the mutable field cannot.
        val userInfo = profileUserInfo


        if (User.isLogged && userInfo != null) {
            val loggedUser = User.loggedUser
            loggedUser!!.isBlocked(userInfo.user) { blocked, e ->
                if (e == null) {
                    this@ProfileActivity.isUserBlocked = blocked
                    this@ProfileActivity.supportInvalidateOptionsMenu()
                }
            }
        }
    }

    /**
     * Returns silently unless the user is logged in and both the portal and the profile are
     * loaded.
     */
    private fun openConversation() {
        if (!User.isLogged || portal == null || profileUserInfo == null) return
        // The conversation opens only when the ad closes, so the callback must be set before show
        // is called.
        interstitial.setOnAdClosedCallback {
            ConversationActivity.open(activity, profileUserInfo!!)
            // Reloads after each close so a later tap has a fresh ad to show.
            interstitial.load()
        }
        interstitial.show(this@ProfileActivity)
        // Tracked when the ad is shown, not when the conversation actually opens.
        Analytics.getInstance().trackEvent("Profile", "CreateConversation")
    }

    /**
     * Skips views not yet attached to a window. The tag is passed as usageId to the library.
     */
    private fun showSpotlight(view: View, tag: String, title: String, subtitle: String) {
        if (!ViewCompat.isAttachedToWindow(view)) return
        val color = "#D32F2F"
        spotlightView = SpotlightView.Builder(activity)
                .fadeinTextDuration(300)
                .lineAnimDuration(300)
                .introAnimationDuration(300)
                .performClick(true)
                .headingTvColor(Color.parseColor("#FFFFFF"))
                .headingTvSize(32)
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(16)
                .headingTvText(title)
                .subHeadingTvText(subtitle)
                // prepend the alpha DC to the mask color
                .maskColor(Color.parseColor(color.replace("#", "#DC")))
                .target(view)
                .lineAndArcColor(Color.parseColor("#536DFE"))
                .dismissOnTouch(true)
                .enableDismissAfterShown(true)
                .dismissOnBackPress(true)
                .usageId(tag)
                .show()
    }

    /**
     * Requires profileUserInfo to be non-null; it is called only from the lookup callbacks after
     * that field is set. Both list items share the same UserInfo and User and differ only in their
     * Type.
     */
    private fun load() {
        this.checkIfUserBlocked()
        val list = ArrayList<ProfileItem>()
        val p = this.profileUserInfo!!
        val profileUserInfoObject = ProfileItem(p, p.user, ProfileItem.Type.USER_INFO)
        list.add(profileUserInfoObject)
        val profileUserPhotosObject = ProfileItem(p, p.user, ProfileItem.Type.USER_PROFILE_PHOTOS)
        list.add(profileUserPhotosObject)
        adapter!!.updateDataSet(list)
        // This is the only place the progress bar is hidden, so if the lookup fails it keeps
        // spinning.
        this.hideIndeterminateProgressBar()
        if (User.isLogged) {
            val loggedUser = User.loggedUser
            val isLoggedUserItself = (loggedUser == p.user)
            if (!isLoggedUserItself) {
                // Example: a profile opened by openByUserInfo from ConversationActivity has the
                // hide flag set to true, so the send-message bar stays hidden even for an ordinary
                // user.
                if (!p.user.isSys && !hideSendMessageButton) {
                    findViewById<View>(R.id.sendMessageView).visibility = View.VISIBLE

                    // A failed spotlight is only logged, so the profile still appears.
                    try {
                        val spotlightView = findViewById(R.id.sendMessageTextView) as TextView
                        showSpotlight(spotlightView, "IntroProfileSendPrivateMessage", getString(R.string.send_a_private_message), getString(R.string.use_this_button_to_send_a_private_message))
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }
        }

        if (User.isLogged && this.profileUserInfo != null) {
            val user = User.loggedUser
            val isLoggedUserItself = (user == this.profileUserInfo!!.user)
            discoveryUser = DiscoveryUser(p.user.objectId, p.objectId)
            // A visit is recorded only for someone other than the viewer. Both the result and the
            // error are ignored, and addDisposable ties the subscription to this activity.
            if (!isLoggedUserItself && discoveryUser != null) {
                val single = ProfileVisitedController.create(discoveryUser!!.userInfoId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                addDisposable(single.subscribe({ _ ->
                }, { _ ->
                }))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        setSupportActionBar(findViewById(R.id.toolbar))
        setBackArrow(findViewById(R.id.toolbar))

        // Loaded early so that an ad may already be ready when the user first taps to send a
        // message.
        interstitial = InterstitialAd(this)
        interstitial.load()

        recyclerView = findViewById(R.id.profile_recycler_view)
        layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        adapter = ProfileAdapter(this, recyclerView)

        recyclerView!!.adapter = adapter

        recyclerView!!.overScrollMode = View.OVER_SCROLL_NEVER

        // Stays visible until load runs.
        showIndeterminateProgressBar()

        val userInfoId = intent.getStringExtra(EXTRA_USER_INFO_ID)
        val userId = intent.getStringExtra(EXTRA_USER_ID)
        // userId wins when both extras are present. When neither is present, nothing is loaded and
        // the progress bar remains.
        if (userId != null) {
            UserInfo.findByUserId(userId, GetCallback { userInfo, e ->
                if (e == null) {
                    this@ProfileActivity.profileUserInfo = userInfo
                    load()
                }
            })
        } else if (userInfoId != null) {
            UserInfo.find(userInfoId, GetCallback { userInfo, e ->
                if (e == null) {
                    this@ProfileActivity.profileUserInfo = userInfo
                    load()
                }
            })
        }

        // Only an admin result triggers a menu rebuild; for other users the ban items stay hidden
        // by default.
        if (User.isLogged) {
            val loggedUser = User.loggedUser
            loggedUser!!.getUserInfo(GetCallback { userInfo, e ->
                if (e == null) {
                    loggedUserInfo = userInfo
                    if (userInfo!!.isAdmin) {
                        supportInvalidateOptionsMenu()
                    }
                }
            })
        }

        Application.getInstance().getPortal(GetCallback { portalObject, e ->
            if (e == null) {
                portal = portalObject
            }
        })

        // The floating button and the send-message bar both go through the same guarded path.
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { openConversation() }
        findViewById<LinearLayout>(R.id.sendMessageLinearLayout).setOnClickListener { openConversation() }

        if (intent != null) {
            this.hideSendMessageButton = intent.getBooleanExtra(EXTRA_HIDE_SEND_MESSAGE_BUTTON, false)
        }
    }

    /**
     * Falls back to super, with no profile menu, when logged out, before the profile loads, or on
     * the viewer's own profile. It runs again after every supportInvalidateOptionsMenu call.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val userInfo = profileUserInfo
        if (User.isLogged && userInfo != null) {
            val loggedUser = User.loggedUser
            val isUserItself = (loggedUser === userInfo.user)
            if (!isUserItself) {
                menuInflater.inflate(R.menu.menu_toolbar_profile, menu)

                val blockUserMenuItem = menu.findItem(R.id.action_settings_block_user)
                val unlockUserMenuItem = menu.findItem(R.id.action_settings_unlock_user)

                val banUserMenuItem = menu.findItem(R.id.action_settings_ban_user)
                val removeBanUserMenuItem = menu.findItem(R.id.action_settings_remove_ban_user)

                // Both ban items are hidden first, and then an admin sees exactly one of them,
                // chosen by userInfo.isBanned.
                banUserMenuItem.isVisible = false
                removeBanUserMenuItem.isVisible = false

                if (loggedUserInfo != null && loggedUserInfo!!.isAdmin) {
                    if (userInfo.isBanned) {
                        removeBanUserMenuItem.isVisible = true
                    } else {
                        banUserMenuItem.isVisible = true
                    }
                }

                // Exactly one of the block and unlock items is ever visible.
                if (!isUserBlocked) {
                    unlockUserMenuItem.isVisible = false
                } else {
                    blockUserMenuItem.isVisible = false
                }
                return true
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Consumes every item while logged in with a profile loaded, and returns false otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (User.isLogged && profileUserInfo != null) {
            if (item.itemId == R.id.action_settings_block_user) {
                val title = getString(R.string.block)
                val message = getString(R.string.would_you_like_to_block_to_display_name)
                val otherName = profileUserInfo!!.user.displayName!!
                // Fills the {display_name} placeholder in the localized text. The displayName!!
                // above throws if the name is null.
                val messageString = message.replace("{display_name}", otherName)
                DialogHelper.showYesNoDialog(activity, title, messageString, object : DialogHelper.OnSimpleClickListener {
                    override fun onYesClick() {
                        // rxSingle runs the suspend backend call on the io scheduler and delivers
                        // the result on the main thread. On success it shows a toast, re-checks
                        // the block state to swap the menu items, and sets RESULT_OK. On error
                        // an error toast is shown.
                        val single = rxSingle {
                            backendManager.backend().block.blockUser(profileUserInfo!!.objectId)
                        }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        addDisposable(single.subscribe({ _ ->
                            val toastMessage = getString(R.string.you_have_blocked_to_this_user)
                            DialogHelper.showToast(activity, toastMessage, false)
                            checkIfUserBlocked()
                            setResult(RESULT_OK)
                        }, { _ -> DialogHelper.showToast(activity, getString(R.string.an_error_has_occurred), false) }))
                    }

                    override fun onNoClick() {

                    }
                })
            } else if (item.itemId == R.id.action_settings_unlock_user) {
                val title = getString(R.string.unlock)
                val message = getString(R.string.would_you_like_to_unlock_to_display_name)
                val otherName = profileUserInfo!!.user.displayName!!
                val messageString = message.replace("{display_name}", otherName)
                DialogHelper.showYesNoDialog(activity, title, messageString, object : DialogHelper.OnSimpleClickListener {
                    override fun onYesClick() {
                        val single = rxSingle {
                            // Mirrors the block path with unblockUser.
                            backendManager.backend().block.unblockUser(profileUserInfo!!.objectId)
                        }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        addDisposable(single.subscribe({ _ ->
                            val toastMessage = getString(R.string.you_have_unlocked_to_this_user)
                            DialogHelper.showToast(activity, toastMessage, false)
                            checkIfUserBlocked()
                            setResult(RESULT_OK)
                        }, { _ -> DialogHelper.showToast(activity, getString(R.string.an_error_has_occurred), false) }))
                    }

                    override fun onNoClick() {

                    }
                })
            } else if (item.itemId == R.id.action_settings_ban_user || item.itemId == R.id.action_settings_remove_ban_user) {
                // Both ban items fetch the portal and call banUser with the profile's user. On
                // success a toast is shown and the menu is rebuilt, which re-reads
                // userInfo.isBanned.
                Application.getInstance().getPortal(GetCallback { portal, e ->
                    if (e == null) {
                        portal.banUser(this@ProfileActivity.profileUserInfo!!.user, SaveCallback { e ->
                            if (e == null) {
                                val message = getString(R.string.banned_user_status_changed)
                                DialogHelper.showToast(activity, message, false)
                                this@ProfileActivity.supportInvalidateOptionsMenu()
                            }
                        })
                    }
                })
            }
            return true
        }
        return false
    }

    companion object {
        private const val EXTRA_HIDE_SEND_MESSAGE_BUTTON = "hideSendMessageButton"
        private const val EXTRA_USER_ID = "userId"
        private const val EXTRA_USER_INFO_ID = "userInfoId"

        private const val OPEN_PROFILE_REQUEST_CODE = 2301

        /**
         * Lets callers compare requestCode in onActivityResult without seeing the private
         * constant.
         */
        val REQUEST_CODE_OPEN_PROFILE_ACTIVITY: Int
            get() = OPEN_PROFILE_REQUEST_CODE

        @JvmOverloads
        fun openByUserId(activity: BaseActivity, user: User, hideSendMessageButton: Boolean = false) {
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, user.objectId)
            if (hideSendMessageButton) {
                intent.putExtra(EXTRA_HIDE_SEND_MESSAGE_BUTTON, true)
            }
            activity.startActivityForResult(intent, REQUEST_CODE_OPEN_PROFILE_ACTIVITY)
        }

        fun openByUserInfo(activity: BaseActivity, userInfoId: String) {
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra(EXTRA_USER_INFO_ID, userInfoId)
            // Opening a profile from a conversation hides the send-message bar.
            if (activity is ConversationActivity) {
                intent.putExtra(EXTRA_HIDE_SEND_MESSAGE_BUTTON, true)
            }
            activity.startActivityForResult(intent, REQUEST_CODE_OPEN_PROFILE_ACTIVITY)
        }
    }
}
