/*
 * Shows the signed-in user's settings as a list. onCreate wires a RecyclerView to a
 * SettingsAdapter, fetches the Me record off the main thread, and only when it arrives builds the
 * rows from that record. Switch rows and sub-menu rows report back through two listeners that
 * dispatch on the option ids in the companion object, so every id used when building a row needs a
 * matching branch there. Switch toggles are sent to MyDataManager as partial update objects, and
 * sub-menu taps open other screens.
 */
package com.fenranex.onlinedating.views.user.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.controller.UpdateDiscoverySettingsData
import com.fenranex.dating.backend.controller.UpdatePremiumSettingsData
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.views.user.account.AccountActivity
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

class SettingsActivity: BaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var settingsAdapter: SettingsAdapter? = null

    /**
     * Assigned only in the success callback of the me request in onCreate, and read by
     * buildSettingsItems, so load must not run before that callback.
     */
    private lateinit var mMe: Me

    /**
     * Turns a toggled switch into a server update; each id fills only the one field it controls,
     * and the other constructor arguments are left unset.
     */
    private val mOnOptionSwitchChangeListener = object : SettingsAdapter.OnOptionSwitchChangeListener {
        override fun onChange(id: Int, value: Boolean, viewHolder: SettingsOptionViewHolder) {
            if (id == OPTION_LAST_ACTIVE) {
                updateDiscoverySettings(UpdateDiscoverySettingsData(
                        showLastActiveAtEnabled = value
                ))
            } else if (id == OPTION_DISCOVERY) {
                updateDiscoverySettings(UpdateDiscoverySettingsData(
                        discoveryEnabled = value
                ))
            } else if (id == OPTION_PREMIUM) {
                // Premium on sends 10 super likes per day and off sends 0. Either way the expiry
                // is sent as one year from the moment of the toggle, e.g. a toggle at noon today
                // sends noon on the same date next year.
                val superLikesPerDay = if (value) 10 else 0
                val nextYear = DateTime().plusYears(1)
                updatePremiumSettings(UpdatePremiumSettingsData(
                        superLikesPerDay = superLikesPerDay,
                        premiumExpiresAt = nextYear
                ))
            }
        }
    }

    /**
     * Sub-menu rows open a screen instead of sending an update; an id with no branch here does
     * nothing when tapped.
     */
    private val mOnItemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder) {
            if (id == OPTION_NOTIFICATIONS) {
                NotificationsSettingsActivity.open(getActivity())
            } else if (id == OPTION_ACCOUNT) {
                open(AccountActivity::class.java)
            }
        }
    }

    /**
     * Builds the rows in display order: a General header, the last-active switch, the discovery
     * and premium switches for admins only, then the notifications and account sub-menus. That
     * gives four rows for a non-admin and six for an admin. Switch states are read from mMe at
     * build time.
     */
    private fun buildSettingsItems() {
        val items = ArrayList<SettingsItem>()

        items.add(SettingsItem(
                type = SettingsItem.Type.CATEGORY,
                title = getString(R.string.general)
        ))

        items.add(SettingsItem(
                type = SettingsItem.Type.OPTION_SWITCH,
                id = OPTION_LAST_ACTIVE,
                title = getString(R.string.show_my_last_connection),
                description = getString(R.string.if_you_do_not_show_your_last_connection),
                value = mMe.discoverySettings.showLastActiveAtEnabled
        ))

        if (mMe.admin) {
            items.add(SettingsItem(
                    type = SettingsItem.Type.OPTION_SWITCH,
                    id = OPTION_DISCOVERY,
                    title = getString(R.string.discovery),
                    description = getString(R.string.turning_it_off_prevents_your_profile_being_accessible_from_users_list),
                    value = mMe.discoverySettings.discoveryEnabled
            ))
        }

        if (mMe.admin) {
            // The premium row's description is the expiry rendered by prettyTime when one is set,
            // otherwise blank. The switch state comes from isPremium, not from this date.
            val date = if (mMe.premiumSettings?.premiumExpiresAt != null) {
                Application.instance.time!!.prettyTime(mMe.premiumSettings!!.premiumExpiresAt.toDate())
            } else {
                ""
            }
            items.add(SettingsItem(
                    type = SettingsItem.Type.OPTION_SWITCH,
                    id = OPTION_PREMIUM,
                    title = getString(R.string.premium),
                    description = date,
                    value = mMe.isPremium
            ))
        }

        items.add(SettingsItem(
                type = SettingsItem.Type.OPTION_SUB_MENU,
                id = OPTION_NOTIFICATIONS,
                title = getString(R.string.notifications),
                description = getString(R.string.adjust_notification_preferences)
        ))

        items.add(SettingsItem(
                type = SettingsItem.Type.OPTION_SUB_MENU,
                id = OPTION_ACCOUNT,
                title = getString(R.string.account),
                description = getString(R.string.adjust_account_preferences)
        ))

        // The whole list is handed over in one call; the adapter already exists because onCreate
        // creates it before requesting mMe.
        settingsAdapter!!.addItems(items)
    }

    private fun updateDiscoverySettings(updateDiscoverySettingsData: UpdateDiscoverySettingsData) {
        // The result is ignored; a failure shows an error
        addDisposable(MyDataManager.updateDiscoverySettings(updateDiscoverySettingsData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show() }))
    }

    private fun updatePremiumSettings(updatePremiumSettingsData: UpdatePremiumSettingsData) {
        // Result and errors are ignored
        addDisposable(MyDataManager.updatePremiumSettings(updatePremiumSettingsData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { }))
    }

    /**
     * Hides the spinner started in onCreate, then adds the rows.
     */
    fun load() {
        hideIndeterminateProgressBar()
        buildSettingsItems()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        recyclerView = findViewById<View>(R.id.settings_recycler_view) as RecyclerView
        recyclerView!!.layoutManager = LinearLayoutManager(this)

        // Listeners are set right after the adapter is built and before any rows exist, so every
        // bound row receives them.
        settingsAdapter = SettingsAdapter(getActivity(), recyclerView!!)

        recyclerView!!.adapter = settingsAdapter

        settingsAdapter!!.setOnOptionSwitchChangeListener(mOnOptionSwitchChangeListener)
        settingsAdapter!!.setOnItemClickListener(mOnItemClickListener)

        showIndeterminateProgressBar()

        // Rows are built only on success. On failure the error handler hides the progress bar and
        // shows the error, and the list stays empty.
        addDisposable(MyDataManager.me(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mMe = it
                    load()
                }, {
                    hideIndeterminateProgressBar()
                    Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show()
                }))

    }

    companion object {

        val REQUEST_CODE_SETTINGS_CHANGED: Int = 3010

        /**
         * Row ids are compared in both listeners and only need to be distinct from one another.
         */
        private val OPTION_LAST_ACTIVE = 3050
        private val OPTION_DISCOVERY = 3051
        private val OPTION_NOTIFICATIONS = 3052
        private val RESERVED_ID = 3053
        private val OPTION_ACCOUNT = 3055
        private val OPTION_PREMIUM = 3056

        /**
         * Starts this screen for a result tagged with REQUEST_CODE_SETTINGS_CHANGED, so the
         * calling activity can pick it out in onActivityResult.
         */
        fun open(activity: BaseActivity) {
            activity.startActivityForResult(Intent(activity, SettingsActivity::class.java), REQUEST_CODE_SETTINGS_CHANGED)
        }

    }

}
