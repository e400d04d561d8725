/*
 * Runs the home screen: a frame that holds one discovery fragment, under a bottom bar of five
 * tabs. Picking the discovery tab swaps that fragment into place. The other tabs first check
 * login, then start a separate activity and report no selection. Chat, notification and news feed
 * badges come from RxJava queries that run on the io scheduler and update the bar on the main
 * thread. These refreshes are triggered at create and resume, by local bus events and by push
 * payloads. At create it also loads user info and `Me` together to send the user to photo upload
 * or profile completion, and it preloads an exit ad dialog for back presses.
 */
package com.fenranex.onlinedating.views.home.sections

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.fenranex.dating.backend.models.Me
import com.fenranex.dating.backend.models.UserInfo
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.SessionManager
import com.fenranex.onlinedating.base.cloud.ConversationController
import com.fenranex.onlinedating.base.cloud.NotificationController
import com.fenranex.onlinedating.base.generic.packittems.PackTwoItems
import com.fenranex.onlinedating.databinding.ActivityHomeSectionsBinding
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.libs.MultipleFragmentsManager
import com.fenranex.onlinedating.libs.ViewHelper
import com.fenranex.onlinedating.libs.dialog.exit.ad.NativeAdExitV2Dialog
import com.fenranex.onlinedating.models.Notification
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.notification.NotificationManager
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.onlinedating.views.discovery.DiscoveryActivity
import com.fenranex.onlinedating.views.home.likeornot.ItsAMatchDialog
import com.fenranex.onlinedating.views.home.sections.fragments.LikeOrNotDiscoveryFragment
import com.fenranex.onlinedating.views.intro.welcome.WelcomeIntroActivity
import com.fenranex.onlinedating.views.newsfeed.feed.NewsFeedActivity
import com.fenranex.onlinedating.views.notification.tabs.NotificationsTabsActivity
import com.fenranex.onlinedating.views.user.completeprofile.CompleteProfileActivity
import com.fenranex.onlinedating.views.user.info.UserInfoActivity
import com.fenranex.onlinedating.views.user.login.LoginActivity
import com.fenranex.onlinedating.views.user.preferences.PreferencesActivity
import com.fenranex.onlinedating.views.user.uploadprofilephoto.UploadProfilePhotoActivity
import com.wooplr.spotlight.SpotlightView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import net.khirr.library.bottombar.BottomBar
import net.khirr.library.bottombar.BottomBarView
import org.json.JSONObject

class HomeSectionsActivity : BaseActivity() {
    private lateinit var binding: ActivityHomeSectionsBinding
    /**
     * Holds only the discovery fragment, registered under the tag "LikeOrNotDiscoveryFragment";
     * `select` in `onBottomItemSelected` must use exactly that string.
     */
    var multipleFragmentsManager: MultipleFragmentsManager? = null
    /**
     * Stays null until `onCreate` builds it, so every badge helper goes through `?.let` and does
     * nothing while the bar is missing.
     */
    var bottomBar: BottomBar? = null

    private var spotlightView: SpotlightView? = null
    private var nativeAdExitDialog: NativeAdExitV2Dialog? = null
    /**
     * Assigned only when the zipped profile load succeeds and the user already has a profile
     * photo; otherwise it stays null.
     */
    var me: Me? = null
    var currentFabOption = FabOption.CREATE_TOPIC

    /**
     * Plain keys for bar items and badges; `onCreate` adds only discovery, chat, news feed,
     * notifications and profile to the bar, while topics and discoveryPeople are still matched
     * elsewhere.
     */
    private val topicsTabId = 1001
    private val chatTabId = 1002
    private val notificationsTabId = 1003
    private val discoveryTabId = 1004
    private val profileTabId = 1005
    private val newsFeedTabId = 1006
    private val discoveryPeopleTabId = 1007

    private var showDiscoveryOnResume = true

    /**
     * Built on first use, which is the initial `onBottomItemSelected(discoveryTabId)` call in
     * `onCreate`, so the activity is already set up when it receives `this`.
     */
    private val askForPermissions: AskForPermissionsInHome by lazy {
        AskForPermissionsInHome(this)
    }

    private val fabClickListener = View.OnClickListener { view ->
        onFabClicked(view)
    }

    /**
     * Called from `onPayloadReceived`, which may run off the main thread, so the bar change is
     * posted to the UI thread.
     */
    private fun showNewsFeedBadge() {
        runOnUiThread {
            setNewsFeedBadgeIndicator()
        }

    }

    private fun setNewsFeedBadgeIndicator() {
        bottomBar?.let {
            it.setBadgeIndicator(newsFeedTabId)
        }
    }

    enum class FabOption {
        CREATE_TOPIC
    }

    /**
     * Chat and notification counts arrive later through async queries, while the topics badge is
     * set at once from the stored login state.
     */
    private fun refreshBadges() {
        refreshNotificationCount()
        refreshChatUnreadCount()
        updateTopicsBadge()
        resetTabState()
    }

    /**
     * Drops the result if the activity is finishing by the time the count arrives. The empty error
     * consumer keeps a failed query from reaching RxJava's global error handler and leaves the old
     * badge as it is.
     */
    private fun refreshChatUnreadCount() {
        execute {
            ConversationController.countUnread()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ totalUnread ->
                    if (!this.isFinishing) {
                        bottomBar?.let {
                            it.setBadgeCount(chatTabId, totalUnread)
                        }
                    }
                }, {})

        }
    }


    /**
     * Shows a dot on the topics tab while logged out and removes it once logged in. Before the bar
     * is built, both branches do nothing.
     */
    private fun updateTopicsBadge() {
        if (!UserSharePreferences.currentUser.isLogged()) {
            bottomBar?.let {
                it.setBadgeIndicator(topicsTabId)
            }
        } else {
            bottomBar?.let {
                it.removeBadgeIndicator(topicsTabId)
            }
        }
    }

    /**
     * Same io/main pattern as the chat count, but without the `isFinishing` check; a failure is
     * ignored and the badge keeps its last value.
     */
    private fun refreshNotificationCount() {
        execute {
            NotificationController.totalUnseenCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ total ->
                    bottomBar?.let {
                        it.setBadgeCount(notificationsTabId, total)
                    }
                }, {})
        }
    }

    private fun resetTabState() {
    }

    /**
     * With the only option, CREATE_TOPIC, a logged-out user is sent to login; a logged-in user's
     * click does nothing here.
     */
    private fun onFabClicked(view: View) {
        when (currentFabOption) {
            FabOption.CREATE_TOPIC -> {
                if (!UserSharePreferences.currentUser.isLogged()) {
                    LoginActivity.openFromTopicCreatorButton(activity)
                }
            }
        }
    }

    private fun updateFabState() {
    }

    /**
     * The first button runs `callback`, which each caller uses to start its own login entry; the
     * cancel button runs nothing.
     */
    private fun showLoginRequiredDialog(callback: () -> Unit) {
        DialogHelper.showTwoOptionsDialog(this,
            true,
            this.getString(R.string.login),
            this.getString(R.string.to_access_this_section_you_have_to_login_in_first),
            this.getString(R.string.login_2),
            this.getString(android.R.string.cancel),
            object : DialogHelper.OnSimpleTwoOptionsClickListener {
                override fun onOption1Click() {
                    callback()
                }

                override fun onOption2Click() {

                }
            })
    }

    /**
     * Returns true only for the discovery tab, the one section shown inside this activity; every
     * other branch opens another activity or the login dialog and returns false. Each call first
     * expands the app bar and hides the fab, whichever tab was picked.
     */
    private fun onBottomItemSelected(resId: Int): Boolean {
        binding.appBarLayout.setExpanded(true, true)
        hideFab()

        updateFabState()

        // Chat: a logged-out user gets the login dialog. Otherwise the unread count is refreshed,
        // the posted notifications with these ids are cleared, and the offline conversation list
        // opens.
        if (resId == chatTabId) {
            if (!UserSharePreferences.currentUser.isLogged()) {
                showLoginRequiredDialog {
                    LoginActivity.open(this)
                }

                return false
            }

            refreshChatUnreadCount()

            NotificationManager.dismiss(Notification.NOTIFICATION_REQUEST_CODE_NEW_MESSAGE)
            NotificationManager.dismiss(Notification.NOTIFICATION_REQUEST_CODE_NEW_CONVERSATION_GROUP_MESSAGE)


            ConversationsListOfflineActivity.open(this)

            return false

        } else if (resId == newsFeedTabId) {
            if (!UserSharePreferences.currentUser.isLogged()) {
                showLoginRequiredDialog {
                    LoginActivity.openFromHomeToolbarNotificationsIcon(activity)
                }

                return false
            }

            // `runOnUiThread` runs the block at once when called on the main thread, which is the
            // case for bar clicks.
            runOnUiThread {
                removeNewsFeedBadge()
            }

            NewsFeedActivity.open(this)
            return false
        } else if (resId == notificationsTabId) {
            if (!UserSharePreferences.currentUser.isLogged()) {
                showLoginRequiredDialog {
                    LoginActivity.openFromHomeToolbarNotificationsIcon(activity)
                }

                return false
            }

            NotificationsTabsActivity.open(this)

            /* dismiss notifications*/
            NotificationManager.dismiss(Notification.NOTIFICATION_REQUEST_CODE_NEW_TOPIC_REPLY)
            NotificationManager.dismiss(Notification.NOTIFICATION_REQUEST_CODE_NEW_TOPIC_REPLY_VOTE)

            return false

        } else if (resId == discoveryTabId) {
            // Swaps in the discovery fragment by tag, sets the title, and asks for location
            // permission on every selection of this tab, including the first one made from
            // `onCreate`.
            multipleFragmentsManager?.let {
                it.select("LikeOrNotDiscoveryFragment")
            }
            setTitle(getString(R.string.discovery))
            showDiscoveryOnResume = false
            updateAppBarElevation(true)
            resetTabState()
            askForPermissions.askForLocationPermissions(null)

            return true

        } else if (resId == profileTabId) {

            // Profile and discoveryPeople both send a logged-out user to the my-profile login
            // entry; a logged-in user opens the info screen or the discovery activity.
            if (!UserSharePreferences.currentUser.isLogged()) {
                showLoginRequiredDialog {
                    LoginActivity.openFromMyProfile(this)
                }
                return false
            }

            UserInfoActivity.open(this)

            return false

        } else if (resId == discoveryPeopleTabId) {

            if (!UserSharePreferences.currentUser.isLogged()) {
                showLoginRequiredDialog {
                    LoginActivity.openFromMyProfile(this)
                }
                return false
            }

            DiscoveryActivity.open(this)

            return false
        }

        return false
    }

    private fun removeNewsFeedBadge() {
        bottomBar?.let {
            it.removeBadgeIndicator(newsFeedTabId)
        }
    }

    private fun showNewMatchDialog(userInfoId: String) {
        ItsAMatchDialog.open(this, userInfoId)
    }

    private fun updateAppBarElevation(enable: Boolean) {
        binding.appBarLayout.enableElevation(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WelcomeIntroActivity.WELCOME_INTRO_REQUEST_CODE) {
            if (resultCode == WelcomeIntroActivity.RESULT_CLOSED) {
            }
        }
    }

    /**
     * If a spotlight overlay is showing, a synthetic touch from `ViewHelper` is sent to it and the
     * back press is consumed. Any exception here is swallowed, and handling falls through to the
     * normal back logic below.
     */
    override fun onBackPressed() {
        try {
            if (spotlightView != null && spotlightView!!.isShown) {
                spotlightView!!.dispatchTouchEvent(ViewHelper.getOnTouchMotionEvent())
                return
            }
        } catch (ee: Exception) {

        }

        // At the task root, back first returns the bar to discovery from any other tab; on
        // discovery it shows the preloaded exit dialog instead of closing. If the activity is not
        // the root, default back handling applies.
        if (isTaskRoot) {
           if (bottomBar != null && bottomBar!!.selectedId != discoveryTabId) {
               bottomBar!!.onBackPressed(discoveryTabId)
           }else{
               nativeAdExitDialog?.show()
           }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters here. The binding must exist before `hideFab`. The fragment manager must exist
     * before `onBottomItemSelected(discoveryTabId)` selects its tag. The bar must be built before
     * the listener and the initial selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeSectionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        multipleFragmentsManager = MultipleFragmentsManager(this, R.id.homeFrameLayout).apply {
            addItem(
                LikeOrNotDiscoveryFragment.newInstance(),
                "LikeOrNotDiscoveryFragment"
            )
        }

        // Initialize fab
        hideFab()
        binding.fab.apply {
            setOnClickListener(fabClickListener)
        }

        // Runs before the bar exists, so the synchronous topics badge is skipped; the async counts
        // usually land after the bar is built, and `onResume` repeats all of it.
        refreshBadges()


        val bottomBarView: BottomBarView = binding.bottomBarView
        bottomBar = BottomBar(this, bottomBarView)
            .setBackgroundColor(R.color.colorBottomBarBackgroundWhiteAppTheme)
            .setSelectedColor(R.color.colorBottomBarSelectedWhiteAppTheme)
            .setUnselectedColor(R.color.colorBottomBarUnselectedWhiteAppTheme)
            .setBadgeColor(R.color.colorBottomBarBadgeWhiteAppTheme)
            .setDividerColor(R.color.colorBottomBarDividerWhiteAppTheme)
            .addItem(
                BottomBar.Item(
                    discoveryTabId,
                    R.drawable.ic_two_hearts_24dp
                )
            )
            .addItem(
                BottomBar.Item(
                    chatTabId,
                    R.drawable.ic_chat_bubble_white_24dp
                )
            )
            .addItem(
                BottomBar.Item(
                    newsFeedTabId,
                    R.drawable.baseline_rss_feed_white_24
                )
            )
            .addItem(
                BottomBar.Item(
                    notificationsTabId,
                    R.drawable.ic_notifications_white_24dp
                )
            )
            .addItem(
                BottomBar.Item(
                    profileTabId,
                    R.drawable.ic_person_white_24dp
                )
            )
            .build()

        // Clicks on the bar go through the same routing as the initial selection below.
        bottomBar?.setOnItemClickListener { id ->
            onBottomItemSelected(id)
        }

        // Called directly, not through a click, so the discovery fragment and the location
        // permission request come up when the screen starts.
        onBottomItemSelected(discoveryTabId)

        // Maps each routed event to a forced press on a tab. Conversation and group events go to
        // chat, topic and forum events go to topicsTabId, and none or discovery events go to
        // discovery.
        val newHomeToolbarRouter = NewHomeNotificationSectionsRouter(this, object :
            NewHomeNotificationSectionsRouter.RouteListener {
            override fun onConversationEvent() {
                bottomBar?.forcePressed(chatTabId)
            }

            override fun onUserInfoChange() {
                bottomBar?.forcePressed(profileTabId)
            }

            override fun onTopicEvent() {
                bottomBar?.forcePressed(topicsTabId)
            }

            override fun onConversationGroupEvent() {
                bottomBar?.forcePressed(chatTabId)
            }

            override fun onForumsEvent() {
                bottomBar?.forcePressed(topicsTabId)
            }

            override fun onNone() {
                bottomBar?.forcePressed(discoveryTabId)
            }

            override fun onDiscoveryEvent() {
                bottomBar?.forcePressed(discoveryTabId)
            }

            override fun onNewsFeedEvent() {
                bottomBar?.forcePressed(newsFeedTabId)
            }

            override fun onNewNotification() {
                bottomBar?.forcePressed(notificationsTabId)
            }
        })

        // A network reconnect, a seen notification or seen matches refresh all badges; a new
        // message refreshes only the chat count.
        addLocalEventListener { item ->
            when (item.type) {
                RxBus.Type.TYPE_NETWORK_CONNECTED -> {
                    refreshBadges()
                }
                RxBus.Type.TYPE_CONVERSATION_NEW_MESSAGE -> {
                    refreshChatUnreadCount()
                }
                RxBus.Type.TYPE_NOTIFICATION_SEEN -> {
                    refreshBadges()
                }
                RxBus.Type.TYPE_MATCHES_SEEN -> {
                    refreshBadges()
                }
                else -> {}
            }
        }

        // Waits for both user info and `Me` before deciding anything. With no profile photo, only
        // the upload screen opens, and `me` and the permission check are skipped. With a photo, an
        // incomplete profile also opens the completion screen. Errors are ignored, so no screen is
        // opened.
        execute {
            Single.zip(MyDataManager.myUserInfo(), MyDataManager.me(), BiFunction<UserInfo, Me, PackTwoItems<UserInfo, Me>> { userInfo, me ->
                PackTwoItems(userInfo, me)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!it.first.hasProfilePhoto) {
                        open(UploadProfilePhotoActivity::class.java)
                    } else {
                        me = it.second
                        askForPermissions.checkForPermissions()
                        if (!it.second.profileSettings.profileCompleted) {
                            open(CompleteProfileActivity::class.java)
                        }
                    }
                }, {

                })
        }

        // Created and loaded during create so it is ready when back is pressed on the discovery
        // tab.
        val ad = NativeAdExitV2Dialog(this)
        nativeAdExitDialog = ad
        ad.load()

        SessionManager.validateSession(this)
    }

    /**
     * Both menu actions need login and fall back to a login screen; each returns true to mark the
     * item handled, and unknown ids return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_discovery_settings -> {
                if (UserSharePreferences.currentUser.isLogged()) {
                    PreferencesActivity.open(this)
                } else {
                    LoginActivity.openFromDiscoverySettingsButton(this)
                }

                return true
            }
            R.id.action_discovery_people -> {
                if (UserSharePreferences.currentUser.isLogged()) {
                    DiscoveryActivity.open(this)
                } else {
                    LoginActivity.open(this)
                }

                return true
            }
        }

        return false
    }

    /**
     * A "newMatch" payload shows the match dialog only while the activity is visible, and it
     * refreshes the notification count in any case. A "newFollowingFeedPost" payload only sets the
     * news feed dot. Any other type refreshes the notification count. With org.json, `getString`
     * throws if the key is absent.
     */
    override fun onPayloadReceived(payload: JSONObject) {
        super.onPayloadReceived(payload)

        val type = payload.getString("type") ?: ""

        if (type == "newMatch") {
            val userInfoId = payload.getString("userInfoId")
            userInfoId?.let {
                if (isItVisible) {
                    runOnUiThread {
                        showNewMatchDialog(it)
                    }
                }
            }

            refreshNotificationCount()
        } else if(type == "newFollowingFeedPost"){
            /* Show news feed dot*/
            showNewsFeedBadge()
        }
        else{
            refreshNotificationCount()
        }
    }

    /**
     * Forwards every permission result to the permission helper after the base class has handled
     * it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        askForPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Refreshes all badges each time the screen returns, covering counts changed in the activities
     * opened from the bar.
     */
    override fun onResume() {
        super.onResume()

        refreshBadges()
    }

    /**
     * The permission helper is told before the base `onStop` runs.
     */
    override fun onStop() {
        askForPermissions.onStop()
        super.onStop()
    }

    fun setFabSrc(resId: Int) {
        binding.fab.setImageResource(resId)
    }

    fun hideFab() {
        binding.fab.hide()
    }

    fun showFab() {
    }
}
