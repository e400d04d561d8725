/*
 * Lists the logged user's notifications in a NotificationsListAdapter, querying Parse for
 * PAGE_SIZE rows at a time ordered by last update. onCreate wires the adapter's own lazy loader to
 * load its nextPage and then starts at page 0; each result either replaces the adapter's data or
 * is appended to it. A tap on a profile-visit row marks that notification as seen, pushes the
 * last-seen time to the server and opens the profile-visited list.
 */
package com.fenranex.onlinedating.views.notification.tabs

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.NotificationController
import com.fenranex.onlinedating.databinding.ActivityNotificationsTabsBinding
import com.fenranex.onlinedating.models.Notification
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.views.notification.list.NotificationsListAdapter
import com.fenranex.onlinedating.views.notification.list.NotificationsListItem
import com.fenranex.onlinedating.views.user.profilevisited.ProfileVisitedListActivity
import com.parse.ParseQuery
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The notifications screen opened from the home bar: the logged user's notifications, newest
 * first, a page at a time; a profile-visit row opens the visits to my profile.
 */
class NotificationsTabsActivity : BaseActivity() {
    companion object {
        /**
         * Rows per page. load uses it both as the query limit and to compute the skip offset.
         */
        private const val PAGE_SIZE = 20

        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, NotificationsTabsActivity::class.java))
        }
    }

    private lateinit var binding: ActivityNotificationsTabsBinding
    private lateinit var adapter: NotificationsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.notifications)
        setBackArrow(binding.toolbar)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = NotificationsListAdapter(this, binding.recyclerView)
        binding.recyclerView.adapter = adapter
        // The loader belongs to the adapter; this listener only asks for the loader's nextPage.
        adapter.lazyLoader.setOnLoadMoreListener { load(adapter.lazyLoader.nextPage) }
        adapter.setOnItemClickListener(object : NotificationsListAdapter.OnItemClickListener {
            override fun onProfileVisitedClickListener(item: NotificationsListItem, notification: Notification, user: User) {
                onProfileVisitedClicked(notification)
            }
        })
        load(0)
    }

    /** Rows of the types the list shows whose target is the logged user. */
    private fun load(page: Int) {
        // With no logged user, nothing is queried and the progress bar is never shown.
        val me = User.loggedUser ?: return
        binding.progressBar.visibility = View.VISIBLE
        val query = ParseQuery.getQuery(Notification::class.java)
        query.whereEqualTo(Notification.FIELD_TARGET, me)
        // Only the types from getAvailableTypes are fetched, so rows of any other type never reach
        // the adapter.
        query.whereContainedIn(Notification.FIELD_TYPE, Notification.getAvailableTypes())
        query.orderByDescending(Notification.FIELD_LAST_UPDATED_AT)
        Notification.addQueryIncludeFields(query)
        query.limit = PAGE_SIZE
        // Offset paging: page 3, for example, skips 60 rows and takes the next 20.
        query.skip = page * PAGE_SIZE
        // The progress bar is hidden first, whichever way the query ends.
        query.findInBackground { notifications, e ->
            binding.progressBar.visibility = View.GONE
            if (e != null) {
                // Marks loading as finished so the loader can ask for this page again later; the
                // rows already shown are kept.
                adapter.lazyLoader.setLoaded()
                catchCommonErrors(e)
                return@findInBackground
            }
            val items = adapter.getNotificationsListItems(notifications)
            // Page 0 replaces everything, as on the first load; any later page is added after the
            // current rows.
            if (page == 0) adapter.updateDataSet(items) else adapter.addItems(items)
            // Read after the merge, so the welcome text shows only when the adapter ends up with
            // no rows.
            binding.welcomeTextView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    /** The row is saved as seen, the server's last-seen date of visits moves to now. */
    private fun onProfileVisitedClicked(notification: Notification) {
        // The seen flag is set locally first. saveEventually queues the save on the device if it
        // can't be sent right away.
        notification.seen = true
        notification.saveEventually()
        execute {
            NotificationController.updateLastSeenAt()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        }
        ProfileVisitedListActivity.open(this)
    }
}
