/*
 * Shows the signed-in user's account menu as a RecyclerView list. onCreate wires UserInfoAdapter
 * and calls load(), which fetches Me and the discovery user in parallel and, back on the main
 * thread, stores both and has buildItemList rebuild every row. The adapter reports a clicked row's
 * integer id, and handleItemClick turns that id into the screen to open. A profile-updated local
 * event only raises a flag, and the refetch waits for the next onResume, so the list is refreshed
 * when the user comes back to this screen.
 */
package com.fenranex.onlinedating.views.user.info

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import com.fenranex.onlinedating.base.generic.packittems.PackTwoItems
import com.fenranex.onlinedating.databinding.ActivityUserInfoBinding
import com.fenranex.onlinedating.views.discovery.DiscoveryActivity
import com.fenranex.onlinedating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.onlinedating.views.feedback.send.SendFeedbackActivity
import com.fenranex.onlinedating.views.home.tabs.fragments.userinfo.UserInfoAdapter
import com.fenranex.onlinedating.views.home.tabs.fragments.userinfo.UserInfoItem
import com.fenranex.onlinedating.views.intro.welcome.WelcomeIntroActivity
import com.fenranex.onlinedating.views.myphotos.MyPhotosActivity
import com.fenranex.onlinedating.views.user.blocked.users.BlockedUsersListActivity
import com.fenranex.onlinedating.views.user.myprofile.MyProfileActivity
import com.fenranex.onlinedating.views.user.preferences.PreferencesActivity
import com.fenranex.onlinedating.views.user.profilevisited.ProfileVisitedListActivity
import com.fenranex.onlinedating.views.user.settings.LegalSettingsActivity
import com.fenranex.onlinedating.views.user.settings.SettingsActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class UserInfoActivity : BaseActivity() {

    companion object {
        fun open(context: BaseActivity) {
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    /**
     * Set by the profile-updated event, then read and cleared in onResume.
     */
    private var shouldReload = false

    /**
     * Row ids are passed into UserInfoItem by buildItemList and matched again in handleItemClick,
     * so each id must stay unique.
     */
    private val myPhotosItemId = 4010
    private val unusedItemId1 = 4011
    private val blockedUsersItemId = 4012
    private val unusedItemId2 = 4013
    private val profileVisitsItemId = 4014
    private val unusedItemId3 = 4016
    private val unusedItemId4 = 4017
    private val unusedItemId5 = 4018
    private val settingsItemId = 4019
    private val sendFeedbackItemId = 4020
    private val preferencesItemId = 4021
    private val editMyProfileItemId = 4022
    private val tutorialItemId = 4023
    private val helpItemId = 4024
    private val discoveryItemId = 4025
    private val discoverySettingsItemId = 4026
    private val legalItemId = 4027

    private val profilePhotoChangedType = "profilePhotoChanged"
    val TYPE_PROFILE_PHOTO_CHANGED = profilePhotoChangedType

    private lateinit var binding: ActivityUserInfoBinding
    private var adapter: UserInfoAdapter? = null

    /**
     * Both are lateinit and assigned only in load's success callback, so buildItemList must not
     * run before that callback.
     */
    private lateinit var me: Me
    private lateinit var myDiscoveryUser: DiscoveryUser

    /**
     * Receives the id of the clicked row from the adapter.
     */
    private val onItemClickListener = UserInfoAdapter.OnItemClickListener {
        handleItemClick(it)
    }

    /**
     * An id that matches no branch is ignored, so the click does nothing.
     */
    private fun handleItemClick(id: Int) {
        when (id) {
            myPhotosItemId -> MyPhotosActivity.open(this)
            blockedUsersItemId -> BlockedUsersListActivity.open(this)
            profileVisitsItemId -> ProfileVisitedListActivity.open(this)
            settingsItemId -> SettingsActivity.open(this)
            sendFeedbackItemId -> SendFeedbackActivity.open(this)
            preferencesItemId -> PreferencesActivity.open(this)
            editMyProfileItemId -> MyProfileActivity.open(this)
            tutorialItemId -> WelcomeIntroActivity.open(this, true)
            discoveryItemId -> DiscoveryActivity.open(this)
            discoverySettingsItemId -> DiscoverySettingsActivity.open(this)
            legalItemId -> {
                LegalSettingsActivity.open(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.setSupportActionBar(binding.toolbar)
        setBackArrow(binding.toolbar)

        binding.content.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = UserInfoAdapter(
            this,
            binding.content.recyclerView
        )
        binding.content.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(onItemClickListener)

        // Pull-to-refresh is disabled, but its spinner stays visible until buildItemList clears
        // it.
        binding.content.swipeRefreshLayout.isEnabled = false
        binding.content.swipeRefreshLayout.isRefreshing = true


        load()

        // Only sets the flag rather than reloading at once, so the refetch runs when the activity
        // is resumed and visible again.
        addLocalEventListener { localEvent ->
            when (localEvent.type) {
                RxBus.Type.TYPE_PROFILE_UPDATED -> shouldReload = true
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag after reload means several profile updates before one resume cause a
        // single fetch, and later resumes do not fetch again.
        if (shouldReload) {
            reload()
            shouldReload = false
        }
    }

    private fun reload() {
        this.load()
    }

    private fun buildItemList() {
        // The async result can arrive after the activity began finishing; in that case the rows
        // are not built.
        if (isFinishing) return
        val list: ArrayList<UserInfoItem> = ArrayList()
        // The first row wraps the discovery user, and UserInfoItem() entries with no arguments sit
        // between the groups of id rows.
        list.add(UserInfoItem(myDiscoveryUser))

        // Only admins get the extra Discovery row and the entry before it, so a non-admin list is
        // two entries shorter.
        if (me.admin) {
            list.add(UserInfoItem())
            list.add(
                UserInfoItem(
                    discoveryItemId,
                    R.drawable.ic_people_white_24dp,
                    getString(R.string.discovery)
                )
            )
        }
        list.add(UserInfoItem())
        list.add(
            UserInfoItem(
                editMyProfileItemId,
                R.drawable.draw_public_profile,
                getString(R.string.edit_my_profile)
            )
        )
        list.add(
            UserInfoItem(
                profileVisitsItemId,
                R.drawable.ic_visibility_white_24dp,
                getString(R.string.visits_to_my_profile)
            )
        )
        list.add(UserInfoItem())
        list.add(
            UserInfoItem(
                blockedUsersItemId,
                R.drawable.ic_block_white_24dp,
                getString(R.string.blocked_users)
            )
        )
        list.add(
            UserInfoItem(
                settingsItemId,
                R.drawable.ic_settings_white_24dp,
                getString(R.string.configuration)
            )
        )


        list.add(UserInfoItem())
        list.add(
            UserInfoItem(
                sendFeedbackItemId,
                R.drawable.ic_feedback_white_24dp,
                getString(R.string.send_my_opinion)
            )
        )

        list.add(
            UserInfoItem(
                tutorialItemId,
                R.drawable.ic_help_white_24dp,
                getString(R.string.tutorial)
            )
        )

        list.add(
            UserInfoItem(
                legalItemId,
                R.drawable.baseline_policy_white_24,
                getString(R.string.legal)
            )
        )

        // The whole data set is replaced on every load, so a reload never adds duplicate rows.
        adapter?.updateDataSet(list)
        binding.content.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Each call starts a new fetch. If either source fails, zip fails, and the error handler hides
     * the progress bar and the refresh spinner, shows an error and sets shouldReload so the next
     * onResume fetches again.
     */
    private fun load() {
        showIndeterminateProgressBar()
        val meSingle = MyDataManager.me()
        val myDiscoveryUserSingle = DiscoveryController.me()


        // Registered through addDisposable, which ties the subscription to BaseActivity's
        // handling.
        addDisposable(
            Single.zip(meSingle, myDiscoveryUserSingle, BiFunction { t1, t2 ->
                PackTwoItems(t1, t2)
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    this.me = result.first
                    this.myDiscoveryUser = result.second

                    // The progress bar is hidden before buildItemList, which itself returns early
                    // if the activity is finishing.
                    hideIndeterminateProgressBar()
                    buildItemList()

                }, {
                    hideIndeterminateProgressBar()
                    binding.content.swipeRefreshLayout.isRefreshing = false
                    shouldReload = true
                    Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show()
                }
                )
        )
    }
}
