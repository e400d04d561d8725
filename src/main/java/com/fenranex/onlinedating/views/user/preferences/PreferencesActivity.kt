/*
 * Shows and edits the signed-in user's discovery filter settings. onCreate shows a progress bar
 * and fetches the cached user through MyDataManager.me. The result is stored in me, and load then
 * reveals the rows and runs each setup method. Most rows use setupItem to show a title and value
 * and open a selector dialog. A pick there updates the row text, maps the dialog index to a
 * backend value and sends a one-field update through updateSettings. The age slider sends its
 * update only when a drag ends. On back, an RxBus event is sent if anything changed.
 */
package com.fenranex.onlinedating.views.user.preferences

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.backend.type.DiscoveryFilterSettingsChildren
import com.backend.type.DiscoveryFilterSettingsLookingForRelationship
import com.backend.type.DiscoveryFilterSettingsMaritalStatus
import com.fenranex.dating.backend.controller.UpdateDiscoveryFilterSettingsData
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.databinding.ActivityPreferencesBinding
import com.fenranex.onlinedating.libs.DiscoveryStringHelper
import com.fenranex.onlinedating.libs.dialog.discovery.DiscoveryGenderFilterDialog
import com.fenranex.onlinedating.libs.dialog.standard.SelectorDialog
import io.apptik.widget.MultiSlider
import io.apptik.widget.OnTrackingChangeListener
import io.apptik.widget.setOnTrackingChangeListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@StabilityInferred(parameters = 0)
class PreferencesActivity : BaseActivity() {

    companion object {
        /**
         * Starts this screen through the calling activity's open helper with this class.
         */
        fun open(context: BaseActivity) {
            context.open(PreferencesActivity::class.java)
        }
    }

    /**
     * Assigned in onCreate before anything reads it.
     */
    private lateinit var binding: ActivityPreferencesBinding

    /**
     * Stays null until the fetch in onCreate succeeds, so the setup methods, which use me!!, must
     * only run from load.
     */
    private var me: Me? = null

    /**
     * Set to true by every edit, and read once in onBackPressed to decide whether to broadcast
     * TYPE_DISCOVERY_SETTINGS_UPDATED.
     */
    private var changed = false

    private fun setupChildren() {
        val itemLabel = getString(R.string.children)
        // The row's first value comes from the stored setting, while later values come from the
        // dialog's own strings.
        setupItem(R.id.childrenItem, itemLabel, DiscoveryStringHelper.getDiscoveryFilterChildrenToString(me!!.discoveryFilterSettings.children), {

            // The position of each entry is what ChildrenIndexMapper decodes: 0 is yes, 1 is no, 2
            // is any.
            val modes = listOf(getString(R.string.yes), getString(R.string.no), getString(R.string.any))

            SelectorDialog(this, getString(R.string.do_you_have_children), modes)
                    .itemSelected { index ->

                        setItemText(R.id.childrenItem, getString(R.string.children), modes[index])
                        // Only the children field is filled, so the request carries just this one
                        // change.
                        updateSettings(UpdateDiscoveryFilterSettingsData(children = ChildrenIndexMapper.children(index)))
                        changed = true


                    }
                    .show()

        })


    }

    private object ChildrenIndexMapper{
        /**
         * Any index other than 0 or 1 maps to Any.
         */
        fun children(index: Int): DiscoveryFilterSettingsChildren {
            return when(index) {
                0 -> DiscoveryFilterSettingsChildren.Yes
                1 -> DiscoveryFilterSettingsChildren.No
                else -> DiscoveryFilterSettingsChildren.Any
            }
        }
    }


    private fun setupDistance() {
        val distanceValue = me!!.discoveryFilterSettings.distance
        // A stored distance of -1 shows the any-distance text; otherwise "{number}" is replaced,
        // for example 200 gives the up-to text with 200.
        val itemValue = if (distanceValue != -1) getString(R.string.up_to_number_km).replace("{number}", "$distanceValue") else getString(R.string.any_distance)
        val itemLabel = getString(R.string.distance)
        setupItem(R.id.distanceItem, itemLabel, itemValue, {

            // The order here must match DistanceIndexMapper, which turns the chosen position back
            // into kilometres.
            val modes = listOf(
                    getString(R.string.up_to_number_km).replace("{number}", "50"),
                    getString(R.string.up_to_number_km).replace("{number}", "200"),
                    getString(R.string.up_to_number_km).replace("{number}", "500"),
                    getString(R.string.up_to_number_km).replace("{number}", "1000"),
                    getString(R.string.any_distance)
            )

            SelectorDialog(this, getString(R.string.distance), modes)
                    .itemSelected { index ->
                        setItemText(R.id.distanceItem, getString(R.string.distance), modes[index])
                        updateSettings(UpdateDiscoveryFilterSettingsData(distance = DistanceIndexMapper.distance(index)))
                        changed = true
                    }
                    .show()

        })
    }

    private object DistanceIndexMapper {
        /**
         * For example, index 2 gives 500, while index 4 (any distance) gives -1, the same value
         * setupDistance reads as any distance.
         */
        fun distance(index: Int): Int {
            return when (index) {
                0 -> 50
                1 -> 200
                2 -> 500
                3 -> 1000
                else -> -1
            }
        }
    }

    /**
     * Expects the row with itemId to contain views with ids titleTextView and valueTextView; it
     * sets both every time it is called.
     */
    private fun setItemText(itemId: Int, title: String, value: String) {
        val relativeLayout = findViewById<RelativeLayout>(itemId)
        val label = relativeLayout.findViewById<TextView>(R.id.titleTextView)
        val valueLabel = relativeLayout.findViewById<TextView>(R.id.valueTextView)
        label.text = title
        valueLabel.text = value
    }

    /**
     * The listener is read at click time, so each dialog is built from the values current when the
     * button is pressed.
     */
    private fun setupItem(itemId: Int, title: String, value: String, listener: () -> Unit) {

        setItemText(itemId, title, value)

        val relativeLayout = findViewById<RelativeLayout>(itemId)
        val button = relativeLayout.findViewById<RelativeLayout>(R.id.editButton)
        button.setOnClickListener { listener() }

    }

    private fun setupAgeRange() {

        val relativeLayout = findViewById<RelativeLayout>(R.id.ageRangeItem)
        val slider = relativeLayout.findViewById<MultiSlider>(R.id.multiSlider)

        // These locals are captured by the slider callbacks and hold the current bounds between
        // thumb events, since each event reports only one thumb.
        var ageRangeMin = me!!.discoveryFilterSettings.minAge
        var ageRangeMax = me!!.discoveryFilterSettings.maxAge

        // fromProgress is true only for the first call, which moves the thumbs to the stored
        // values; slider events pass false because the thumbs are already where the user put them.
        fun onAgeRangeChanged(min: Int, max: Int, fromProgress: Boolean) {
            var ageString = "$min - $max"
            // For example, 18 and 65 show "18 - 65+"; 18 and 40 show "18 - 40".
            if (max >= 65) {
                ageString = "$ageString+"
            }

            setItemText(R.id.ageRangeItem, getString(R.string.whitin_age_range), ageString)

            if (fromProgress) {
                if (slider != null && slider.getThumb(0) != null && slider.getThumb(1) != null) {
                    slider.getThumb(0).value = min
                    slider.getThumb(1).value = max
                }
            }

        }

        onAgeRangeChanged(ageRangeMin, ageRangeMax, true)

        // Thumb 0 is the lower bound and thumb 1 the upper; events from other indices leave both
        // unchanged but still refresh the text.
        slider.setOnThumbValueChangeListener { multiSlider, thumb, thumbIndex, value ->

            if (thumbIndex == 0) {
                ageRangeMin = value
            } else if (thumbIndex == 1) {
                ageRangeMax = value
            }

            onAgeRangeChanged(ageRangeMin, ageRangeMax, false)
            // This is marked as changed on every thumb move, even though the request is sent only
            // when tracking stops.
            changed = true
        }

        slider.setOnTrackingChangeListener(object : OnTrackingChangeListener {
            override fun onStartTrackingTouch(multiSlider: MultiSlider?, thumb: MultiSlider.Thumb?, value: Int) {

            }

            override fun onStopTrackingTouch(multiSlider: MultiSlider?, thumb: MultiSlider.Thumb?, value: Int) {

                // Sends both bounds together once per drag rather than once per value step.
                updateSettings(UpdateDiscoveryFilterSettingsData(minAge = ageRangeMin, maxAge = ageRangeMax))

            }

        })


    }

    private fun setupGender() {

        // These are vars so onGender can update them, and the next dialog then opens with the last
        // choice rather than the loaded one.
        var showMen = me!!.discoveryFilterSettings.showMen
        var showWomen = me!!.discoveryFilterSettings.showWomen

        // Both true gives "Men, Women", only women gives "Women", and both false gives an empty
        // string.
        fun genderString(showMen: Boolean, showWomen: Boolean): String {
            var genderString = ""

            if (showMen) {
                genderString = getString(R.string.men)
            }

            if (showWomen) {
                if (genderString.isNotEmpty()) {
                    genderString += ", "
                }
                genderString += getString(R.string.women)
            }

            return genderString
        }

        // Refreshes the row, stores the new flags for the next dialog, and sends both flags in one
        // update.
        fun onGender(newShowMen: Boolean, newShowWomen: Boolean) {

            val genderString = genderString(newShowMen, newShowWomen)
            setItemText(R.id.genderItem, getString(R.string.gender), genderString)

            showMen = newShowMen
            showWomen = newShowWomen

            updateSettings(UpdateDiscoveryFilterSettingsData(showMen = newShowMen, showWomen = newShowWomen))
            changed = true

        }

        setupItem(R.id.genderItem, getString(R.string.gender), genderString(showMen, showWomen), {
            // The dialog's lambda parameters shadow the outer showMen and showWomen; onGender is
            // what writes the outer ones.
            DiscoveryGenderFilterDialog(this, showMen, showWomen)
                    .positiveButtonClicked { showMen, showWomen ->
                        onGender(showMen, showWomen)
                    }
                    .show()
        })

    }

    private fun setupLookingFor() {
        val itemTitle = getString(R.string.looking_for_this)
        setupItem(R.id.lookingForRelationshipItem, itemTitle, DiscoveryStringHelper.getFilterLookingForRelationshipNameToString(me!!.discoveryFilterSettings.lookingForRelationship), {

            // The position order must match LookingForIndexMapper: stable, friendship, fun, any.
            val modes = listOf(
                    getString(R.string.stable_relationship_and_marriage),
                    getString(R.string.friendship_and_meet_people),
                    getString(R.string.`fun`),
                    getString(R.string.any)
            )

            SelectorDialog(this, getString(R.string.looking_for_this), modes)
                    .itemSelected { index ->
                        setItemText(R.id.lookingForRelationshipItem, getString(R.string.looking_for_this), modes[index])
                        updateSettings(UpdateDiscoveryFilterSettingsData(lookingForRelationship = LookingForIndexMapper.lookingForRelationship(index)))
                        changed = true
                    }
                    .show()

        })
    }

    private object LookingForIndexMapper {
        /**
         * Index 3, or any index above 2, maps to Any.
         */
        fun lookingForRelationship(index: Int): DiscoveryFilterSettingsLookingForRelationship {
            return when (index) {
                0 -> DiscoveryFilterSettingsLookingForRelationship.Stable
                1 -> DiscoveryFilterSettingsLookingForRelationship.Friendship
                2 -> DiscoveryFilterSettingsLookingForRelationship.Fun
                else -> DiscoveryFilterSettingsLookingForRelationship.Any
            }
        }
    }

    private fun setupMaritalStatus() {
        val itemTitle = getString(R.string.marital_status)
        setupItem(R.id.maritalStatusItem, itemTitle, DiscoveryStringHelper.getFilterMaritalStatusNameToString(me!!.discoveryFilterSettings.maritalStatus), {

            // The position order must match MaritalStatusIndexMapper: single, divorced, widowed,
            // any.
            val modes = listOf(
                    getString(R.string.single),
                    getString(R.string.divorced),
                    getString(R.string.widowed),
                    getString(R.string.any)
            )

            SelectorDialog(this, getString(R.string.marital_status), modes)
                    .itemSelected { index ->
                        setItemText(R.id.maritalStatusItem, getString(R.string.marital_status), modes[index])
                        updateSettings(UpdateDiscoveryFilterSettingsData(maritalStatus = MaritalStatusIndexMapper.maritalStatus(index)))
                        changed = true
                    }
                    .show()

        })
    }

    private object MaritalStatusIndexMapper {
        /**
         * Index 3, or any index above 2, maps to Any.
         */
        fun maritalStatus(index: Int): DiscoveryFilterSettingsMaritalStatus {
            return when (index) {
                0 -> DiscoveryFilterSettingsMaritalStatus.Single
                1 -> DiscoveryFilterSettingsMaritalStatus.Divorced
                2 -> DiscoveryFilterSettingsMaritalStatus.Widowed
                else -> DiscoveryFilterSettingsMaritalStatus.Any
            }
        }
    }

    /**
     * Runs the request on the io scheduler and registers it with addDisposable. A failure is
     * reported with a toast; the row keeps the chosen text whatever the result.
     */
    private fun updateSettings(data: UpdateDiscoveryFilterSettingsData) {
        addDisposable(MyDataManager.updateDiscoveryFilterSettings(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show() })
        )
    }

    /**
     * The progress bar is hidden and the container shown before the rows are filled; each setup
     * reads me, which is set just before this call.
     */
    private fun load() {

        hideIndeterminateProgressBar()
        binding.content.itemsContainer.visibility = View.VISIBLE

        setupGender()
        setupDistance()
        setupMaritalStatus()
        setupLookingFor()
        setupChildren()
        setupAgeRange()
    }

    override fun onBackPressed() {

        if (changed) {
            // The event is sent before super.onBackPressed finishes the activity.
            RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED))
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setBackArrow(binding.toolbar)

        // It stays visible until load runs.
        showIndeterminateProgressBar()

        // The cached copy is requested. If the fetch fails, load is never called; the progress
        // bar is hidden and an error shown.
        addDisposable(MyDataManager.me(cached = true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ me ->
                    this.me = me
                    load()
                }, {
                    hideIndeterminateProgressBar()
                    Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show()
                }))

    }
}
