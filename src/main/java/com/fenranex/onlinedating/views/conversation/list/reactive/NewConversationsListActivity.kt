/*
 * Shows the logged-in user's conversation list, filled only from the local Room conversation
 * table. onCreate wires the RecyclerView and adapter, loads the portal and user info, then runs
 * the ads check, whose success handler starts the live database observer. Each database emission
 * goes through submitConversations, which may put a rate-us or app-of-the-day header row first
 * before handing the list to the adapter. The network calls in loadConversations and
 * loadOlderConversations ignore the values they emit; the first only hides the progress bar.
 * userInfo is overwritten by several async callbacks and decides which header row appears.
 */
package com.fenranex.onlinedating.views.conversation.list.reactive

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import com.parse.ParseException
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.ads.AdsHelper
import com.fenranex.onlinedating.base.ads.BannerAd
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
import com.fenranex.onlinedating.views.feedback.send.SendFeedbackActivity
import com.fenranex.onlinedating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_conversations_list.*
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import android.widget.Toast

class NewConversationsListActivity : BaseActivity() {

    /**
     * Koin creates the adapter lazily on first access in onCreate, passing this activity and true
     * as parameters.
     */
    private val adapter: NewConversationsListAdapter by inject {
        parametersOf(this, true)
    }

    /**
     * Set only in the getPortal callback and stays null if that call fails; showWelcomeText
     * dereferences it with !!, and onPayloadReceived returns early while it is null.
     */
    private var portal: Portal? = null
    /**
     * Written by loadConversations, the getUserInfo callback in onCreate and the ads chain. While
     * it is null, shouldShowRateUs is false and submitConversations adds no header row.
     */
    private var userInfo: UserInfo? = null
    private var layoutManager: SupportLinearLayoutManager? = null

    /**
     * With no logged-in user the safe-call chain is null, so no request is made. userInfo is
     * refreshed before new conversations are requested. An error also hides the spinner.
     */
    private fun loadConversations() {
        execute {
            User.loggedUser?.getUserInfoAsync()?.flatMap {
                userInfo = it
                return@flatMap it.findNewConversationsAsync()
            }?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribe({
                // Hides the spinner that onCreate shows for logged-in users.
                hideIndeterminateProgressBar()
            }, {
                hideIndeterminateProgressBar()
            })
        }
    }

    /**
     * Triggered by the adapter's load-more callback. Unlike loadConversations, it leaves userInfo
     * unchanged and does not touch the spinner.
     */
    private fun loadOlderConversations() {
        execute {
            User.loggedUser?.getUserInfoAsync()?.flatMap {
                return@flatMap it.findOlderConversationsAsync()
            }?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({

            }, {

            })
        }
    }

    /**
     * Needs loaded user info, at least one match and a rating prompt not yet shown. With userInfo
     * null or matchesCount 0 it is false.
     */
    private val shouldShowRateUs: Boolean
        get() = userInfo?.let {
            it.matchesCount > 0 && !FiveStars.isAlreadyShown()
        } ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversations_list)
        setSupportActionBar(findViewById(R.id.toolbar))
        setBackArrow(findViewById(R.id.toolbar))
        // When started through open(context, conversationId), that conversation opens straight
        // away on top of this list.
        intent?.extras?.getString("conversationId")?.let { conversationId ->
            ConversationActivity.open(this, conversationId)
        }
        layoutManager = SupportLinearLayoutManager(getActivity())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener {
            loadOlderConversations()
        }
        // Turning off change animations stops rows that are rebound by submitList from
        // cross-fading.
        if (recyclerView.itemAnimator is DefaultItemAnimator) {
            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }

        welcomeTextView.setText(R.string.you_dont_have_private_conversations_yet)
        // On a portal error it returns early, leaving portal null. Logged-out users see the
        // welcome text. Logged-in users get a spinner that a later load hides.
        Application.instance.getPortal { portal: Portal, e: ParseException? ->
            e?.let {
                return@getPortal
            }
            this@NewConversationsListActivity.portal = portal
            if (!User.isLogged) {
                showWelcomeText()
                welcomeTextView.visibility = View.VISIBLE
            } else {
                showIndeterminateProgressBar()
                User.loggedUser?.getUserInfo { info, e ->
                    if (e != null) {
                        return@getUserInfo
                    }
                    userInfo = info
                }
            }
        }
        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_NETWORK_CONNECTED -> {
                    loadConversations()
                }
                else -> {}
            }
        }
        // Rebuilds the list from a one-shot database read so the header row is recomputed.
        adapter.onAppOfTheDayClickListener = {
            loadConversationsFromDb()
        }

        // A positive answer shows the FiveStars dialog with no "no" or "later" button; feedback
        // from it is saved as a Report only if the portal has loaded. A negative answer opens the
        // feedback screen. In both cases the prompt is marked shown and the list is reread, so
        // shouldShowRateUs turns false and the rate-us row goes away.
        adapter.onRateUsClickListener = object : TopicsListTopicRateUsViewHolder.OnRateUsClickListener {
            override fun onRateClicked(rate: Boolean) {
                if (rate) {
                    FiveStars(activity, 0).setDisableNoButton(true).setCancelable(false)
                        .setDisableLaterButton(true)
                        .setFiveStarsListener(object : FiveStars.FiveStarsListener {
                            override fun onReview(rate: Int) {}
                            override fun onFeedback(message: String) {
                                portal?.let { portal ->
                                    val report = Report()
                                    report.initFeedback(portal, message)
                                    report.saveInBackground()
                                }
                                Toast.makeText(
                                    activity,
                                    R.string.thanks_for_your_feedback,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            override fun onPositiveButtonClick() {}
                            override fun onDismiss() {}
                        }).show()
                } else {
                    SendFeedbackActivity.open(activity)
                }
                FiveStars.setAsShown()
                loadConversationsFromDb()
            }
        }

        // The live observer is started when the chain succeeds or fails. With no logged-in user
        // observeConversations is never called. The banner loads only when ads are due and the
        // activity is not finishing.
        execute {
            User.loggedUser?.getUserInfoAsync()?.flatMap {
                userInfo = it
                return@flatMap AdsHelper.shouldShowAdsAsync()
            }?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                if (!isFinishing) {
                    if (it) {
                        BannerAd(this@NewConversationsListActivity).load(bannerView)
                    }
                }
                observeConversations()
            }, { error ->
                observeConversations()
            })
        }
    }

    /**
     * The last setText to run wins. For example, if a reply is required for discovery, the user is
     * logged in, forceAdult is on and the user is not adult, the reply-to-a-topic text stays.
     * Requires portal to be non-null.
     */
    private fun showWelcomeText() {
        welcomeTextView.setText(R.string.you_dont_have_private_conversations_yet)
        if (!portal!!.disableReplyRequireForDiscovery()) {
            welcomeTextView.setText(R.string.you_dont_have_private_conversations_yet_reply_to_at_least_one_topic_to_access_this_feature)
        }
        if (User.isLogged) {
            if (portal!!.forceAdult()) {
                if (User.loggedUser!!.isAdult) {
                    welcomeTextView.setText(R.string.use_the_button_below_to_make_new_friends)
                }
            } else {
                welcomeTextView.setText(R.string.use_the_button_below_to_make_new_friends)
            }
        }
    }

    /**
     * Returns without submitting if the activity is finishing. It passes fromDb as false, so the
     * spinner is always hidden afterwards.
     */
    private fun loadConversationsFromDb() {
        execute {
            Application.database.roomConversationDao().findSingle().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isFinishing) {
                        return@subscribe
                    }
                    submitConversations(
                        ConversationsNormalListAdapter.getConversationListItemsByRoom(it),
                        false
                    )
                }, {

                })
        }
    }

    private fun submitConversations(
        conversations: ArrayList<ConversationsNormalListItem>,
        fromDb: Boolean
    ) {
        // Captured before a header is inserted, so it counts only real conversations.
        val oldSize = conversations.size
        // Rate-us takes priority. Otherwise app-of-the-day goes first only for loaded, non-premium
        // users. There is no header while userInfo is null.
        if (shouldShowRateUs) {
            conversations.add(0, ConversationsNormalListItem(ConversationsNormalListItem.Type.RATE_US))
        } else {
            if (userInfo != null) {
                if (!userInfo!!.isPremium) {
                    conversations.add(
                        0,
                        ConversationsNormalListItem(ConversationsNormalListItem.Type.APP_OF_THE_DAY)
                    )
                }
            }
        }
        adapter.submitList(conversations)

        layoutManager?.let {
            // Scrolls to the new top only when the user is near it: if the first fully visible
            // position is 3 it scrolls, if it is 10 it stays. RecyclerView returns -1 when no item
            // is fully visible, and that also scrolls.
            if (it.findFirstCompletelyVisibleItemPosition() < 4) {
                it.scrollToPosition(0)
            }
        }

        // A live emission with zero conversations keeps the spinner, since oldSize is 0 and fromDb
        // is true. Any non-empty emission or one-shot read hides it.
        if (!fromDb || fromDb && oldSize > 0) {
            hideIndeterminateProgressBar()
        }
    }

    private fun observeConversations() {
        // Bound to this activity's lifecycle. Every emission is converted and submitted with
        // fromDb true.
        Application.database.roomConversationDao().findLive().observe(this) {
            submitConversations(ConversationsNormalListAdapter.getConversationListItemsByRoom(it), true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first start, to refresh
        // conversations from the network.
        loadConversations()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_conversations_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                FindConversationActivity.open(this)
            }
        }
        return true
    }

    /**
     * Reacts only to "newMatch" payloads while the user is logged in and the portal is loaded. If
     * matchesCount is still below 1, userInfo is refetched in the background so a later submission
     * can show the rate-us row. A payload without a "type" field makes getString throw, and the
     * catch ignores it.
     */
    override fun onPayloadReceived(payload: JSONObject) {
        super.onPayloadReceived(payload)

        if (!User.isLogged) {
            return
        }
        if (portal == null) {
            return
        }
        try {
            if (payload.getString("type") == "newMatch") {
                userInfo?.let {
                    if (it.matchesCount < 1) {
                        it.fetchInBackground<UserInfo> { _, _ ->

                        }
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }

    companion object {

        fun open(context: BaseActivity) {
            context.startActivity(Intent(context, NewConversationsListActivity::class.java))
        }

        /**
         * onCreate reads the "conversationId" extra and opens that conversation at once.
         */
        fun open(context: BaseActivity, conversationId: String) {
            val intent = Intent(context, NewConversationsListActivity::class.java)
            intent.putExtra("conversationId", conversationId)
            context.startActivity(intent)
        }
    }
}
