/*
 * Reads the "type" extra from the host activity's launch intent as soon as the router is built,
 * and maps each known value to a RouteListener callback, sometimes also opening a conversation,
 * profile pager, discovery settings or visited-profiles screen. Some types pass their navigation
 * to BaseAds.showNewNotificationInterstitial as a function-class action. The visited-profiles path
 * also updates notification state through NotificationController, subscribing on the io scheduler
 * and observing on the main thread. With no intent or no type extra, the listener gets onNone.
 */
package com.fenranex.onlinedating.views.home.sections

import android.content.Intent
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.ads.BaseAds
import com.fenranex.onlinedating.base.cloud.NotificationController
import com.fenranex.onlinedating.base.cloud.models.NotificationModel
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.onlinedating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.onlinedating.views.user.profile.viewpager.ProfileViewPagerActivity
import com.fenranex.onlinedating.views.user.profilevisited.ProfileVisitedListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Manage and route user intent notifications received in [android.content.Intent.getExtras]. This
 * class is used to manage the navigation to the corrects sections of the app when the user is
 * coming back from a notification of the app.
 */
open class HomeNotificationSectionsRouter {

  /**
   * Marks the notification with [notificationId] as seen.
   */
  private class UpdateAsSeenAction(private val notificationId: String) :
      (() -> Disposable) {
    override fun invoke(): Disposable {
      // The Disposable goes back to the caller of invoke, here activity.execute; both handlers are
      // empty, so the result and any error are ignored.
      return NotificationController.updateAsSeen(notificationId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ onNotificationSeen(it) }, { onNotificationSeenError(it) })
    }

    private fun onNotificationSeen(notificationModel: NotificationModel?) {}

    private fun onNotificationSeenError(throwable: Throwable) {}
  }

  /**
   * [RouteListener] is an interface to let the current class tell its owner which section to
   * switch to.
   */
  interface RouteListener {

    fun onDiscoveryEvent()

    fun onConversationEvent()

    fun onForumsEvent()

    fun onTopicEvent()

    fun onConversationGroupEvent()

    fun onUserInfoChange()

    fun onNewNotification()

    fun onNewsFeedEvent()

    fun onNone()
  }

  /**
   * Copied from activity.intent in init; when null, no routing happens.
   */
  private var intent: Intent? = null

  /**
   * Stays null with the one-argument constructor, so every routeListener?. call does nothing and
   * only the screen-opening steps run.
   */
  private var routeListener: RouteListener? = null

  private lateinit var activity: BaseActivity

  constructor(activity: BaseActivity) {
    init(activity)
  }

  /**
   * Constructor with the [activity] that is the context of the content right now. [BaseAds] are
   * shown in this context.
   */
  constructor(activity: BaseActivity, routeListener: RouteListener) {
    // Must be assigned before init, because init routes at once and the callbacks would otherwise
    // reach no listener.
    this.routeListener = routeListener
    init(activity)
  }

  /**
   * Routes to the section matching the "type" extra of [intent].
   */
  private fun routeFromIntent() {
    // A type that matches no branch calls nothing, not even onNone.
    val type = intent?.getStringExtra("type")

    if (type == "newMessage") {
      // A newMessage is handled only when the host reports isHome(); otherwise it is dropped.
      if (activity.isHome()) {
        routeListener?.onConversationEvent()

        // The conversation section is chosen first, and a missing conversationId returns before
        // any conversation opens; the !! relies on init having seen a non-null intent.
        val conversationId = intent!!.getStringExtra("conversationId") ?: return
        ConversationActivity.open(activity, conversationId)
      }
    } else if (type == "openDiscoveryFromLogin") {
      routeListener?.onDiscoveryEvent()
    } else if (type == "openConversationsListDiscoveryFromLogin") {
      routeListener?.onConversationEvent()

      ConversationsListOfflineActivity.open(activity)
    } else if (type == "openConversationsListFromLogin") {
      routeListener?.onConversationEvent()
    } else if (type == "openNotificationsListFromLogin") {
      routeListener?.onNewNotification()
    } else if (type == "openUserProfileFromLogin") {
      routeListener?.onDiscoveryEvent()

      // Only a present id opens the pager, as a one-element list with that id also selected, e.g.
      // "abc" gives ["abc"] starting at "abc".
      val userInfoId = intent!!.extras?.getString("userInfoId")
      val userInfoIdList = arrayListOf<String>()
      userInfoId?.let {
        userInfoIdList.add(it)
        ProfileViewPagerActivity.open(activity, userInfoIdList, it)
      }
    } else if (type == "openDiscoverySettingsFromLogin") {
      routeListener?.onDiscoveryEvent()

      DiscoverySettingsActivity.open(activity)
    } else if (type == "openMyProfileFromLogin") {
      routeListener?.onUserInfoChange()
    } else if (type == "openNotificationFromShortcut") {
      routeListener?.onConversationEvent()
    } else if (type == "newProfileVisited") {
      if (activity.isHome()) {
        class OpenProfileVisitedAction : (() -> Unit) {
          override fun invoke() {
            routeListener?.onNone()
            ProfileVisitedListActivity.open(activity)

            // getStringExtra may return null, in which case markNotificationSeen only updates the
            // last-seen date.
            markNotificationSeen(intent!!.getStringExtra("notificationId"))
          }
        }

        BaseAds.instance.showNewNotificationInterstitial(activity, OpenProfileVisitedAction())
      }
    } else if (type == "newMatch") {
      class NewMatchAction : (() -> Unit) {
        override fun invoke() {
          routeListener?.onNewNotification()
          RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_NEW_MATCH))
        }
      }

      BaseAds.instance.showNewNotificationInterstitial(activity, NewMatchAction())
    } else if (type == "newFollowingFeedPost" || type == "newLike") {
      routeListener?.onNewsFeedEvent()
    } else if (type == "newMatchReminder") {
      class NewMatchReminderAction : (() -> Unit) {
        override fun invoke() {
          routeListener?.onNone()
        }
      }

      BaseAds.instance.showNewNotificationInterstitial(activity, NewMatchReminderAction())
    }
  }

  /**
   * Updates the last seen date of the notifications and marks [notificationId] as seen, when the
   * user is logged in.
   */
  private fun markNotificationSeen(notificationId: String?) {
    // Logged-out users skip both server updates.
    if (!User.isLogged) {
      return
    }

    // The subscription is handed to the activity's addDisposable, and its result and error
    // handlers are empty.
    activity.addDisposable(NotificationController.updateLastSeenAt()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onLastSeenUpdated(it) },
            { onLastSeenError(it) }))

    if (notificationId != null) {
      // The per-notification update runs through activity.execute as an action that returns its
      // own Disposable.
      activity.execute(UpdateAsSeenAction(notificationId))
    }
  }

  /**
   * Calling it again replaces activity and intent and routes once more.
   */
  fun init(activity: BaseActivity) {
    this.activity = activity
    this.intent = activity.intent

    // Routing needs both an intent and a "type" extra; the early return keeps onNone from firing
    // after a route.
    if (intent != null) {
      if (intent!!.hasExtra("type")) {
        routeFromIntent()

        return
      }
    }

    routeListener?.onNone()
  }

  private fun onLastSeenUpdated(value: Boolean?) {}

  private fun onLastSeenError(throwable: Throwable) {}
}
