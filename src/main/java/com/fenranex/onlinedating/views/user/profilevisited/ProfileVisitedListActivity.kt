/*
 * Shows a paged list of profile visits, with a welcome message when there are none and a banner ad
 * when ads are enabled. onCreate wires the adapter's lazy loader to loadNextPage and then loads
 * page 0. loadVisits fetches a page off the main thread and updates the adapter on the main
 * thread. Page 0 replaces the list, and later pages are appended. The ads flag is fetched on its
 * own stream, and showBannerAd reads whatever value it holds when the first page arrives.
 */
package com.fenranex.onlinedating.views.user.profilevisited

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.ads.AdsHelper
import com.fenranex.onlinedating.base.ads.BannerAd
import com.fenranex.onlinedating.base.cloud.ProfileVisitedController
import com.fenranex.onlinedating.databinding.ActivityProfileVisitedListBinding
import com.fenranex.onlinedating.libs.LinearLazyLoader
import com.fenranex.onlinedating.views.user.newprofile.NewProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProfileVisitedListActivity : BaseActivity() {
    private var recyclerView: RecyclerView? = null
    internal var adapter: ProfileVisitedAdapter? = null
    internal var welcomeTextView: TextView? = null
    private var showAds = false
    /**
     * Fires when the lazy loader asks for more rows, and requests the page number the loader
     * reports as next.
     */
    private val loadMoreListener = object : LinearLazyLoader.OnLoadMoreListener {
        override fun onLoadMore() {
            loadNextPage(this@ProfileVisitedListActivity)
        }
    }

    /**
     * Both the success and error paths hide the progress bar. On error the list is left as it was.
     */
    private fun loadVisits(page: Int) {
        val single =
                ProfileVisitedController.find(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        addDisposable(single.subscribe(Consumer { visits ->
            if (page == 0) {
                adapter!!.updateDataSet(ProfileVisitedAdapter.getItems(visits))
                // An empty first page shows the welcome text and skips the banner. The banner is
                // only tried when at least one visit exists.
                if (visits.isEmpty()) {
                    welcomeTextView!!.visibility = View.VISIBLE
                } else {
                    welcomeTextView!!.visibility = View.GONE
                    showBannerAd()
                }
            } else {
                adapter!!.addItems(ProfileVisitedAdapter.getItems(visits))
            }
            hideIndeterminateProgressBar()
        }, Consumer { hideIndeterminateProgressBar() }))
    }

    private fun loadNextPage(activity: ProfileVisitedListActivity) {
        activity.loadVisits(activity.adapter!!.lazyLoader.nextPage)
    }

    /**
     * This is assigned in onCreate before any view lookups, so it must not be read earlier.
     */
    private lateinit var binding: ActivityProfileVisitedListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = ActivityProfileVisitedListBinding.inflate(layoutInflater)
        setContentView(this.binding.root)

        setSupportActionBar(this.binding.toolbar)

        setBackArrow(this.binding.toolbar)

        recyclerView = findViewById(R.id.profile_visited_list_recycler_view)
        welcomeTextView = findViewById(R.id.welcome_text_view)
        recyclerView!!.layoutManager = LinearLayoutManager(this)

        adapter = ProfileVisitedAdapter(this, recyclerView)
        // The listener must be attached before the adapter is set on the RecyclerView, so that
        // scroll-triggered loads reach loadVisits.
        adapter!!.lazyLoader.setOnLoadMoreListener(loadMoreListener)
        recyclerView!!.adapter = adapter

        adapter!!.setOnItemClickListener {
            NewProfileActivity.open(this, it)
        }

        welcomeTextView!!.visibility = View.GONE
        welcomeTextView!!.setText(R.string.you_do_not_have_profile_visits_yet)

        showIndeterminateProgressBar()
        // This is not awaited before load(). showAds stays false until it emits, and errors leave
        // it false.
        addDisposable(
                AdsHelper.shouldShowAdsAsync()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { showAds -> this.showAds = showAds }, Consumer { })
        )
        load()
    }

    fun showBannerAd() {
        // The banner is skipped when the activity is closing or ads are off. Each call creates a
        // new BannerAd in the banner container.
        if (!isFinishing && showAds) {
            val adContainer = findViewById<RelativeLayout>(R.id.banner)
            val bannerAd = BannerAd(this)
            bannerAd.load(adContainer)
        }

    }

    private fun load() {
        loadVisits(0)
    }

    companion object {
        /**
         * Starts this screen from any BaseActivity, with no extras.
         */
        fun open(activity: BaseActivity) {
            val intent = Intent(activity, ProfileVisitedListActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
