/*
 * Lets the user turn device alert behaviour and per-event notifications on or off, and sends the
 * choices to the backend when the screen pauses. onCreate sets up the list and fetches the Me
 * object off the main thread. handleMeLoaded stores it and calls load, which copies its current
 * values into two mutable update objects and builds the list. Switch changes are written straight
 * into those update objects, and onPause sends each one through MyDataManager. The update objects
 * only exist after the fetch succeeds, which is why onPause checks isInitialized before saving.
 */
package com.fenranex.onlinedating.views.user.settings

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.controller.UpdateMobileNotificationSettingsData
import com.fenranex.dating.backend.controller.UpdateMobileSettingsData
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationsSettingsActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var settingsAdapter: SettingsAdapter
    /**
     * Working copies that start from the values in me; the switch listener changes them, and
     * onPause saves them.
     */
    private lateinit var updateMobileSettingsData: UpdateMobileSettingsData
    private lateinit var updateMobileNotificationSettingsData: UpdateMobileNotificationSettingsData
    private lateinit var me: Me

    companion object {

        /**
         * Ids given to each switch's SettingsItem and matched in optionSwitchChangeListener; 4050
         * to 4052 go to updateMobileSettingsData, and 4060, 4063 and 4064 go to
         * updateMobileNotificationSettingsData.
         */
        private const val vibrationSettingId = 4050
        private const val ledSettingId = 4051
        private const val soundsSettingId = 4052

        private const val newPrivateMessageSettingId = 4060
        private const val newProfileVisitSettingId = 4063
        private const val newLikedMeSettingId = 4064

        fun open(activity: BaseActivity) {
            val intent = Intent(activity, NotificationsSettingsActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications_settings)

        // Setup the toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        // Setup the recycler view
        recyclerView = findViewById(R.id.content_notifications_settings_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Setup the adapter
        settingsAdapter = SettingsAdapter(activity, recyclerView)
        recyclerView.adapter = settingsAdapter
        settingsAdapter.setOnOptionSwitchChangeListener(optionSwitchChangeListener)

        // Load the me object and set up the option switches.
        showIndeterminateProgressBar()
        // The fetch runs on an io thread and its result is observed on the main thread, so
        // handleMeLoaded can update the adapter directly.
        addDisposable(MyDataManager.me(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleMeLoaded, ::handleMeLoadError))
    }

    override fun onPause() {
        // The settings only exist once the me object has been loaded
        if (::updateMobileSettingsData.isInitialized) {
            // Every pause sends the full current state, even if no switch was touched, so leaving
            // an untouched screen sends back the values loaded from me.
            saveMobileSettings(updateMobileSettingsData)
        }
        if (::updateMobileNotificationSettingsData.isInitialized) {
            saveNotificationSettings(updateMobileNotificationSettingsData)
        }
        super.onPause()
    }

    private val optionSwitchChangeListener = object : SettingsAdapter.OnOptionSwitchChangeListener {
        // Switches are only added after load has assigned both update objects, so those objects
        // are always set when a change arrives here.
        override fun onChange(id: Int, value: Boolean, viewHolder: SettingsOptionViewHolder) {
            when (id) {
                vibrationSettingId -> updateMobileSettingsData.vibrationEnabled = value
                ledSettingId -> updateMobileSettingsData.ledEnabled = value
                soundsSettingId -> updateMobileSettingsData.soundsEnabled = value
                newPrivateMessageSettingId -> updateMobileNotificationSettingsData.newPrivateMessageEnabled = value
                newProfileVisitSettingId -> updateMobileNotificationSettingsData.newProfileVisitEnabled = value
                newLikedMeSettingId -> updateMobileNotificationSettingsData.newLikedMeEnabled = value
            }
        }
    }

    private fun load() {
        // Values are passed in led, vibration, sounds order, which is not the order the switches
        // appear in the list, so check each argument when editing this call.
        updateMobileSettingsData = UpdateMobileSettingsData(
                me.mobileSettings.ledEnabled,
                me.mobileSettings.vibrationEnabled,
                me.mobileSettings.soundsEnabled)
        updateMobileNotificationSettingsData = UpdateMobileNotificationSettingsData(
                me.mobileNotificationSettings.newPrivateMessageEnabled,
                me.mobileNotificationSettings.newProfileVisitEnabled,
                me.mobileNotificationSettings.newLikedMeEnabled)
        hideIndeterminateProgressBar()
        // loadMobileSettingsItems replaces the adapter's data through updateDataSet, and
        // loadNotificationItems appends through addItems; in the opposite order the general
        // section would wipe out the notification section.
        loadMobileSettingsItems()
        loadNotificationItems()
    }

    private fun loadMobileSettingsItems() {
        val items = ArrayList<SettingsItem>()
        items.add(SettingsItem(SettingsItem.Type.CATEGORY, getString(R.string.general)))
        // Each switch starts from the same field of me that seeded the update objects, so the
        // switches and the update objects agree until the user changes something.
        items.add(SettingsItem(SettingsItem.Type.OPTION_SWITCH, vibrationSettingId, getString(R.string.vibration),
                getString(R.string.vibrate_on_incoming_notifications), me.mobileSettings.vibrationEnabled))
        items.add(SettingsItem(SettingsItem.Type.OPTION_SWITCH, ledSettingId, getString(R.string.phone_led),
                getString(R.string.flash_led_on_incoming_notifications), me.mobileSettings.ledEnabled))
        items.add(SettingsItem(SettingsItem.Type.OPTION_SWITCH, soundsSettingId, getString(R.string.sounds),
                getString(R.string.play_sounds_on_incoming_notifications), me.mobileSettings.soundsEnabled))
        settingsAdapter.updateDataSet(items)
    }

    private fun loadNotificationItems() {
        val items = ArrayList<SettingsItem>()
        items.add(SettingsItem(SettingsItem.Type.CATEGORY, getString(R.string.notifications)))
        // These switches use the SettingsItem form without a subtitle, unlike the general section
        // above.
        items.add(SettingsItem(SettingsItem.Type.OPTION_SWITCH, newPrivateMessageSettingId, getString(R.string.private_messages),
                me.mobileNotificationSettings.newPrivateMessageEnabled))
        items.add(SettingsItem(SettingsItem.Type.OPTION_SWITCH, newProfileVisitSettingId, getString(R.string.visits_to_my_profile),
                me.mobileNotificationSettings.newProfileVisitEnabled))
        items.add(SettingsItem(SettingsItem.Type.OPTION_SWITCH, newLikedMeSettingId, getString(R.string.liked_me),
                me.mobileNotificationSettings.newLikedMeEnabled))
        settingsAdapter.addItems(items)
    }

    private fun handleMeLoaded(me: Me) {
        // me must be stored before load, because load and both item builders read it.
        this.me = me
        load()
    }

    private fun handleMeLoadError(error: Throwable) {
        // Stop the spinner and tell the user the settings could not be loaded
        hideIndeterminateProgressBar()
        Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show()
    }

    private fun saveMobileSettings(data: UpdateMobileSettingsData) {
        // Success and error both go to empty handlers, so the screen gives no sign of whether the
        // save reached the backend.
        addDisposable(MyDataManager.updateMobileSettings(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleMobileSettingsSuccess, ::handleMobileSettingsError))
    }

    private fun handleMobileSettingsSuccess(value: Boolean) {
        // Do nothing
    }

    private fun handleMobileSettingsError(error: Throwable) {
        // Do nothing
    }

    private fun saveNotificationSettings(data: UpdateMobileNotificationSettingsData) {
        // Same flow as saveMobileSettings, for the per-event notification flags.
        addDisposable(MyDataManager.updateMobileNotificationSettings(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleNotificationSaveSuccess, ::handleNotificationSaveError))
    }

    private fun handleNotificationSaveSuccess(success: Boolean) {
        // Do nothing
    }

    private fun handleNotificationSaveError(throwable: Throwable) {
        // Do nothing
    }
}
