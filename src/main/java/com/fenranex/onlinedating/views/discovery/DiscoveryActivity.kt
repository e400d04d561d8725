/*
 * Shows a two-column grid of discovery users that loads page by page and pulls to refresh. On
 * creation it fetches the current user and the ads flag, then loads page 0. Further pages load as
 * the grid scrolls. loadUsers either replaces the list (page 0) or appends to it, and an empty
 * first page shows a message chosen by the user's distance filter. Settings changes and reconnects
 * while the screen is hidden set pendingReload, which onResume turns into refreshMe, and refreshMe
 * reloads page 0.
 */
package com.fenranex.onlinedating.views.discovery

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.ads.AdsHelper
import com.fenranex.onlinedating.base.ads.BannerAd
import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.databinding.ActivityDiscoveryBinding
import com.fenranex.onlinedating.libs.GridLazyLoader
import com.fenranex.onlinedating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.onlinedating.views.user.newprofile.NewProfileActivity
import com.fenranex.onlinedating.views.user.preferences.PreferencesActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DiscoveryActivity : BaseActivity() {

    internal lateinit var binding: ActivityDiscoveryBinding

    companion object {
        fun open(activity: BaseActivity) {
            val intent = Intent(activity, DiscoveryActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private var me: Me? = null
    /**
     * Lazy because binding exists only after onCreate inflates it; reading adapter before that
     * point would touch an uninitialized lateinit binding.
     */
    private val adapter: DiscoveryAdapter by lazy {
        DiscoveryAdapter(this, binding.content.recyclerView, 20)
    }
    private var bannerView: RelativeLayout? = null
    /**
     * Set when an event arrives while the screen is not visible, and consumed once in onResume, so
     * a hidden screen does not fetch users in the background.
     */
    private var pendingReload = false
    /**
     * Stays false until the startup chain completes. loadBannerAd reads it, so a banner can only
     * appear after that chain has set it.
     */
    private var shouldShowAds = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDiscoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.users)
        binding.toolbar.inflateMenu(R.menu.menu_discovery)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_discovery_settings) {
                PreferencesActivity.open(this)
            }
            true
        }

        bannerView = findViewById(R.id.banner)
        // Each row has two spans; the spanSizeLookup assigned below lets the adapter decide how
        // many spans each position occupies.
        val layoutManager = GridLayoutManager(this, 2)
        binding.content.recyclerView.setLayoutManager(layoutManager)
        binding.content.recyclerView.setAdapter(adapter)
        // loadMoreListener is a property initializer, so it already exists when onCreate runs,
        // even though it is declared further down.
        adapter.lazyLoader?.setOnLoadMoreListener(loadMoreListener)
        binding.content.swipeRefreshLayout?.setRefreshing(true)
        // The user is stored and the ads flag is fetched before anything loads, so the first page
        // arrives with both me and shouldShowAds set. A failure in either step leaves the list
        // unloaded, stops the spinner and reports the error.
        MyDataManager.me()
                .flatMap {
                    me = it
                    AdsHelper.shouldShowAdsAsync()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    shouldShowAds = it
                    load()
                }, { ex ->
                    binding.content.swipeRefreshLayout?.setRefreshing(false)
                    catchCommonErrors(ex)
                })
                .apply {
                    addDisposable(this)
                }

        adapter.setOnItemClickListener {
            NewProfileActivity.open(this, it)
        }

        binding.content.swipeRefreshLayout.setOnRefreshListener {
            loadUsers(page = 0)
        }

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter.getSpanSize(position)
            }
        }

        // Both events reload through refreshMe, so me is current before the list is fetched again.
        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED -> {
                    if (isItVisible) {
                        refreshMe()
                    } else {
                        pendingReload = true
                    }
                }
                RxBus.Type.TYPE_NETWORK_CONNECTED -> {
                    // A reconnect reloads only when the list is empty; existing results are kept.
                    if (adapter.itemCount == 0) {
                        if (isItVisible) {
                            refreshMe()
                        } else {
                            pendingReload = true
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Requests whatever page the adapter's lazy loader reports as next, and the result is appended
     * by loadUsers.
     */
    private val loadMoreListener = GridLazyLoader.OnLoadMoreListener {
        loadUsers(adapter.lazyLoader.nextPage)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_discovery, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_discovery_settings) {
            PreferencesActivity.open(this)
        }
        return true
    }

    private fun load() {
        loadUsers(page = 0)
    }

    /**
     * Page 0 replaces the whole list and any other page appends to it. The spinner is switched off
     * on both success and error, and the welcome text is hidden up front so a stale empty message
     * never sits over new results.
     */
    private fun loadUsers(page: Int) {
        binding.content.fragmentDiscoveryWelcomeTextView?.visibility = View.GONE
        binding.content.swipeRefreshLayout?.setRefreshing(true)
        execute {
            DiscoveryController.allDiscoveryUsers(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ users ->
                        if (page == 0) {
                            // The adapter is cleared before the fresh items are set, so a refresh
                            // never mixes old and new users.
                            adapter.clear()
                            val items = ArrayList<DiscoveryItem>()
                            items.addAll(adapter.getMakeFriendItemsFromDiscoveryUsers(page, users))
                            adapter.updateDataSet(items)
                            binding.content.recyclerView.scrollToPosition(0)
                            // The banner is requested only when the first page has users, so an
                            // empty screen shows the message without an ad.
                            if (items.isNotEmpty()) {
                                loadBannerAd()
                            }
                        } else {
                            // The page number is passed so the adapter can build items relative to
                            // their position in the list.
                            val newItems = adapter.getMakeFriendItemsFromDiscoveryUsers(page, users)
                            adapter.addItems(newItems)
                        }
                        binding.content.swipeRefreshLayout?.setRefreshing(false)

                        // Only an empty first page counts as the empty state; an empty later page
                        // just ends the list.
                        if (page == 0 && users.isEmpty()) {
                            checkEmptyState()
                        }
                    }, { ex ->
                        binding.content.swipeRefreshLayout?.setRefreshing(false)
                        catchCommonErrors(ex)
                    })
        }
    }

    /**
     * Re-reads the current user so that checkEmptyState sees the latest filter settings, then
     * restarts from page 0.
     */
    private fun refreshMe() {
        binding.content.swipeRefreshLayout.isRefreshing = true
        MyDataManager.me()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                me = it
                load()
            }, { ex ->
                binding.content.swipeRefreshLayout?.setRefreshing(false)
                catchCommonErrors(ex)
            })
            .apply {
                addDisposable(this)
            }
    }

    private fun loadBannerAd() {
        if (shouldShowAds) {
            val bannerAd = BannerAd(this)
            bannerAd.load(bannerView)
        }
    }

    /**
     * Posting to the text view defers the update until the view is processed. If me is null or its
     * distance filter is off, the generic no-online-users text is used; otherwise the
     * distance-specific text is used.
     */
    private fun checkEmptyState() {
        binding.content.fragmentDiscoveryWelcomeTextView?.post(Runnable {
            me?.let {
                if (it.discoveryFilterSettings.distanceEnabled) {
                    runOnUiThread {
                        binding.content.fragmentDiscoveryWelcomeTextView?.setText(R.string.there_are_no_users_yet_at_the_selected_distance)
                    }
                    runOnUiThread {
                        binding.content.fragmentDiscoveryWelcomeTextView?.visibility = View.VISIBLE
                    }
                    runOnUiThread {
                        binding.content.fragmentDiscoveryWelcomeTextView?.invalidate()
                    }
                    return@Runnable
                }
            }

            runOnUiThread {
                binding.content.fragmentDiscoveryWelcomeTextView?.setText(R.string.there_are_no_online_users_now)
            }
            runOnUiThread {
                binding.content.fragmentDiscoveryWelcomeTextView?.visibility = View.VISIBLE
            }
            runOnUiThread {
                binding.content.fragmentDiscoveryWelcomeTextView?.invalidate()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 3001 triggers a refresh; all other results are
        // ignored.
        if ((requestCode == DiscoverySettingsActivity.REQUEST_CODE_DISCOVERY_SETTINGS_CHANGED) && resultCode == RESULT_OK) {
            refreshMe()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after the refresh is started, so several events received while
        // hidden cause a single reload.
        if (pendingReload) {
            refreshMe()
            pendingReload = false
        }
    }
}
