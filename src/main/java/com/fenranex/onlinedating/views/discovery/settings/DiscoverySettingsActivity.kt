/*
 * Shows and edits the signed-in user's discovery preferences: which genders to show and how far
 * away to search. onCreate sets up the list and its listeners, then fetches the user's Me record;
 * only when that arrives does load() fill the list from the record's filter settings. Each switch,
 * seek bar or menu change sends a partial update through MyDataManager on the io scheduler and, on
 * success, posts TYPE_DISCOVERY_SETTINGS_UPDATED on RxBus; a failed fetch or update shows an error.
 * Distance changes first go through askForLocationPermissions, which can show a dialog and fetch
 * the location; a successful fix is uploaded through LocationController.
 */
package com.fenranex.onlinedating.views.discovery.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.controller.UpdateDiscoveryFilterSettingsData
import com.fenranex.dating.backend.controller.UpdateDiscoverySettingsData
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.cloud.LocationController
import com.fenranex.onlinedating.databinding.ActivityDiscoverySettingsBinding
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.location.LocationException
import com.fenranex.onlinedating.libs.location.LocationProvider
import com.fenranex.onlinedating.libs.permissions.LocationPermissionsRequest
import com.fenranex.onlinedating.views.user.settings.SettingsAdapter
import com.fenranex.onlinedating.views.user.settings.SettingsItem
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionSeekBarViewHolder
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DiscoverySettingsActivity : BaseActivity() {

    /**
     * View binding inflated in onCreate; it must be set before the toolbar or any view is used.
     */
    private lateinit var binding: ActivityDiscoverySettingsBinding
    private var recyclerView: RecyclerView? = null
    private var adapter: SettingsAdapter? = null
    private var me: Me? = null
    /**
     * Subtitle texts for the gender switches, read in onCreate before any item is built.
     */
    private var activeLabel: String? = null
    private var inactiveLabel: String? = null
    /**
     * Kept so ensureGenderSelected can reach both gender switches when one of them changes.
     */
    private var showMenItem: SettingsItem? = null
    private var showWomenItem: SettingsItem? = null
    private var distanceItem: SettingsItem? = null
    /**
     * Replaced on every requestLocation call, so onRequestPermissionsResult always forwards to the
     * most recent request.
     */
    private var locationProvider: LocationProvider? = null
    /**
     * True while the permission dialog is open, so repeated taps or drags do not stack more
     * dialogs.
     */
    private var locationRequestPending: Boolean = false

    /**
     * Number of seek bar steps: 1000 / 40 = 25.
     */
    private val getDistanceStepCount: Int
        get() = MAX_DISTANCE_KM / DISTANCE_STEP_KM

    private val itemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder) {
            when (id) {
                // The popup opens only after the permission check reports true; DistanceMenuOpener
                // keeps the tapped row so the popup can be anchored to it.
                ITEM_ID_DISTANCE -> askForLocationPermissions(
                    DistanceMenuOpener(
                        this@DiscoverySettingsActivity,
                        viewHolder
                    )::onPermissionChecked
                )

            }
        }
    }

    /**
     * Binds a clicked row to the permission callback. The menu is anchored to the row's container
     * and writes the chosen label into its subtitle.
     */
    private class DistanceMenuOpener(
        private val activity: DiscoverySettingsActivity,
        private val viewHolder: SettingsOptionViewHolder
    ) {
        fun onPermissionChecked(resume: Boolean) {
            if (resume) {
                try {
                    activity.showDistanceMenu(
                        viewHolder.mContainerRelativeLayout,
                        viewHolder.mSubtitleTextView
                    )
                } catch (e: Exception) {
                    // Any failure while building or showing the popup is logged, and no menu
                    // appears.
                    Logger.error(e)
                }

            }
        }
    }

    private val switchChangeListener = object : SettingsAdapter.OnOptionSwitchChangeListener {
        override fun onChange(id: Int, value: Boolean, viewHolder: SettingsOptionViewHolder) {
            if (id == ITEM_ID_GENERAL_SWITCH) {
                // Only the first field, the on/off value, is filled in; every other field is
                // passed as null.
                updateDiscoverySettings(
                    UpdateDiscoverySettingsData(
                        value,
                        null,
                        null,
                        null,
                        null, null, null, null, null
                    )
                )
            } else if (id == ITEM_ID_SHOW_MEN) {
                // The second field carries the show-men value and the third the show-women value;
                // the remaining fields are null.
                updateDiscoveryFilterSettings(
                    UpdateDiscoveryFilterSettingsData(
                        null,
                        value,
                        null,
                        null,
                        null, null, null, null
                    )
                )
                if (value) {
                    viewHolder.mSubtitleTextView.setText(activeLabel)
                } else {
                    // Turning this off may leave both genders off, so the other switch is checked
                    // again below.
                    viewHolder.mSubtitleTextView.text = inactiveLabel

                    // The user must have at least one option selected
                    ensureGenderSelected(true)
                }
            } else if (id == ITEM_ID_SHOW_WOMEN) {
                updateDiscoveryFilterSettings(
                    UpdateDiscoveryFilterSettingsData(
                        null,
                        null,
                        value,
                        null,
                        null, null, null, null
                    )
                )
                if (value) {
                    viewHolder.mSubtitleTextView.setText(activeLabel)
                } else {
                    viewHolder.mSubtitleTextView.text = inactiveLabel

                    // The user must have at least one option selected
                    ensureGenderSelected(false)
                }
            }

            // Runs after every switch change, so the caller started with
            // REQUEST_CODE_DISCOVERY_SETTINGS_CHANGED gets RESULT_OK.
            setResult(Activity.RESULT_OK)
        }
    }

    private val seekBarChangeListener = object : SettingsAdapter.OnOptionSeekBarChangeListener {
        override fun onStartChanging(id: Int, value: Int, viewHolder: SettingsOptionSeekBarViewHolder) {
            if (id == ITEM_ID_DISTANCE) {
                // The callback does nothing, so dragging goes on whether or not permission is
                // granted; the call only prompts for permission and refreshes the location.
                askForLocationPermissions(LocationCheckIgnoreCallback::accept)
            }
        }

        override fun onChange(id: Int, value: Int, viewHolder: SettingsOptionSeekBarViewHolder) {
            if (id == ITEM_ID_DISTANCE) {
                // Updates only the label while dragging; nothing is saved until onStopChanging.
                viewHolder.mSubtitleTextView.text = formatDistanceLabel(value)
            }
        }

        override fun onStopChanging(id: Int, value: Int, viewHolder: SettingsOptionSeekBarViewHolder) {
            if (id == ITEM_ID_DISTANCE) {
                // The step value is turned into kilometres on release, with the extra last step
                // meaning -1. Example: step 10 sends 400, and step 26 sends -1.
                updateDiscoveryFilterSettings(
                    UpdateDiscoveryFilterSettingsData(
                        if (value == anyDistanceValue)
                            -1
                        else
                            toDistanceKm(
                                value
                            ), null, null, null, null, null, null, null
                    )
                )
            }

            // Set for every seek bar release, whichever item it came from.
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Builds the label shown while dragging. Example: step 3 becomes 120 and fills the number_km
     * text; step 26 gives the any_distance text.
     */
    private fun formatDistanceLabel(value: Int): String {
        val distance: Int = toDistanceKm(value)
        return if (distance == -1)
            getString(R.string.any_distance)
        else
            getString(R.string.number_km).replace("{number}", "" + distance)
    }

    /**
     * One step past the last real step (25 + 1 = 26), kept as the "any distance" position.
     */
    private val anyDistanceValue: Int
        get() = getDistanceStepCount + 1

    /**
     * Step 0 maps to MIN_DISTANCE_KM (5) rather than 0. The "any" step maps to -1, and every other
     * step is step * 40, so step 25 gives 1000.
     */
    private fun toDistanceKm(value: Int): Int {
        return when (value) {
            0 -> MIN_DISTANCE_KM
            anyDistanceValue -> -1
            else -> value * DISTANCE_STEP_KM
        }
    }

    /**
     * Label for a stored distance: both -1 and 0 show as any distance. Example: 200 fills the
     * up_to_number_km text with "200".
     */
    private fun getDistanceLabel(distance: Int): String {
        return if (distance == -1 || distance == 0)
            getString(R.string.any_distance)
        else
            getString(R.string.up_to_number_km).replace("{number}", "" + distance)

    }

    /**
     * Needs me and adapter set; it is called only from load(), after the Me fetch.
     */
    private fun loadDistanceItem() {
        val items: MutableList<SettingsItem> = ArrayList()

        distanceItem = SettingsItem(
            SettingsItem.Type.OPTION_SUB_MENU,
            ITEM_ID_DISTANCE,
            getString(R.string.distance),
            getDistanceLabel(me!!.discoveryFilterSettings.distance)
        )
        items.add(distanceItem!!)

        adapter!!.addItems(items)
    }

    /**
     * Adds a CATEGORY header followed by the men and women switches. Each switch starts in the
     * state stored in the filter settings, with the matching active or inactive subtitle.
     */
    private fun loadGenderItems() {
        val items: MutableList<SettingsItem> = ArrayList()

        // Gender filter section
        items.add(SettingsItem(SettingsItem.Type.CATEGORY, getString(R.string.show)))
        val showMen = me!!.discoveryFilterSettings.showMen
        showMenItem = SettingsItem(
            SettingsItem.Type.OPTION_SWITCH,
            ITEM_ID_SHOW_MEN,
            getString(R.string.men),
            if (showMen) activeLabel else inactiveLabel,
            showMen
        )

        val showWomen = me!!.discoveryFilterSettings.showWomen
        showWomenItem = SettingsItem(
            SettingsItem.Type.OPTION_SWITCH,
            ITEM_ID_SHOW_WOMEN,
            getString(R.string.women),
            if (showWomen) activeLabel else inactiveLabel,
            showWomen
        )
        items.add(showMenItem!!)
        items.add(showWomenItem!!)

        adapter!!.addItems(items)
    }

    /**
     * Calls back with true at once when permission is already held, and then refreshes the
     * location. Otherwise it shows a dialog: Accept asks for location through
     * LocationPermissionResultCallback, and Cancel calls back with false. While the dialog is
     * open, further calls do nothing and never call back.
     */
    private fun askForLocationPermissions(callback: ((Resume: Boolean) -> Unit)?) {
        // If permissions are not granted, request them
        if (!locationRequestPending) {
            if (!LocationPermissionsRequest.hasPermissions()) {
                locationRequestPending = true

                DialogHelper.showTwoOptionsDialog(
                    this,
                    true,
                    getString(R.string.location),
                    getString(R.string.to_show_you_results_based_on_your_location_you_need_to_accept_location_permissions),
                    getString(R.string.accept_permissions),
                    getString(android.R.string.cancel),
                    object : DialogHelper.OnSimpleTwoOptionsClickListener {
                        override fun onOption1Click() {
                            locationRequestPending = false

                            requestLocation(
                                LocationPermissionResultCallback(
                                    this@DiscoverySettingsActivity,
                                    callback
                                )::onPermissionResult
                            )
                        }

                        override fun onOption2Click() {
                            callback?.invoke(false)
                            locationRequestPending = false
                        }
                    })
            } else {
                callback?.invoke(true)
                requestLocation(null)
            }
        }
    }

    /**
     * Keeps at least one gender on. If both switches are now off, the one not being changed is
     * turned back on. Example: turning men off while women is off checks women again.
     */
    private fun ensureGenderSelected(isShowMenChanging: Boolean) {
        if (showWomenItem!!.switchCompat != null && showMenItem != null) {
            if (!showWomenItem!!.switchCompat.isChecked && !showMenItem!!.switchCompat.isChecked) {
                if (isShowMenChanging) {
                    showWomenItem!!.switchCompat.isChecked = true
                } else {
                    showMenItem!!.switchCompat.isChecked = true
                }
            }
        }
    }

    /**
     * Reads the location result. An error with neverShow false opens the system app-details
     * settings screen. No error calls back with true, and an error with neverShow true does
     * nothing.
     */
    private class LocationPermissionResultCallback(
        private val activity: DiscoverySettingsActivity,
        private val callback: ((Resume: Boolean) -> Unit)?
    ) {
        fun onPermissionResult(neverShow: Boolean, exception: LocationException?) {
            if (exception != null && !neverShow) {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivityForResult(intent, 0)
            } else if (exception == null) {
                callback?.invoke(true)
            }
        }
    }

    /**
     * A new provider is built on each call, so onRequestPermissionsResult reaches this latest
     * request.
     */
    private fun requestLocation(callback: ((Boolean, LocationException?) -> Unit)?) {
        locationProvider = LocationProvider(this)
        locationProvider!!.successCallback =
            LocationResultCallback(callback, this)::onLocationResult
        locationProvider?.request()
    }

    /**
     * Passes the location result to the optional callback. On success it also uploads the
     * location, and that upload is tied to the activity through addDisposable.
     */
    private class LocationResultCallback(
        private val callback: ((Boolean, LocationException?) -> Unit)?,
        private val activity: DiscoverySettingsActivity
    ) {
        fun onLocationResult(location: LocationProvider.LocationResult?, exception: LocationException?) {

            Logger.error(exception)


            if (exception == null) {
                // Success is reported as (false, null); LocationPermissionResultCallback reads
                // that as "no error" and calls back with true.
                callback?.invoke(false, null)

                // Assumes a location is present whenever no exception is given; the upload's
                // result and errors are ignored.
                activity.addDisposable(
                    LocationController.updateMyLocation(location!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            LocationUpdateIgnoreCallback::accept,
                            LocationUpdateErrorCallback::invoke as (Throwable) -> Unit
                        )
                )
            } else if (exception.code == LocationProvider.ERROR_PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The rationale flag is passed on as neverShow. When it is false,
                // LocationPermissionResultCallback opens the app settings screen.
                val permissionResult =
                    activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                callback?.invoke(permissionResult, exception)
            }
        }

        private object LocationUpdateIgnoreCallback {
            fun accept(result: Boolean?) {

            }
        }

        private object LocationUpdateErrorCallback : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {

            }
        }
    }

    /**
     * Sends the general discovery settings; success posts the settings-updated event on RxBus, and
     * a failure shows an error.
     */
    private fun updateDiscoverySettings(data: UpdateDiscoverySettingsData) {
        this.addDisposable(
            MyDataManager.updateDiscoverySettings(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SettingsSavedNotifier::notifySettingsSaved,
                    ::showError
                )
        )
    }

    /**
     * Same pattern for the filter settings, used by the gender, seek bar and distance menu
     * changes.
     */
    private fun updateDiscoveryFilterSettings(data: UpdateDiscoveryFilterSettingsData) {
        this.addDisposable(
            MyDataManager.updateDiscoveryFilterSettings(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SettingsUpdatedNotifier::notifySettingsUpdated,
                    ::showError
                )
        )
    }

    private object SettingsSavedNotifier {
        fun notifySettingsSaved(result: Boolean?) {
            RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED))
        }
    }

    private object SettingsUpdatedNotifier {
        fun notifySettingsUpdated(result: Boolean?) {
            RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED))
        }
    }

    private fun showError(error: Throwable) {
        Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show()
    }

    /**
     * Runs once the Me record is loaded: hides the progress bar, then adds the gender section and
     * then the distance item.
     */
    private fun load() {
        hideIndeterminateProgressBar()

        loadGenderItems()
        loadDistanceItem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDiscoverySettingsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        setBackArrow(binding.toolbar)

        // Created here so that onRequestPermissionsResult has a provider to forward to even before
        // any location request.
        locationProvider = LocationProvider(this)

        activeLabel = getString(R.string.active)
        inactiveLabel = getString(R.string.inactive)

        // Create recycler view
        recyclerView = findViewById(R.id.discovery_settings_recycler_view) as RecyclerView
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        // Listeners are attached before the items exist; items are added only when the Me fetch
        // succeeds.
        adapter = SettingsAdapter(this, recyclerView!!)
        recyclerView!!.adapter = adapter
        adapter!!.setOnOptionSwitchChangeListener(switchChangeListener)
        adapter!!.setOnOptionSeekBarChangeListener(seekBarChangeListener)
        adapter!!.setOnItemClickListener(itemClickListener)


        this.addDisposable(
            MyDataManager.me(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stored before load() because every loader reads me!!.
                    me = it
                    load()
                }, ::showError)
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards the result to whichever provider requestLocation created last.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward request result
        locationProvider?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    private object LocationCheckIgnoreCallback {
        fun accept(granted: Boolean) {}
    }

    /**
     * The resource menu is inflated first, then fixed options are added whose item ids are the
     * distances in km, with -1 for any distance. onDistanceMenuItemClick sends that id as the new
     * distance.
     */
    private fun showDistanceMenu(anchor: View, textView: TextView) {
        val popup = PopupMenu(activity, anchor)
        popup.menuInflater.inflate(R.menu.menu_discovery_settings_distance, popup.menu)
        popup.menu.add(
            0,
            50,
            0,
            getString(R.string.up_to_number_km).replace("{number}", "" + 50)
        )
        popup.menu.add(
            0,
            200,
            0,
            getString(R.string.up_to_number_km).replace("{number}", "" + 200)
        )
        popup.menu.add(
            0,
            500,
            0,
            getString(R.string.up_to_number_km).replace("{number}", "" + 500)
        )
        popup.menu.add(
            0,
            1000,
            0,
            getString(R.string.up_to_number_km).replace("{number}", "" + 1000)
        )
        popup.menu.add(0, -1, 0, R.string.any_distance)

        popup.setOnMenuItemClickListener { item -> onDistanceMenuItemClick(textView, item) }

        popup.show()
    }

    /**
     * Shows the chosen title in the row's subtitle and saves the item id as the distance, e.g. 500
     * for "up to 500 km". Returning true marks the click as handled.
     */
    private fun onDistanceMenuItemClick(textView: TextView, item: MenuItem): Boolean {
        textView.text = item.title
        updateDiscoveryFilterSettings(
            UpdateDiscoveryFilterSettingsData(
                item.itemId,
                null,
                null,
                null,
                null, null, null, null
            )
        )

        return true
    }

    companion object {
        /**
         * Request code the caller can match in onActivityResult to pick up RESULT_OK after
         * changes.
         */
        const val REQUEST_CODE_DISCOVERY_SETTINGS_CHANGED: Int = 3001

        /**
         * Item ids that tell the listeners which list row raised an event.
         */
        private const val ITEM_ID_GENERAL_SWITCH: Int = 2001
        private const val ITEM_ID_SHOW_MEN: Int = 2002
        private const val ITEM_ID_SHOW_WOMEN: Int = 2003
        private const val ITEM_ID_DISTANCE: Int = 2004
        private const val MAX_DISTANCE_KM: Int = 1000
        private const val DISTANCE_STEP_KM: Int = 40
        private const val MIN_DISTANCE_KM: Int = 5
        /**
         * Starts this screen for a result using REQUEST_CODE_DISCOVERY_SETTINGS_CHANGED.
         */
        fun open(activity: BaseActivity) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    DiscoverySettingsActivity::class.java
                ), REQUEST_CODE_DISCOVERY_SETTINGS_CHANGED
            )
        }
    }
}
