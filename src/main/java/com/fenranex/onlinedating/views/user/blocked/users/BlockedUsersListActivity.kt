/*
 * Shows a paged list of blocked users fetched from DiscoveryController.blocked. onCreate wires the
 * views and adapter, registers the load-more listener with the adapter's lazy loader, shows the
 * progress bar and requests page 0. Each request runs on an IO thread and hands its result, on the
 * main thread, to a PageLoadCallback. That callback replaces the adapter's rows for page 0 and
 * appends them for later pages.
 */
package com.fenranex.onlinedating.views.user.blocked.users

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import com.fenranex.onlinedating.libs.LinearLazyLoader
import com.fenranex.onlinedating.libs.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BlockedUsersListActivity : BaseActivity() {
    /**
     * The lazy loader calls this to load more rows. It reads adapter only when called, so it works
     * only after onCreate has created the adapter.
     */
    private val loadMoreListener = LinearLazyLoader.OnLoadMoreListener { loadNextPage() }
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BlockedUsersListAdapter
    private lateinit var progressBar: ProgressBar
    private lateinit var welcomeTextView: TextView

    /**
     * Holds the page it was made for, so the same result type is applied as a replacement (page 0)
     * or as an append (any other page).
     */
    private inner class PageLoadCallback(private val page: Int) : Function1<List<DiscoveryUser>, Unit> {
        override fun invoke(discoveryUsers: List<DiscoveryUser>) {
            if (page == 0) {
                adapter.updateDataSet(BlockedUsersListAdapter.getBlockedUsersListItems(discoveryUsers))
                // Only an empty first page shows the no-blocked-users message. An empty later page
                // appends nothing.
                if (discoveryUsers.size == 0) {
                    welcomeTextView.setText(R.string.you_do_not_have_blocked_users)
                    welcomeTextView.visibility = View.VISIBLE
                }
            } else {
                adapter.addItems(BlockedUsersListAdapter.getBlockedUsersListItems(discoveryUsers))
            }
            progressBar.visibility = View.GONE
            Logger.error("Blocked users count: " + discoveryUsers.size)
        }
    }

    private fun loadPage(page: Int) {
        // The subscription goes to addDisposable. observeOn the main thread is needed because the
        // callback touches views. Failures hide the progress bar, show an error on page 0 and are logged.
        addDisposable(DiscoveryController.blocked(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ PageLoadCallback(page).invoke(it) }, {
                    progressBar.visibility = View.GONE
                    if (page == 0) {
                        welcomeTextView.setText(R.string.an_error_has_occurred)
                        welcomeTextView.visibility = View.VISIBLE
                    }
                    Logger.error("Blocked users load failed: " + it.message)
                })
        )
    }

    private fun loadNextPage() {
        loadPage(adapter.lazyLoader.nextPage)
    }

    private fun load() {
        loadPage(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_blocked_users_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)
        welcomeTextView = findViewById(R.id.welcome_text_view)
        recyclerView = findViewById(R.id.blocked_users_list_recycler_view)
        progressBar = findViewById(R.id.progress_bar)
        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = BlockedUsersListAdapter(this, recyclerView, welcomeTextView)
        adapter.lazyLoader.setOnLoadMoreListener(loadMoreListener)
        recyclerView.adapter = adapter

        /* Loading users. */
        progressBar.visibility = View.VISIBLE
        load()
    }

    companion object {
        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, BlockedUsersListActivity::class.java))
        }
    }

}
