/*
 * Shows the signed-in user's private conversations in a RecyclerView, fed by a lifecycle-bound
 * Room LiveData query that is diffed off the main thread before it is applied. Startup runs as a
 * chain: onCreate loads the portal, which drives the welcome text and the user-info fetch. In
 * parallel, an ad check resolves user info, optionally loads a banner and only then starts
 * observing local conversations. Network refreshes and pagination call the user-info conversation
 * queries but use their results only to hide the spinner. userInfo and portal are shared nullable
 * state that the header choice, welcome text and push handling all read.
 */
package com.fenranex.onlinedating.views.conversation.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.parse.ParseException
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.ads.AdsHelper
import com.fenranex.onlinedating.base.ads.BannerAd
import com.fenranex.onlinedating.customviews.SystemToolbar
import com.fenranex.onlinedating.libs.fivestars.FiveStars
import com.fenranex.onlinedating.libs.views.SupportLinearLayoutManager
import com.fenranex.onlinedating.models.Portal
import com.fenranex.onlinedating.models.Report
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.conversation.find.FindConversationActivity
import com.fenranex.onlinedating.views.conversation.list.normal.ConversationsNormalListAdapter
import com.fenranex.onlinedating.views.conversation.list.normal.ConversationsNormalListItem
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.onlinedating.views.feedback.send.SendFeedbackActivity
import com.fenranex.onlinedating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ConversationsListActivity : BaseActivity() {
    companion object {
        fun intent(context: Context) = Intent(context, ConversationsListOfflineActivity::class.java)
        fun open(context: BaseActivity) {
            val i = Intent(context, ConversationsListOfflineActivity::class.java)
            context.startActivity(i)
        }

        fun open(context: BaseActivity, conversationId: String) {
            val i = Intent(context, ConversationsListOfflineActivity::class.java)
            i.putExtra("conversationId", conversationId)
            context.startActivity(i)
        }
    }


    /**
     * Created in onCreate; every use is null-safe, so callbacks that arrive earlier do nothing.
     */
    private var conversationsAdapter: ConversationsNormalListAdapter? = null
    private var portal: Portal? = null
    private var userInfo: UserInfo? = null
    private var layoutManager: SupportLinearLayoutManager? = null

    /**
     * Each Room emission rebuilds the whole item list and passes atTop=true, so the spinner can
     * stay up on an empty first emission.
     */
    private fun onConversationsChanged(conversations: List<*>) {
        val items = ConversationsNormalListAdapter.getConversationListItemsByRoom(conversations)
        updateConversationList(items, true)
    }

    /**
     * Runs on every onResume and on network reconnect. It also caches the resolved userInfo. The
     * fetched list is not used here; only the spinner is hidden, and errors are dropped.
     */
    private fun refreshConversations() {
        execute {
            User.loggedUser?.getUserInfoAsync()?.flatMap { info ->
                userInfo = info
                info.findNewConversationsAsync()
            }?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({ conversations: List<*> ->
                    hideIndeterminateProgressBar()
                }) { e: Throwable? -> }
        }
    }

    /**
     * Triggered by the adapter's lazy loader. The result is discarded, so only the observed local
     * data can change the list.
     */
    private fun loadOlderConversations() {
        execute {
            User.loggedUser?.getUserInfoAsync()?.flatMap { info ->
                info.findOlderConversationsAsync()
            }?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ conversations: List<*> ->
                }) { e: Throwable? -> }
        }
    }

    /**
     * Example: userInfo loaded with matchesCount 2 and FiveStars not yet shown gives true. It is
     * always false until some path has set userInfo.
     */
    private fun shouldShowRateUs(): Boolean {
        val userInfo = userInfo
        return userInfo != null && userInfo.matchesCount > 0 && !FiveStars.isAlreadyShown()
    }

    private fun onLoadMore() {
        loadOlderConversations()
    }

    /**
     * On a portal error it returns early, leaving portal null. updateWelcomeText uses portal!!,
     * and onPayloadReceived bails out while portal is null.
     */
    private fun onPortalLoaded(portal: Portal?, e: ParseException?) {
        if (e != null) {
            return
        }
        this.portal = portal
        if (!User.isLogged) {
            updateWelcomeText()
            val welcomeTextView = findViewById<TextView>(R.id.welcomeTextView)
            welcomeTextView.visibility = View.VISIBLE
        } else {
            showIndeterminateProgressBar()
            User.loggedUser?.getUserInfo { userInfo: UserInfo?, e1: ParseException? ->
                onUserInfoLoaded(
                    userInfo,
                    e1
                )
            }
        }
    }

    /**
     * Failures are ignored, and any previously cached userInfo is kept.
     */
    private fun onUserInfoLoaded(userInfo: UserInfo?, e: ParseException?) {
        if (e == null) {
            this.userInfo = userInfo
        }
    }

    /**
     * Stores userInfo as a side effect of the ad chain, so the header logic can see it before the
     * first list update.
     */
    private fun requestAdsCheck(userInfo: UserInfo): Single<Boolean> {
        this.userInfo = userInfo
        return AdsHelper.shouldShowAdsAsync()
    }

    /**
     * The isFinishing guard covers only the banner. observeLocalConversations runs either way, but
     * this method is reached only when the ad chain succeeds.
     */
    private fun onAdsChecked(showBanner: Boolean) {
        if (!isFinishing) {
            if (showBanner) {
                val banner = BannerAd(this)
                banner.load(findViewById<RelativeLayout>(R.id.bannerView))
            }
        }
        observeLocalConversations()
    }

    private fun ignoreError(e: Throwable?) {}

    private fun ignoreUserInfoResult(info: UserInfo?, e: ParseException?) {}

    /**
     * Each later setText overrides the earlier one. Example: a logged-in, non-adult user on a
     * forceAdult portal keeps whichever of the first two texts applied. For a logged-out user, the
     * method returns after the first two checks.
     */
    private fun updateWelcomeText() {
        val welcomeTextView = findViewById<TextView>(R.id.welcomeTextView)
        welcomeTextView.setText(R.string.you_dont_have_private_conversations_yet)
        if (!portal!!.disableReplyRequireForDiscovery()) {
            welcomeTextView.setText(R.string.you_dont_have_private_conversations_yet_reply_to_at_least_one_topic_to_access_this_feature)
        }
        if (!User.isLogged) {
            return
        }
        if (portal!!.forceAdult()) {
            if (User.loggedUser!!.isAdult) {
                welcomeTextView.setText(R.string.use_the_button_below_to_make_new_friends)
            }
        } else {
            welcomeTextView.setText(R.string.use_the_button_below_to_make_new_friends)
        }
    }

    /**
     * Invoked after an app-of-the-day or rate-us click. It replaces the adapter contents with the
     * findSingle() result and passes atTop=false, so the spinner is always hidden afterwards.
     */
    private fun showAppOfTheDay() {
        execute {
            Application.database.roomConversationDao().findSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { conversations: List<*> ->
                        if (isFinishing) return@subscribe
                        val items = ConversationsNormalListAdapter.getConversationListItemsByRoom(
                            conversations
                        )
                        updateConversationList(items, false)
                    }) { throwable: Throwable? -> }
        }
    }

    /**
     * Mutates the caller's list by inserting at most one header at index 0. originalSize is taken
     * before that insert so it counts only conversations.
     */
    private fun updateConversationList(items: ArrayList<ConversationsNormalListItem>, atTop: Boolean) {
        val originalSize = items.size
        // Rate-us takes priority over app-of-the-day. App-of-the-day requires a loaded,
        // non-premium userInfo, so no header appears while userInfo is null.
        if (shouldShowRateUs()) {
            items.add(0, ConversationsNormalListItem(ConversationsNormalListItem.Type.RATE_US))
        } else if (userInfo != null && !userInfo!!.isPremium) {
            items.add(0, ConversationsNormalListItem(ConversationsNormalListItem.Type.APP_OF_THE_DAY))
        }
        val goToTopIfNeeded = Runnable {
            if (layoutManager == null) {
                return@Runnable
            }
            // Jumps to the top only when the user is already near it, for example when position 2
            // is the first fully visible row. Deeper scroll positions are kept.
            if (layoutManager!!.findFirstCompletelyVisibleItemPosition() < 4) {
                layoutManager?.scrollToPosition(0)
            }
        }
        execute {
            // The diff is computed on the computation scheduler, and the adapter is updated on the
            // main thread together with the same items list the diff was computed against.
            conversationsAdapter?.calculateDiff(items)
                ?.subscribeOn(Schedulers.computation())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ result: DiffUtil.DiffResult ->
                    conversationsAdapter?.updateDataSet(result, items)
                    goToTopIfNeeded.run()
                    // The spinner survives only for an empty atTop update, such as a first empty
                    // Room emission. In that case refreshConversations is left to hide it.
                    if (!atTop || originalSize > 0) {
                        hideIndeterminateProgressBar()
                    }
                }) { e: Throwable? -> }
        }
    }

    private fun observeLocalConversations() {
        // observe(this) ties delivery to this activity's lifecycle, so updates stop once it is
        // destroyed.
        val liveData =
            Application.database.roomConversationDao().findLive()
        liveData.observe(this) { conversations: List<*> ->
            onConversationsChanged(
                conversations
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversations_list)
        val toolbar = findViewById<SystemToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)
        val bundle = this.intent?.extras
        if (bundle != null) {
            // A conversationId extra immediately opens that conversation on top of this list.
            val conversationId = bundle.getString("conversationId")
            if (conversationId != null) {
                ConversationActivity.open(this, conversationId)
            }
        }
        layoutManager = SupportLinearLayoutManager(getActivity())
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        conversationsAdapter = ConversationsNormalListAdapter(this, recyclerView)
        recyclerView.adapter = conversationsAdapter
        // Fires onLoadMore when the adapter's lazy loader asks for more items.
        conversationsAdapter?.lazyLoader?.setOnLoadMoreListener({ onLoadMore() })
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            // Turns off the cross-fade that change animations would play on rows updated by the
            // diff.
            itemAnimator.supportsChangeAnimations = false
        }
        val welcomeTextView = findViewById<TextView>(R.id.welcomeTextView)
        welcomeTextView.setText(R.string.you_dont_have_private_conversations_yet)
        Application.getInstance().getPortal { portal: Portal?, e: ParseException? ->
            onPortalLoaded(
                portal,
                e
            )
        }
        addLocalEventListener { item: RxBus.Item ->
            when (item.type) {
                // Only network-connected events are handled; every other bus type is ignored.
                RxBus.Type.TYPE_NETWORK_CONNECTED -> refreshConversations()
                else -> {}
            }
        }
        conversationsAdapter?.setOnAppOfTheDayClickListener { this@ConversationsListActivity.showAppOfTheDay() }
        conversationsAdapter?.setOnRateUsClickListener(object : TopicsListTopicRateUsViewHolder.OnRateUsClickListener {
            override fun onRateClicked(rate: Boolean) {
                if (rate) {
                    // With rate=true, a FiveStars dialog is shown that cannot be cancelled and has
                    // its no and later buttons disabled.
                    FiveStars(getActivity(), 0)
                        .setDisableNoButton(true)
                        .setCancelable(false)
                        .setDisableLaterButton(true)
                        .setFiveStarsListener(object : FiveStars.FiveStarsListener {
                            override fun onPositiveButtonClick() {}
                            override fun onReview(stars: Int) {}
                            override fun onFeedback(feedback: String) {
                                // Feedback is saved as a Report only when the portal has loaded,
                                // but the thanks toast is shown in both cases.
                                if (portal != null) {
                                    val report = Report()
                                    report.initFeedback(portal!!, feedback)
                                    report.saveInBackground()
                                }
                                Toast.makeText(
                                    getActivity(),
                                    R.string.thanks_for_your_feedback,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            override fun onDismiss() {}
                        })
                        .show()
                } else {
                    SendFeedbackActivity.open(getActivity())
                }
                // Marking the prompt as shown makes shouldShowRateUs false. The following
                // showAppOfTheDay rebuild therefore replaces the rate-us header, with
                // app-of-the-day for non-premium users.
                FiveStars.setAsShown()
                this@ConversationsListActivity.showAppOfTheDay()
            }
        })
        // This chain yields nothing for a logged-out user, so no banner appears and conversations
        // are never observed.
        val disposable: Disposable? = User.loggedUser?.getUserInfoAsync()?.flatMap { userInfo: UserInfo ->
            this@ConversationsListActivity.requestAdsCheck(
                userInfo
            )
        }?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                { showBanner: Boolean -> onAdsChecked(showBanner) }
            ) { e: Throwable -> this@ConversationsListActivity.ignoreError(e) }

        // The subscription is handed to the base activity's disposable handling.
        disposable?.let { addDisposable(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_conversations_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            FindConversationActivity.open(this)
        }
        return true
    }

    /**
     * Push payloads are handled only for a logged-in user with a loaded portal.
     */
    override fun onPayloadReceived(payload: JSONObject) {
        super.onPayloadReceived(payload)
        if (!User.isLogged || portal == null) {
            return
        }
        try {
            // getString throws when "type" is missing; the surrounding catch swallows that along
            // with any other failure.
            val type = payload.getString("type")
            if (type == "newMatch") {
                // The refetch is limited to users with no matches yet, since that is when
                // matchesCount gates the rate-us header. The callback result is discarded.
                if (userInfo != null && userInfo!!.matchesCount < 1) {
                    userInfo?.fetchInBackground { info: UserInfo?, e: ParseException? ->
                        this@ConversationsListActivity.ignoreUserInfoResult(
                            info,
                            e
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume also re-resolves userInfo after returning from other screens.
        refreshConversations()
    }

}
