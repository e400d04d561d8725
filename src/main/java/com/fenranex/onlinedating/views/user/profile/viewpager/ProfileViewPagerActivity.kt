/*
 * Shows a swipeable pager of user profiles, with one ProfileFragment for each id passed in the
 * launching Intent, and starts on the chosen id. If someone is logged in, that user's UserInfo is
 * loaded first and the pages are built only after it arrives; otherwise the pages are built right
 * away. Each fragment reports its loaded UserInfo through profileUserInfoUpdatedCallback. The
 * activity then stores it as the current profile, queries its block status and records one visit
 * per fragment. Whenever block, ban or profile data changes, the toolbar menu is rebuilt through
 * supportInvalidateOptionsMenu, and its items run block, unblock and ban actions.
 */
package com.fenranex.onlinedating.views.user.profile.viewpager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import com.parse.GetCallback
import com.parse.ParseException
import com.parse.SaveCallback
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.ProfileVisitedController
import com.fenranex.onlinedating.base.cloud.models.ProfileVisitedModel
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.models.Portal
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_profile_view_pager.*
import kotlinx.coroutines.rx2.rxSingle

class ProfileViewPagerActivity : BaseActivity() {

    /**
     * Assigned in onCreate before pages are built; populatePages and selectedUserInfoId both read
     * it.
     */
    private lateinit var adapter: ProfileViewPagerAdapter

    /**
     * Set only in onLoggedUserInfoLoaded, so it stays null for anonymous viewers and
     * onCreateOptionsMenu then shows no items.
     */
    private var loggedUserInfo: UserInfo? = null

    /**
     * Profile most recently reported by a fragment through profileUserInfoUpdatedCallback; every
     * menu action targets this user.
     */
    private var userInfo: UserInfo? = null

    companion object {
        /**
         * Extra key for the ordered id list; the id to show first travels separately under
         * "userInfoId".
         */
        val PARAM_USER_INFO_IDS = "userInfoIds"

        /**
         * The pager opens on userInfo only if it appears in userInfoIds; otherwise it stays on the
         * first page.
         */
        fun open(context: BaseActivity,
                 userInfoIds: ArrayList<String>, userInfo: String) {
            val intent = Intent(context, ProfileViewPagerActivity::class.java)

            intent.putStringArrayListExtra(PARAM_USER_INFO_IDS,
                userInfoIds)
            intent.putExtra("userInfoId", userInfo)
            context.startActivity(intent)
        }

        /**
         * Builds a one-element list whose only id is also the selected one, so the pager shows a
         * single page at index 0.
         */
        fun openByUserInfoId(context: BaseActivity, userInfoId :String) {
            val userIds = ArrayList<String>()
            userIds.add(userInfoId)
            open(context, userIds,userInfoId )
        }


        /**
         * Runs after the portal lookup; a lookup error skips the ban without any message, and the
         * ban targets the activity's current profile.
         */
        private fun banUserFromPortal(activity: ProfileViewPagerActivity, portal: Portal,
                                      e: ParseException?) {

            if (e == null) {
                portal.banUser(activity.userInfo!!.user,
                    SaveCallback { e -> onUserBanned(activity, e) })
            }
        }

        /**
         * On success, shows a toast and invalidates the menu so onCreateOptionsMenu recomputes the
         * visible items.
         */
        private fun onUserBanned(profileActivity: ProfileViewPagerActivity,
                                 e: ParseException?) {

            if (e == null) {
                DialogHelper.showToast(profileActivity.getActivity(),
                    profileActivity.getString(R.string.banned_user_status_changed), false)
                profileActivity.supportInvalidateOptionsMenu()
            }
        }


        /**
         * Reached from refreshUserInfo; it queries the block state again for the fetched user so
         * the block and unlock items match the backend.
         */
        private fun onUserInfoFetched(activity: ProfileViewPagerActivity,
                                      info: UserInfo, e: ParseException?) {

            User.loggedUser?.isBlocked(info.user,
                { isBlocked, e -> onBlockStatusFetched(activity, isBlocked, e) })
        }

        /**
         * On error, the previous blocked value and menu are kept.
         */
        private fun onBlockStatusFetched(profileActivity: ProfileViewPagerActivity,
                                         o: Boolean, e: ParseException?) {
            if (e == null) {
                profileActivity.blocked = o
                profileActivity.supportInvalidateOptionsMenu()
            }
        }

        /**
         * Same handling as onBlockStatusFetched, but driven by profileUserInfoUpdatedCallback each
         * time a fragment reports a profile.
         */
        private fun onBlockStatusChanged(profileActivity: ProfileViewPagerActivity,
                                         z: Boolean, e: ParseException?) {


            if (e == null) {
                profileActivity.blocked = z
                profileActivity.supportInvalidateOptionsMenu()
            }
        }


        /**
         * When logged in, pages are built only here, after loggedUserInfo is set. Fragments
         * therefore cannot report before the menu has the logged user's data. If loading fails, no
         * pages are created.
         */
        private fun onLoggedUserInfoLoaded(profileActivity: ProfileViewPagerActivity,
                                           list: ArrayList<String>?,
                                           s: String?, info: UserInfo?, e: ParseException?) {
            if (e == null) {
                profileActivity.loggedUserInfo = info
                if (list != null && s != null) {
                    profileActivity.populatePages(list, s)
                }
            }
        }

        private fun onProfileVisited(model: ProfileVisitedModel) {

        }

        private fun onProfileVisitError(e: Throwable) {
        }

    }

    /**
     * Called by a fragment once its profile has loaded. It makes that profile current, refreshes
     * the block state and records a visit the first time for that fragment.
     */
    val profileUserInfoUpdatedCallback: ((ProfileFragment, UserInfo) -> Unit) = { profileFragment, userInfo ->

        this.userInfo = userInfo
        User.loggedUser?.isBlocked(userInfo.user,
            { isBlocked, e -> onBlockStatusChanged(this, isBlocked, e) })
        if (!profileFragment.profileVisited) {
            // The flag is set before the request, so later reports from the same fragment do not
            // record another visit.
            profileFragment.profileVisited = true
            // Visits are recorded only for logged-in viewers looking at someone else's profile.
            if (User.isLogged && User.loggedUser != userInfo.user) {
                addDisposable(
                    ProfileVisitedController.create(userInfo.objectId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            { onProfileVisited(it) },
                            { onProfileVisitError(it) })
                )
            }

        }
    }

    /**
     * True when the logged user has blocked the current profile; it decides whether the block or
     * the unlock item is shown.
     */
    private var blocked: Boolean = false

    /**
     * Builds one fragment per id, in order, and finds the start index. For example, ids [a, b, c]
     * with selected b give start = 1; only b's fragment gets true, and the pager jumps to index 1
     * without animation. If an id repeats, every copy gets true and start ends at the last match.
     */
    private fun populatePages(
        userInfoIds: List<String>, userInfoId: String
    ) {
        val items = ArrayList<ProfileViewPagerAdapter.Item>()
        var start = -1
        userInfoIds.forEachIndexed { index, userInfoId2 ->
            if (userInfoId2 == userInfoId) {
                start = index
            }
            items.add(ProfileViewPagerAdapter.Item(ProfileFragment.newInstance(userInfoId2,
                userInfoId2 == userInfoId), userInfoId2))
        }

        // The data set is replaced before setCurrentItem so that the target index exists in the
        // adapter.
        adapter.updateDataSet(items)
        if (start != -1) {
            this.viewPager.setCurrentItem(start, false)
        }
    }

    // Reading always returns the id of the page currently shown
    var selectedUserInfoId : String? = null
        get() = adapter.getUserInfoId(viewPager.currentItem)

    /**
     * Does nothing when no profile has been reported yet. The fetch then leads to
     * onUserInfoFetched and on to onBlockStatusFetched, which refreshes the menu.
     */
    private fun refreshUserInfo() {
        if (userInfo != null) {
            userInfo!!.fetchInBackground(GetCallback<UserInfo> { info, e ->
                if (e == null && info != null) {
                    onUserInfoFetched(this, info, e)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile_view_pager)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        adapter = ProfileViewPagerAdapter(supportFragmentManager)

        viewPager.adapter = adapter

        val extras = intent.extras

        // If either extra is missing, no pages are ever populated.
        var list = extras?.getStringArrayList(PARAM_USER_INFO_IDS)
        var userInfoId : String? = extras?.getString("userInfoId")


        if (User.isLogged) {
            User.loggedUser?.getUserInfo { info, e ->
                onLoggedUserInfoLoaded(this, list, userInfoId, info, e)
            }
        }
        else {
            if (list != null && userInfoId != null) {
                populatePages(list,  userInfoId)
            }
        }

        // Only page selection matters here; the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Tells the fragment at the pager's current item that it is now the selected page, and
            // passes this activity to it.
            override fun onPageSelected(position: Int) {
                adapter.getItem(this@ProfileViewPagerActivity.viewPager.currentItem)
                    .notifyItemSelected(this@ProfileViewPagerActivity)
            }
        })
    }

    /**
     * Returning false hides the menu, so no items appear until both the logged user's info and a
     * profile have loaded.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val loggedUserInfo = this.loggedUserInfo
        val userInfo = this.userInfo

        if (!User.isLogged || loggedUserInfo == null || userInfo == null) {
            return false
        }
        // On one's own profile, no block or ban actions are offered.
        if (User.loggedUser == userInfo.user) {
            return super.onCreateOptionsMenu(menu)
        }
        menuInflater.inflate(R.menu.menu_toolbar_profile, menu)

        val blockUserMenu = menu.findItem(R.id.action_settings_block_user)
        val unlockUserMenu = menu.findItem(R.id.action_settings_unlock_user)
        val banUserMenu = menu.findItem(R.id.action_settings_ban_user)
        val removeUserMenu = menu.findItem(R.id.action_settings_remove_ban_user)

        // Ban items start hidden. An admin then sees exactly one of them: remove-ban if the
        // profile is banned, ban otherwise.
        banUserMenu.isVisible = false
        removeUserMenu.isVisible = false

        if (loggedUserInfo.isAdmin) {
            if (userInfo.isBanned) {
                removeUserMenu.isVisible = true
            }
            else {
                banUserMenu.isVisible = true
            }
        }

        // Exactly one of block and unlock stays visible, chosen by the blocked flag.
        if (!blocked) {
            unlockUserMenu.isVisible = false
        }
        else {
            blockUserMenu.isVisible = false
        }

        return true
    }

    /**
     * Every action needs a logged-in user and a loaded profile; otherwise the item is not
     * consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val userInfo = this.userInfo
        if (!User.isLogged || userInfo == null) {
            return false
        }

        // Block flow: a confirm dialog, then the backend call on the io scheduler, with the result
        // handled on the main thread.
        if (item.itemId == R.id.action_settings_block_user) {
            DialogHelper.showYesNoDialog(
                getActivity(), getString(R.string.block), getString(
                    R.string.would_you_like_to_block_to_display_name
                ).replace("{display_name}", userInfo.user.displayName!!),
                object : DialogHelper.OnSimpleClickListener {
                    override fun onYesClick() {
                        addDisposable(
                            rxSingle {
                                // Uses the profile captured when the menu item was chosen, the one
                                // named in the dialog.
                                backendManager.backend()
                                    .block
                                    .blockUser(userInfo.objectId)
                            }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    DialogHelper.showToast(
                                        getActivity(),
                                        getString(R.string.you_have_blocked_to_this_user),
                                        false
                                    )

                                    // The refetch ends in onBlockStatusFetched, which flips the
                                    // menu to show unlock.
                                    refreshUserInfo()
                                    // Tells the caller that the block state changed.
                                    setResult(Activity.RESULT_OK)
                                }, {
                                    DialogHelper.showToast(getActivity(),
                                        getString(R.string.an_error_has_occurred), false)
                                })
                        )
                    }

                    override fun onNoClick() {}
                })
        }
        else if (item.itemId == R.id.action_settings_unlock_user) {
            // Mirrors the block flow, but calls unblockUser; its refresh brings back the block
            // item.
            DialogHelper.showYesNoDialog(
                getActivity(), getString(R.string.unlock), getString(
                    R.string.would_you_like_to_unlock_to_display_name
                ).replace("{display_name}", userInfo.user.displayName!!),
                object : DialogHelper.OnSimpleClickListener {
                    override fun onYesClick() {
                        addDisposable(
                            rxSingle {
                                backendManager.backend()
                                    .block
                                    .unblockUser(userInfo.objectId)
                            }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    DialogHelper.showToast(
                                        getActivity(),
                                        getString(R.string.you_have_unlocked_to_this_user),
                                        false
                                    )

                                    refreshUserInfo()
                                    setResult(Activity.RESULT_OK)
                                }, {
                                    DialogHelper.showToast(getActivity(),
                                        getString(R.string.an_error_has_occurred), false)
                                })
                        )
                    }

                    override fun onNoClick() {}
                })
        }
        else if (item.itemId == R.id.action_settings_ban_user ||
            item.itemId == R.id.action_settings_remove_ban_user) {

            // Both ban items fetch the portal first and then pass it to banUserFromPortal for the
            // current profile.
            Application.getInstance().getPortal({ portal , e ->
                banUserFromPortal(this, portal, e)
            })
        }

        // Once the checks pass, every item is reported as consumed.
        return true
    }

}
