/*
 * Shows the signed-in user's discovery profile (occupation, marital status, education, children,
 * relationship goal) as editable rows and sends each edit to the backend. onCreate shows a
 * progress bar and fetches Me on an io thread. When the result reaches the main thread, load hides
 * the progress, reveals the rows and wires each edit button. Each edit button opens a text or
 * selector dialog, puts the chosen value straight into the row and sends a one-field
 * UpdateDiscoverySettingsData. Every subscription is handed to addDisposable.
 */
package com.fenranex.onlinedating.views.user.myprofile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.backend.type.DiscoverySettingsLookingForRelationship
import com.backend.type.DiscoverySettingsMaritalStatus
import com.fenranex.dating.backend.controller.UpdateDiscoverySettingsData
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.databinding.ActivityMyProfileBinding
import com.fenranex.onlinedating.libs.DiscoveryStringHelper
import com.fenranex.onlinedating.libs.dialog.standard.InputTextDialog
import com.fenranex.onlinedating.libs.dialog.standard.SelectorDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyProfileActivity : BaseActivity() {
    private lateinit var binding: ActivityMyProfileBinding
    /**
     * Stays null until the fetch in onCreate succeeds; load runs only after it is set, which the
     * !! reads in load depend on.
     */
    private var me: Me? = null

    /**
     * Each row is a RelativeLayout under the given id holding titleTextView and valueTextView; a
     * null value is passed to the TextView as is.
     */
    private fun setItemText(id: Int, title: String, value: String?) {
        val item = findViewById<RelativeLayout>(id)
        val titleTextView = item.findViewById<TextView>(R.id.titleTextView)
        val valueTextView = item.findViewById<TextView>(R.id.valueTextView)
        titleTextView.text = title
        valueTextView.text = value
    }

    private fun itemValue(id: Int): String =
        findViewById<RelativeLayout>(id).findViewById<TextView>(R.id.valueTextView).text.toString()

    /**
     * Calling this again for the same id replaces the edit button's click listener rather than
     * adding a second one.
     */
    private fun addEditableItem(id: Int, title: String, value: String?, editAction: () -> Unit) {
        setItemText(id, title, value)
        val item = findViewById<RelativeLayout>(id)
        val editButton = item.findViewById<RelativeLayout>(R.id.editButton)
        editButton.setOnClickListener { editAction() }
    }

    /**
     * Only the fields set in the given data are sent. A failure is reported with a toast; the row
     * text already shown is neither reverted on failure nor refreshed on success.
     */
    private fun updateSettings(discoverySettings: UpdateDiscoverySettingsData) {
        addDisposable(
            MyDataManager.updateDiscoverySettings(discoverySettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show()
                })
        )
    }

    private fun load() {
        hideIndeterminateProgressBar()
        binding.content.itemsContainer.visibility = View.VISIBLE

        // The dialog reads the row's current text when tapped, so reopening shows the value
        // just entered.
        addEditableItem(R.id.occupationItem, getString(R.string.occupation), me?.discoverySettings?.occupation) {
            InputTextDialog(this, getString(R.string.occupation), itemValue(R.id.occupationItem))
                .positiveButtonClicked {
                    updateSettings(UpdateDiscoverySettingsData(occupation = it))
                    setItemText(R.id.occupationItem, getString(R.string.occupation), it)
                }.show()
        }

        addEditableItem(R.id.maritalStatusItem, getString(R.string.marital_status), DiscoveryStringHelper.maritalStatusToString(me!!.discoverySettings.maritalStatus)) {
            val items = listOf(getString(R.string.single), getString(R.string.divorced), getString(R.string.widowed))
            SelectorDialog(this, getString(R.string.choose_your_marital_status), items)
                .itemSelected {
                    // Index follows the list order: 0 Single, 1 Divorced, 2 Widowed; any other
                    // index falls back to None.
                    val status = when (it) {
                        0 -> DiscoverySettingsMaritalStatus.Single
                        1 -> DiscoverySettingsMaritalStatus.Divorced
                        2 -> DiscoverySettingsMaritalStatus.Widowed
                        else -> DiscoverySettingsMaritalStatus.None
                    }

                    // The row shows the list label, while the backend gets the mapped enum, so
                    // both come from the same index.
                    setItemText(R.id.maritalStatusItem, getString(R.string.marital_status), items[it])
                    updateSettings(UpdateDiscoverySettingsData(maritalStatus = status))
                }.show()
        }

        addEditableItem(R.id.educationItem, getString(R.string.education), me?.discoverySettings?.education) {
            InputTextDialog(this, getString(R.string.education), itemValue(R.id.educationItem))
                .positiveButtonClicked {
                    updateSettings(UpdateDiscoverySettingsData(education = it))
                    setItemText(R.id.educationItem, getString(R.string.education), it)
                }
                .show()
        }

        addEditableItem(R.id.childrenItem, getString(R.string.children), DiscoveryStringHelper.discoveryChildrenToString(me!!.discoverySettings.children)) {
            val items = listOf(getString(R.string.yes), getString(R.string.no))
            SelectorDialog(this, getString(R.string.do_you_have_children), items)
                .itemSelected {
                    setItemText(R.id.childrenItem, getString(R.string.children), items[it])
                    // Index 0 is the "yes" label, so choosing it sends true; choosing the second
                    // item (index 1) sends false.
                    updateSettings(UpdateDiscoverySettingsData(children = it == 0))
                }
                .show()
        }

        addEditableItem(R.id.lookingForRelationshipItem, getString(R.string.i_am_looking_for), DiscoveryStringHelper.relationshipToString(me!!.discoverySettings.lookingForRelationship)) {
            val items = listOf(getString(R.string.stable_relationship_and_marriage), getString(R.string.friendship_and_meet_people), getString(R.string.`fun`), getString(R.string.i_would_rather_not_specify))
            SelectorDialog(this, getString(R.string.i_am_looking_for), items)
                .itemSelected {
                    setItemText(R.id.lookingForRelationshipItem, getString(R.string.i_am_looking_for), items[it])
                    // Index 3, the "rather not specify" label, has no case of its own and reaches
                    // the else branch, sending None.
                    val relationship = when (it) {
                        0 -> DiscoverySettingsLookingForRelationship.Stable
                        1 -> DiscoverySettingsLookingForRelationship.Friendship
                        2 -> DiscoverySettingsLookingForRelationship.Fun
                        else -> DiscoverySettingsLookingForRelationship.None
                    }

                    updateSettings(UpdateDiscoverySettingsData(relationshipChoice = relationship))
                }
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setBackArrow(binding.toolbar)

        showIndeterminateProgressBar()

        // If this fails, the progress bar is hidden and the error is shown; load never runs, so
        // the rows stay hidden.
        addDisposable(
            MyDataManager.me(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    me = it
                    load()
                }, {
                    hideIndeterminateProgressBar()
                    Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show()
                })
        )
    }

    companion object {
        /**
         * Starts the screen with an explicit intent and no extras; the profile is always fetched
         * fresh in onCreate instead of passed in.
         */
        fun open(context: BaseActivity) {
            context.startActivity(Intent(context, MyProfileActivity::class.java))
        }
    }
}
