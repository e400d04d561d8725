/*
 * Shows a stack of swipeable discovery cards and records a like or a pass for each user card that
 * leaves the stack. Once the current user is fetched in onViewCreated, load pulls pages from
 * DiscoveryController into the adapter. The fling listener asks for more cards when the stack runs
 * low, drops exited cards and sends each choice through MatchController. The yes and no buttons
 * pass through a one-time tutorial dialog before swiping the top card, and periodic button swipes
 * may wait behind an interstitial ad. page, endReached, loading and loadGeneration are shared by
 * load, reloadFromStart and onResume.
 */
package com.fenranex.onlinedating.views.home.sections.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseFragment
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.ads.AdsHelper
import com.fenranex.onlinedating.base.ads.InterstitialAd
import com.fenranex.onlinedating.base.ads.nativead.NativeAd
import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.base.cloud.MatchController
import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import com.fenranex.onlinedating.databinding.FragmentLikeOrNotDiscoveryBinding
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.SharedPreferencesHelper
import com.fenranex.onlinedating.libs.dialog.tutorial.LikeOrNotTutorialDialog
import com.fenranex.onlinedating.views.discovery.likeornot.LikeOrNotDiscoveryAdapter
import com.fenranex.onlinedating.views.discovery.likeornot.LikeOrNotDiscoveryAdapter.LikeOrNotDiscoveryItem
import com.fenranex.onlinedating.views.user.newprofile.NewProfileActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

@StabilityInferred(parameters = 0)
class LikeOrNotDiscoveryFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so every use must come after that; asynchronous callbacks check
     * isAdded before touching it.
     */
    private lateinit var binding: FragmentLikeOrNotDiscoveryBinding

    /**
     * While null, load returns at once; it is set only from MyDataManager.me() results.
     */
    var me: Me? = null
    private var adapter: LikeOrNotDiscoveryAdapter? = null
    /**
     * Zero-based index of the next page to request; raised after each successful result and set
     * back to 0 by reloadFromStart.
     */
    private var page: Int = 0
    /**
     * Set once a page comes back empty; blocks every later load until reloadFromStart clears it.
     */
    private var endReached: Boolean = false
    private var nativeAd: NativeAd? = null
    /**
     * Stops overlapping requests: load sets it before subscribing and both result branches clear
     * it.
     */
    private var loading = false
    private var reloadPending = false
    /**
     * Each load captures this value, and reloadFromStart raises it, so results of requests started
     * before a reload are dropped.
     */
    private var loadGeneration = 0
    private var interstitialAd: InterstitialAd? = null
    /**
     * Counts only button swipes made through swipeCard, not cards dragged by hand.
     */
    private var cardCounter = 0
    /**
     * Set when the user accepts a tutorial dialog and cleared again when a card leaves on that
     * side.
     */
    var leftIntroShown = false
    var rightIntroShown = false
    /**
     * Lets onResume tell the first resume, whose data comes from onViewCreated, apart from later
     * ones.
     */
    private var resumeCount = 0

    private val items = arrayListOf<Any>()
    private val cardsPerAd = 20
    private val adIntervalSeconds = 60
    /**
     * Time of the last native ad request; removeFirstObjectInAdapter compares it with
     * adIntervalSeconds.
     */
    private var lastAdTime = Date()

    companion object {
        const val TAG = "LikeOrNotDiscoveryFragment"

        fun newInstance(): LikeOrNotDiscoveryFragment {
            return LikeOrNotDiscoveryFragment()
        }
    }

    /**
     * Hands the right swipe to the tutorial gate, which runs it at once or only after the dialog's
     * OK.
     */
    private fun onYesTutorialClicked(yesButtonTutorial: (() -> Unit) -> Unit, it: View) {
        yesButtonTutorial.invoke { swipeCard(true) }
    }

    private fun onNoTutorialClicked(noButtonTutorial: (() -> Unit) -> Unit, it: View) {
        noButtonTutorial.invoke { swipeCard(false) }
    }

    /**
     * The ad is created and shown only if AdsHelper allows ads and the fragment is still attached;
     * a failed check shows nothing.
     */
    fun showNativeAd() {
        addDisposable(
            AdsHelper.shouldShowAdsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show ->
                    if (show && isAdded) {
                        binding.nativeAdParentContainer.visibility = View.VISIBLE
                        nativeAd = NativeAd(baseActivity, NativeAd.Size.SIZE_100)
                        nativeAd?.load(null)
                        nativeAd?.show(binding.nativeAdContainer)
                    }
                }, {
                })
        )
    }

    /**
     * The swipe is wrapped in a lambda so it can either run now or be deferred until an
     * interstitial closes; exceptions from the card container are logged rather than thrown.
     */
    fun swipeCard(right: Boolean) {
        val swipe: (() -> Unit) = {
            if (isAdded) {
                try {
                    if (right) {
                        binding.swipeFlingAdapterView.topCardListener.selectRight()
                    } else {
                        binding.swipeFlingAdapterView.topCardListener.selectLeft()
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }
        // With cardsPerAd = 20, counts 20, 40, … show the interstitial and swipe on close, counts
        // 10, 30, 50 preload the next one and swipe at once, and count 0 always swipes directly.
        if (cardCounter != 0 && cardCounter%cardsPerAd == 0) {
            interstitialAd?.onAdClosedCallback = {
                swipe.invoke()
            }
            interstitialAd?.show(baseActivity)

        } else if (cardCounter != 0 && cardCounter%(cardsPerAd/2) == 0) {
            interstitialAd?.loadSafe()
            swipe.invoke()

        } else {
            swipe.invoke()
        }
        // Incremented after the branch test, so the first button swipe is checked as count 0.
        cardCounter++
    }

    /**
     * Requests the next page only when paging has not ended, no request is in flight and the
     * current user is known.
     */
    @Synchronized
    fun load() {
        if (endReached) {
            return
        }

        if (loading) {
            return
        }

        if (this.me == null) {
            return
        }

        loading = true
        // Captured before the request; the callbacks compare it with the live value to spot a
        // reload in between.
        val generation = loadGeneration

        binding.swipeRefreshLayout?.isRefreshing = true

        addDisposable(
            fetchUsers(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ discoveryUsers ->
                    if (generation != loadGeneration) return@subscribe
                    if (isAdded) {
                        binding.swipeRefreshLayout?.isRefreshing = false

                        // An empty page means no more users, so endReached stays set until
                        // reloadFromStart.
                        if (discoveryUsers.isEmpty()) {
                            endReached = true
                        }

                        // Runs before updateDataSet, so adapter.count here is still the count
                        // before this page is added.
                        updateEmptyState()
                        // Receives the page number before it is incremented, e.g. 0 for the first
                        // batch after a reload.
                        adapter?.updateDataSet(discoveryUsers, page)
                        page++
                    }
                    // Cleared even when the fragment is detached, so a later load is not blocked.
                    loading = false
                }, {
                    if (generation != loadGeneration) return@subscribe
                    if (isAdded) binding.swipeRefreshLayout?.isRefreshing = false
                    loading = false
                })
        )
    }

    /**
     * Chooses the empty-state text from whether the distance filter is on, then shows it only when
     * paging has ended and the adapter holds no cards.
     */
    private fun updateEmptyState() {
        if (isAdded.not()) {
            return
        }

        val currentMe = this.me
        if (currentMe?.discoveryFilterSettings?.distanceEnabled == true) {
            binding.welcomeTextView.text =
                getString(R.string.there_are_no_users_yet_at_the_selected_distance)
        } else {
            binding.welcomeTextView.text =
                getString(R.string.there_are_no_online_users_now)
        }

        // Hidden by default; only the end-reached and empty case below makes it visible.
        binding.welcomeTextView.visibility = View.GONE

        if (endReached && adapter?.count == 0) {
            binding.welcomeTextView.visibility = View.VISIBLE
        }
    }


    /**
     * Only DISCOVERY_USER items create a match, with likes true for a right exit and false for a
     * left one; other item types leave no record.
     */
    private fun handleCardExit(dataObject: Any, likes: Boolean) {
        val likeOrNotDiscoveryItem = dataObject as LikeOrNotDiscoveryItem

        if (likeOrNotDiscoveryItem.type == LikeOrNotDiscoveryItem.Type.DISCOVERY_USER) {
            execute {
                val discoveryUser = likeOrNotDiscoveryItem.discoveryUser!!
                MatchController.createMatch(discoveryUser.userInfoId, likes)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                    }, {
                    })
            }
        }
    }

    /**
     * Sends the ids of users still in the adapter so the next page can exclude them; with an empty
     * adapter the list is empty.
     */
    private fun fetchUsers(page: Int): Single<List<DiscoveryUser>> {
        val avoidUserInfoIds = ArrayList<String>()

        adapter?.items?.forEach {
            if (it.type == LikeOrNotDiscoveryItem.Type.DISCOVERY_USER) {
                it.discoveryUser?.userInfoId?.let {
                    avoidUserInfoIds.add(it)
                }
            }
        }

        return DiscoveryController.discoveryUsers(page, avoidUserInfoIds)
    }

    /**
     * loading is reset so a reload is not blocked by a request still in flight. That request's
     * result is ignored when it arrives.
     */
    fun reloadFromStart() {
        // Bumping the generation before clearing makes any in-flight response ignored by load.
        loadGeneration++
        adapter?.clear()
        page = 0
        endReached = false
        loading = false
        load()
    }

    /**
     * Reads the item from the adapter by position; only user cards open a profile.
     */
    private fun onItemClicked(itemPosition: Int, dataObject: Any?) {
        val item = adapter!!.getItem(itemPosition)

        if (item.type == LikeOrNotDiscoveryItem.Type.DISCOVERY_USER) {
            val discoveryUser = item.discoveryUser!!
            NewProfileActivity.open(baseActivity, discoveryUser)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLikeOrNotDiscoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * A pending reload from a settings change wins; otherwise a later resume with an empty stack
     * and paging not ended restarts from page 0.
     */
    override fun onResume() {
        super.onResume()
        if (reloadPending) {
            reloadPending = false
            reloadFromStart()
        } else if (resumeCount > 0 && !endReached && adapter?.count == 0) {
            reloadFromStart()
        }
        resumeCount++
        interstitialAd?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.isRefreshing = true

        adapter = LikeOrNotDiscoveryAdapter(baseActivity)

        binding.swipeFlingAdapterView.setFlingListener(object :
            SwipeFlingAdapterView.onFlingListener {
            // Drops the top card, then requests a native ad if none exists yet or more than
            // adIntervalSeconds have passed.
            override fun removeFirstObjectInAdapter() {
                adapter?.removeAt(0)
                // With lastAdTime at t ms, showAds becomes true once now exceeds t + 60 000 ms.
                val showAds = Date().time > lastAdTime.time + adIntervalSeconds * 1000
                // ad timer
                if (nativeAd == null || showAds) {
                    showNativeAd()
                    lastAdTime = Date()
                }
            }

            override fun onLeftCardExit(dataObject: Any) {
                updateEmptyState()
                leftIntroShown = false
                handleCardExit(dataObject, false)
            }

            // Fetches the next page as the stack runs low; load's own guards stop duplicate or
            // needless requests.
            override fun onAdapterAboutToEmpty(itemsInAdapter: Int) {
                load()
            }

            override fun onRightCardExit(dataObject: Any) {
                updateEmptyState()
                rightIntroShown = false
                handleCardExit(dataObject, true)
            }

            override fun onScroll(progress: Float) {

            }
        })

        binding.swipeFlingAdapterView.setOnItemClickListener { itemPosition, dataObject ->
            onItemClicked(
                itemPosition,
                dataObject
            )
        }

        binding.swipeFlingAdapterView.setAdapter(adapter)
        // Deferred so the interstitial is built only after the current user has arrived in the
        // startup fetch below.
        val initInterstitial: () -> Unit = {
            interstitialAd = InterstitialAd(baseActivity, true)
        }

        // Runs onClicked immediately once the right-tap tutorial has been accepted before;
        // otherwise it shows the dialog and runs onClicked only on OK, storing the flag so the
        // dialog never returns.
        val yesButtonTutorial: (() -> Unit) -> Unit = { onClicked: () -> Unit ->
            val sharedPreferencesHelper = SharedPreferencesHelper.getInstance()
            if (sharedPreferencesHelper.introLikeOrNotTapRightShown.not()) {
                val dialog = LikeOrNotTutorialDialog(baseActivity)

                dialog.setTitle(getString(R.string.like_question))
                    .setBody(
                        getString(
                            R.string.tapping_the_heart_indicates_you_liked_who_you_see,
                            LikeOrNotDiscoveryAdapter.anyItemToDisplayName(adapter?.getItemAt(0))
                        )
                    )
                    .setOkMessage(getString(R.string.like))
                    .setListener { isOkClicked ->
                        if (isOkClicked) {
                            SharedPreferencesHelper.getInstance().introLikeOrNotTapRightShown = true
                            rightIntroShown = true
                            onClicked()
                        }
                    }.show()
            } else {
                onClicked()
            }
        }

        // Same gate for the left button, using its own stored flag and pass wording.
        val noButtonTutorial: (() -> Unit) -> Unit = { onclicked ->
            val sharedPreferencesHelper = SharedPreferencesHelper.getInstance()

            if (sharedPreferencesHelper.introLikeOrNotTapLeftShown.not()) {
                val dialog = LikeOrNotTutorialDialog(baseActivity)

                dialog.setTitle(getString(R.string.not_interested_question))
                    .setBody(
                        getString(
                            R.string.tapping_the_x_indicates_you_are_not_interested_in_who_you_see,
                            LikeOrNotDiscoveryAdapter.anyItemToDisplayName(adapter?.getItemAt(0))
                        )
                    )
                    .setOkMessage(getString(R.string.not_interested))
                    .setListener { isOkClicked ->
                        if (isOkClicked) {
                            SharedPreferencesHelper.getInstance().introLikeOrNotTapLeftShown = true
                            leftIntroShown = true
                            onclicked()
                        }
                    }.show()
            } else {
                onclicked()
            }
        }

        binding.yesButton.setOnClickListener {
            onYesTutorialClicked(yesButtonTutorial, it)
        }

        binding.noButton.setOnClickListener {
            onNoTutorialClicked(noButtonTutorial, it)
        }

        // Settings changes refetch the current user and restart paging; a network-connected event
        // retries load, whose guards decide whether a request is made.
        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED -> {
                    execute {
                        MyDataManager.me()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ me ->
                                this.me = me
                                reloadPending = false
                                // Both outcomes reload, so a failed fetch still restarts paging
                                // with the previous me.
                                reloadFromStart()
                            }, {
                                reloadPending = false
                                reloadFromStart()
                            })
                    }
                    // This is set as well, so the reload still happens on the next resume if the
                    // fetch does not complete before then.
                    reloadPending = true
                }

                RxBus.Type.TYPE_NETWORK_CONNECTED -> {
                    load()
                }

                else -> {}
            }
        }

        // Startup sequence: fetch me, then load the first page, request a native ad and create the
        // interstitial.
        execute {
            MyDataManager.me()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ me ->
                    this.me = me
                    load()

                    showNativeAd()
                    initInterstitial.invoke()
                }, {
                    // On failure me stays null, so load stays blocked until a settings event
                    // supplies a user.
                    if (isAdded) binding.swipeRefreshLayout.isRefreshing = false
                })
        }
    }
}
