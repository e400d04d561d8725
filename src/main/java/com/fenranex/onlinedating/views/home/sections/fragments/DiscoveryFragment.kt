/*
 * Shows a two-column grid of discovery users that loads more pages as the list scrolls, with ads
 * mixed in by the adapter. On view creation it asks Application for the portal. Once it arrives, a
 * logged-in user's UserInfo is fetched first, and then loadUsers(0) fills the first page: from
 * DiscoveryController when logged in, or from the portal's query for guests. Page 0 replaces the
 * adapter's data, while later pages are appended. userInfoLoaded gates time-based refreshes, and
 * local bus events trigger reloads; an empty first page shows a welcome text instead.
 */
package com.fenranex.onlinedating.views.home.sections.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.parse.ParseException
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseFragment
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.libs.GridLazyLoader
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.models.DiscoveryUser
import com.fenranex.onlinedating.models.Portal
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.views.discovery.DiscoveryAdapter
import com.fenranex.onlinedating.views.discovery.DiscoveryItem
import com.fenranex.onlinedating.views.user.login.LoginActivity
import com.fenranex.onlinedating.views.user.profile.viewpager.ProfileViewPagerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_discovery.*
import java.util.Date

class DiscoveryFragment : BaseFragment() {
    companion object {
        val TAG = "DiscoveryFragment"

        const val ITEMS_PER_ROW = 2

        /**
         * Thresholds are in seconds; refreshIfStale turns them into milliseconds. The shorter one
         * applies when the fragment is shown again, the longer one when the app returns to the
         * foreground.
         */
        private const val hiddenRefreshSeconds = 60 // 1 minute
        private const val resumeRefreshSeconds = 5 * 60 // 5 minutes

        fun newInstance(): BaseFragment = DiscoveryFragment()
    }

    lateinit var adapter: DiscoveryAdapter

    /**
     * Set in onPortalLoaded and used only by loadPublicUsers; while it is null, guest loads
     * request nothing.
     */
    private var portal: Portal? = null
    var userInfo: UserInfo? = null
    /**
     * Becomes true after the portal loads for a guest, or after UserInfo is fetched for a
     * logged-in user; until then refreshIfStale returns at once.
     */
    private var userInfoLoaded = false
    /**
     * Set by settings and location events so that the next onResume reloads page 0 once and then
     * clears the flag.
     */
    private var reloadOnResume = false
    /**
     * Starts at creation time and is reset on every hide or show change and on each foreground
     * event, so staleness is measured from the latest of these.
     */
    private var lastHiddenTime = Date()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_discovery, container, false)
    }

    /**
     * The staleness check must run before lastHiddenTime is reset, so it compares against the
     * moment the fragment was hidden rather than now.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshIfStale(false)
        }

        lastHiddenTime = Date()
    }

    override fun onResume() {
        super.onResume()

        if (reloadOnResume) {
            reloadOnResume = false
            loadUsers(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(baseActivity, ITEMS_PER_ROW)
        recyclerView.layoutManager = layoutManager

        adapter = DiscoveryAdapter(baseActivity, recyclerView)
        recyclerView.adapter = adapter

        // When scrolling nears the end, the lazy loader calls this listener, which loads
        // adapter.lazyLoader.nextPage.
        adapter.lazyLoader.setOnLoadMoreListener(loadMoreListener)

        adapter.setOnItemClickListener { onUserClicked(it) }

        // The spinner is turned on at once because the first load waits for the portal and, when
        // logged in, for the user info.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener { onRefresh(this) }

        // The span width of each position is delegated to the adapter, so the adapter decides how
        // many of the ITEMS_PER_ROW columns an item fills.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter.getSpanSize(position)
            }
        }

        Application.instance.getPortal(::onPortalLoaded)

        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_GO_TO_FOREGROUND -> {
                    refreshIfStale(true)
                    lastHiddenTime = Date()
                }
                // Both events refetch the user's info and then reload page 0; the fetch callback
                // ignores its result and error, so the reload runs either way. If userInfo is
                // null, only the resume flag takes effect.
                RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED,
                RxBus.Type.TYPE_LOCATION_PERMISSION_ACCEPTED -> {
                    userInfo?.fetchInBackground<UserInfo> { _, _ ->
                        loadUsers(0)
                    }
                    // reload on resume
                    reloadOnResume = true
                }
                else -> {}
            }
        }
    }

    /**
     * Example: with lastHiddenTime at T ms and isOnResume false, turningPoint is T + 60000.
     * Showing the fragment at T + 45000 does nothing, while showing it at T + 90000 reloads page
     * 0.
     */
    private fun refreshIfStale(isOnResume: Boolean) {
        if (!userInfoLoaded) return

        val seconds = if(isOnResume)
                        resumeRefreshSeconds
                      else
                        hiddenRefreshSeconds
        // seconds * 1000 is an Int product; the largest, 300 * 1000 = 300000, fits easily before
        // it is added to the Long time.
        val turningPoint = lastHiddenTime.time + seconds * 1000
        if (turningPoint < Date().time) {
            swipeRefreshLayout.isRefreshing = true
            loadUsers(0)
        }
    }

    private fun loadNextPage(view: DiscoveryFragment) {
        view.loadUsers(view.adapter.lazyLoader.nextPage)
    }

    private fun onUserClicked(user: DiscoveryUser) {
        if (User.isLogged) {
            ProfileViewPagerActivity.openByUserInfoId(baseActivity, user.userInfoId)
        } else {
            LoginActivity.loginFirst(baseActivity) {
                LoginActivity.openFromUserProfile(baseActivity, user.userInfoId)
            }
        }
    }

    /**
     * Pull-to-refresh always restarts from page 0, which clears the list.
     */
    private fun onRefresh(view: DiscoveryFragment) {
        view.loadUsers(0)
    }

    private val loadMoreListener: GridLazyLoader.OnLoadMoreListener =
        GridLazyLoader.OnLoadMoreListener { loadNextPage(this) }

    /**
     * On an error nothing is loaded and userInfoLoaded stays false. The spinner turned on in
     * onViewCreated is turned off, and refreshIfStale does nothing.
     */
    private fun onPortalLoaded(portal: Portal?, e: ParseException?) {
        if(e == null) {
            this.portal = portal
            if (User.isLogged) {
                // userInfoLoaded stays false until onUserInfoFetched succeeds; if loggedUser is
                // null, nothing more happens here.
                User.loggedUser?.getUserInfo(::onUserInfoFetched)
            } else {
                userInfoLoaded = true
                loadUsers(0)
            }
        } else {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * The branch is chosen by login state at call time, so a later login or logout switches the
     * source on the next load.
     */
    private fun loadUsers(page: Int) {
        if(User.isLogged) {
            loadLoggedInUsers(page)
        } else {
            loadPublicUsers(page)
        }
    }

    private fun onUserInfoFetched(userInfo: UserInfo?, e: ParseException?) {
        if(e == null) {
            userInfoLoaded = true
            this.userInfo = userInfo
            loadUsers(0)
        } else {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    private fun loadLoggedInUsers(page: Int) {
        fragmentDiscoveryWelcomeTextView?.visibility = View.GONE
        swipeRefreshLayout?.isRefreshing = true

        // The query runs on the io scheduler and its result is delivered on the main thread, so
        // the adapter and views are only touched there.
        execute {
            DiscoveryController.all(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // An empty first page posts the welcome text, but the branch below still
                        // clears the adapter, so stale users disappear.
                        if (page == 0 && it.isEmpty()) {
                            postWelcomeUpdate()
                        }
                        if (page == 0) {
                            adapter.clear()
                            val items = arrayListOf<DiscoveryItem>()
                            items.addAll(adapter.getMakeFriendItemsFromDiscoveryUsers(page, it))
                            adapter.addNativeAds(items, page)
                            adapter.updateDataSet(items)
                            recyclerView.scrollToPosition(0)
                        } else {
                            val items = adapter.getMakeFriendItemsFromDiscoveryUsers(page, it)
                            adapter.addNativeAds(items, page)
                            adapter.addItems(items)
                        }
                        swipeRefreshLayout?.isRefreshing = false
                    },
                    {
                        swipeRefreshLayout?.isRefreshing = false
                    }
                )
        }
    }

    private fun loadPublicUsers(page: Int) {
        fragmentDiscoveryWelcomeTextView?.visibility = View.GONE
        swipeRefreshLayout?.isRefreshing = true

        // The current userInfo is passed along with the page, and the callback keeps the page so
        // onUsersLoaded knows whether to replace or append.
        portal?.findAllUsers(
            page,
            userInfo,
            callback = {usersResult: List<UserInfo>?, error: ParseException? ->
                onUsersLoaded(page, usersResult, error)
            }
        )
    }

    private fun onUsersLoaded(page: Int, userInfos: List<UserInfo>?, e: ParseException?) {
        // An error or a detached fragment leaves the adapter untouched; the spinner is still
        // cleared below.
        if (e != null || !isAdded) {
            Logger.error("Error on findDiscoveryUsers")
            Logger.error(e)
        } else {
            if (page == 0) {
                adapter.clear()
                val items = arrayListOf<DiscoveryItem>()
                // Guest results arrive as UserInfo, so each is wrapped in a DiscoveryUser with its
                // other fields set to -1 and null before items are built.
                items.addAll(adapter.getMakeFriendItems(page, userInfos!!.map {
                    DiscoveryUser(it, -1, null, null)
                }))
                adapter.addNativeAds(items, page)
                adapter.updateDataSet(items)
                recyclerView.scrollToPosition(0)
            } else {
                val items = adapter.getMakeFriendItems(page, userInfos!!.map {
                    DiscoveryUser(it, -1, null, null)
                })

                adapter.addNativeAds(items, page)
                adapter.addItems(items)
            }
        }
        swipeRefreshLayout?.isRefreshing = false
        // userInfos is taken as non-null whenever e is null; only an empty first page shows the
        // welcome text.
        if (e == null && page == 0 && userInfos!!.isEmpty()) {
            postWelcomeUpdate()
        }
    }

    private fun postWelcomeUpdate() {
        // Posting defers the update to the text view's message queue; if the view is already gone,
        // nothing is posted.
        fragmentDiscoveryWelcomeTextView?.post { updateWelcomeMessage(this) }
    }

    /**
     * For a guest, userInfo is null, so the online-users message is used. This runs on the UI
     * thread, where runOnUiThread runs each block immediately and in order.
     */
    private fun updateWelcomeMessage(view: DiscoveryFragment) {
        if (userInfo?.isDiscoveryDistanceEnable == true) {
            baseActivity.runOnUiThread { view.setNoUsersAtDistanceText() }
            baseActivity.runOnUiThread { view.showWelcomeMessage() }
            baseActivity.runOnUiThread { view.invalidateWelcomeText() }
        } else {
            baseActivity.runOnUiThread { view.setNoOnlineUsersText() }
            baseActivity.runOnUiThread { view.showWelcomeText() }
            baseActivity.runOnUiThread { view.invalidateWelcomeMessage() }
        }
    }

    private fun setNoUsersAtDistanceText() {
        fragmentDiscoveryWelcomeTextView?.setText(R.string.there_are_no_users_yet_at_the_selected_distance)
    }

    private fun setNoOnlineUsersText() {
        fragmentDiscoveryWelcomeTextView?.setText(R.string.there_are_no_online_users_now)
    }

    /**
     * This and showWelcomeText do the same thing, as do the two invalidate methods; each branch of
     * updateWelcomeMessage calls one of each.
     */
    private fun showWelcomeMessage() {
        fragmentDiscoveryWelcomeTextView?.visibility = View.VISIBLE
    }

    private fun showWelcomeText() {
        fragmentDiscoveryWelcomeTextView?.visibility = View.VISIBLE
    }

    private fun invalidateWelcomeMessage() {
        fragmentDiscoveryWelcomeTextView?.invalidate()
    }

    private fun invalidateWelcomeText() {
        fragmentDiscoveryWelcomeTextView?.invalidate()
    }
}
