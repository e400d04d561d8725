/*
 * Shows one user's profile as a page of the profile pager. It loads the profile's UserInfo (when
 * someone is logged in, it loads the discovery record first), puts it in a two-row RecyclerView,
 * and offers a send-message button guarded by login and an interstitial ad. Data goes from the
 * arguments set in newInstance, through the lookups in onViewCreated, into the userInfo field, and
 * then into load, which fills the adapter, shows the button and records a visit. The host's
 * callback is captured in onAttach or notifyItemSelected, and updateSelectedUserInfo reports this
 * page's UserInfo to it only when this page's id is the selected one.
 */
package com.fenranex.onlinedating.views.user.profile.viewpager

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.parse.GetCallback
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Analytics
import com.fenranex.onlinedating.base.BaseFragment
import com.fenranex.onlinedating.base.ads.InterstitialAd
import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.base.cloud.ProfileVisitedController
import com.fenranex.onlinedating.base.cloud.models.ProfileVisitedModel
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.models.DiscoveryUser
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.user.login.LoginActivity
import com.fenranex.onlinedating.views.user.profile.ProfileAdapter
import com.fenranex.onlinedating.views.user.profile.ProfileItem
import com.wooplr.spotlight.SpotlightView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_profile.*

class ProfileFragment : BaseFragment() {
    // Set only in the logged-in path of onViewCreated; when it is null, load builds the info row
    // without discovery data.
    private var discoveryUser: DiscoveryUser? = null
    private lateinit var adapter: ProfileAdapter
    // Null until a UserInfo.find callback succeeds; load and the send-message flows rely on it
    // being set.
    private var userInfo: UserInfo? = null
    var userInfoId: String? = null
    var profileVisited: Boolean = false

    // Read from arguments in onViewCreated; when false, load never shows the intro overlay.
    private var shouldShowSpotlight: Boolean = false
    private var spotlightView: SpotlightView? = null
    // Created in onViewCreated, which the fragment lifecycle runs before onResume, so onResume can
    // use it.
    private lateinit var interstitial: InterstitialAd

    // Precondition: userInfo is non-null, since each caller assigns it just before calling;
    // otherwise the !! dereferences throw. Builds exactly two rows in this order: the info row,
    // then the photos row.
    private fun load() {
        var items: MutableList<ProfileItem> = ArrayList()
        if (discoveryUser != null) {
            items.add(
                    ProfileItem(
                            discoveryUser!!,
                            userInfo!!,
                            userInfo!!.user,
                            ProfileItem.Type.USER_INFO
                    )
            )
        } else {
            items.add(
                    ProfileItem(
                            userInfo!!,
                            userInfo!!.user,
                            ProfileItem.Type.USER_INFO
                    )
            )
        }
        items.add(
                ProfileItem(
                        userInfo!!,
                        userInfo!!.user,
                        ProfileItem.Type.USER_PROFILE_PHOTOS
                )
        )
        adapter.updateDataSet(items)

        hideIndeterminateProgressBar()

        // The button is shown to logged-out viewers (a tap leads to login) and to logged-in
        // viewers looking at someone else's non-system profile; in every other case it keeps the
        // visibility it has in the layout.
        if (!User.isLogged) {
            sendMessageView?.visibility = View.VISIBLE
            // Spotlight failures are only logged, so they cannot stop the page from finishing its
            // load.
            try {
                if (shouldShowSpotlight) {
                    showSpotlight(
                            sendMessageTextView,
                            "IntroProfileSendPrivateMessage",
                            getString(R.string.send_a_private_message),
                            getString(R.string.use_this_button_to_send_a_private_message)
                    )
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        } else if (User.loggedUser != userInfo!!.user && !userInfo!!.user.isSys) {
            sendMessageView?.visibility = View.VISIBLE
            try {
                if (shouldShowSpotlight) {
                    showSpotlight(
                            sendMessageTextView,
                            "IntroProfileSendPrivateMessage",
                            getString(R.string.send_a_private_message),
                            getString(R.string.use_this_button_to_send_a_private_message)
                    )
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        // A visit is recorded only for a logged-in viewer on another user's profile; the
        // subscription is registered with addDisposable and its results go to the two handlers
        // below.
        if (User.isLogged && userInfo != null && User.loggedUser != userInfo!!.user) {
            addDisposable(ProfileVisitedController.create(userInfo!!.objectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ profileVisited -> onProfileVisited(profileVisited) }) { throwable -> onProfileVisitError(throwable) })
        }
    }

    private fun onProfileVisited(profileVisited: ProfileVisitedModel) {}

    private fun onProfileVisitError(error: Throwable) {}

    // Reads the pager's selected id from the host activity and reports this page's data if it is
    // the selected one.
    @Synchronized
    private fun syncSelectedUserInfo() {
        updateSelectedUserInfo((baseActivity as ProfileViewPagerActivity?)?.selectedUserInfoId)
    }

    // Fires the callback only when the selected id matches this fragment's own argument id: with
    // "abc" selected, the page created with "abc" reports and every other page does nothing. A
    // cached userInfo is reported at once; otherwise it is fetched and reported only if the fetch
    // has no error. Synchronized on the fragment, so checks from syncSelectedUserInfo and
    // notifyItemSelected do not run at the same time.
    @Synchronized
    private fun updateSelectedUserInfo(selectedUserInfoId: String?) {
        val thisUserInfoId = arguments?.getString(PARAM_USER_INFO_ID)
        if (selectedUserInfoId != null && thisUserInfoId != null && thisUserInfoId == selectedUserInfoId) {
            val ui = userInfo
            if (ui != null) {
                profileUserInfoUpdatedCallback?.invoke(this, ui)
            } else {
                UserInfo.find(thisUserInfoId, GetCallback<UserInfo> { result, e ->
                    if (e == null) {
                        profileUserInfoUpdatedCallback?.invoke(this, result)
                    }
                })
            }
        }
    }

    // Stays null if the host is not a ProfileViewPagerActivity, and then updates are silently
    // dropped.
    private var profileUserInfoUpdatedCallback: ((fragment: ProfileFragment, userInfo: UserInfo) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host of another type makes the cast throw; the error is only logged and the callback
        // stays null.
        try {
            profileUserInfoUpdatedCallback = (context as ProfileViewPagerActivity).profileUserInfoUpdatedCallback
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onResume() {
        super.onResume()
        interstitial.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ad is loaded up front so it is ready when send message is tapped.
        interstitial = InterstitialAd(baseActivity, true)
        interstitial.load()
        recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        adapter = ProfileAdapter(baseActivity, recyclerView)
        recyclerView.adapter = adapter

        showIndeterminateProgressBar()

        // newInstance always sets this argument, and the userInfoId!! lookups below rely on it.
        userInfoId = arguments?.getString(PARAM_USER_INFO_ID)

        // A missing argument means no spotlight.
        shouldShowSpotlight = arguments?.getBoolean(PARAM_SHOW_SPOTLIGHT_VIEW) ?: false

        if (User.isLogged) {
            // Logged in, the discovery record is fetched first and its userInfoId drives the
            // UserInfo lookup; a failed lookup is logged and hides the progress bar.
            execute {
                DiscoveryController.get(userInfoId!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ discoveryUserResult ->
                            discoveryUser = discoveryUserResult
                            UserInfo.find(
                                    discoveryUserResult.userInfoId,
                                    GetCallback<UserInfo> { result, e ->
                                        if (e == null) {
                                            // userInfo is assigned before load because load
                                            // dereferences it. The selection sync runs after it,
                                            // so it reports the cached value instead of fetching
                                            // again.
                                            userInfo = result
                                            load()
                                            syncSelectedUserInfo()
                                        } else {
                                            Logger.error(e)
                                            hideIndeterminateProgressBar()
                                        }
                                    }
                            )
                        }) { throwable ->
                            Logger.error(throwable)
                            hideIndeterminateProgressBar()
                        }
            }
        } else {
            UserInfo.find(
                    userInfoId!!,
                    GetCallback<UserInfo> { result, e ->
                        if (e == null) {
                            // Logged-out path: the argument id is used directly as the UserInfo
                            // id, with the same assign, load and sync order as above.
                            userInfo = result
                            load()
                            syncSelectedUserInfo()
                        } else {
                            Logger.error(e)
                            hideIndeterminateProgressBar()
                        }
                    }
            )
        }

        sendMessageLinearLayout.setOnClickListener { onSendMessageRequested() }
    }

    // Does nothing when the fragment has no activity, or while userInfo has not loaded.
    private fun onSendMessageRequested() {
        if (getBaseActivity() == null) {
            return
        }

        // A logged-out viewer is sent to login first; the block passed to loginFirst then opens
        // the login screen from this profile.
        if (!User.isLogged && userInfo != null) {
            LoginActivity.loginFirst(getBaseActivity()) {
                LoginActivity.openFromUserProfile(
                        getBaseActivity(),
                        userInfo!!
                )
            }
        }

        if (User.isLogged && userInfo != null) {
            // The callback is set before show, so the conversation opens after the ad closes. It
            // opens only if the fragment is still added, and the ad is reloaded for the next tap
            // either way.
            interstitial.onAdClosedCallback = {
                if (isAdded) {
                    ConversationActivity.open(baseActivity, userInfo!!)
                }
                interstitial.load()
            }
            interstitial.show(getBaseActivity())
            Analytics.getInstance().trackEvent("Profile", "CreateConversation")
        }
    }

    private fun showSpotlight(target: View, usageId: String, title: String, subtitle: String) {
        // Does nothing when the target is not attached to a window, so the overlay is built only
        // for a view that is on screen.
        if (!ViewCompat.isAttachedToWindow(target)) {
            return
        }

        // Prefix the mask color with an alpha component
        var backgroundColorString = "#D32F2F"
        // Turns "#D32F2F" into "#DCD32F2F", an eight-digit ARGB string that Color.parseColor
        // accepts as a translucent mask.
        backgroundColorString = backgroundColorString.replace("#", "#DC")
        spotlightView = SpotlightView.Builder(getLifecycleActivity())
                .fadeinTextDuration(300)
                .lineAnimDuration(300)
                .introAnimationDuration(300)
                .performClick(true)
                .headingTvColor(Color.parseColor("#FFFFFF"))
                .headingTvSize(32)
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(16)
                .headingTvText(title)
                .subHeadingTvText(subtitle)
                .maskColor(Color.parseColor(backgroundColorString))
                .target(target)
                .lineAndArcColor(Color.parseColor("#536DFE"))
                .dismissOnTouch(true)
                .enableDismissAfterShown(true)
                .dismissOnBackPress(true)
                .usageId(usageId)
                .show()
    }

    // Called on page selection. It refreshes the callback from the given activity, which covers a
    // null left by onAttach, then reports this page if its id is the selected one.
    fun notifyItemSelected(context: ProfileViewPagerActivity) {
        profileUserInfoUpdatedCallback = context.profileUserInfoUpdatedCallback
        updateSelectedUserInfo(context.selectedUserInfoId)
    }

    companion object {
        /**
         * Packs the id and the spotlight flag into arguments, which survive fragment recreation
         * and are read back in onViewCreated and updateSelectedUserInfo.
         */
        fun newInstance(userInfoId: String, showSpotlightView: Boolean): ProfileFragment {
            val args = Bundle().apply {
                putString(PARAM_USER_INFO_ID, userInfoId)
                putBoolean(PARAM_SHOW_SPOTLIGHT_VIEW, showSpotlightView)
            }
            return ProfileFragment().apply {
                arguments = args
            }
        }

        /**
         * Has the same value as the file-level constant, so both name the same argument.
         */
        val PARAM_SHOW_SPOTLIGHT_VIEW = "showSpotlightView"
    }
}
