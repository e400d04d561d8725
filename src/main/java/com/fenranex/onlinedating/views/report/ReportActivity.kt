/*
 * Shows a list of reasons for reporting a topic and, when one is picked, saves a Report object in
 * the background and closes the screen. onCreate builds the RecyclerView with a SettingsAdapter,
 * reads the "topicId" extra and fills the list through populateReasons. The click listener maps
 * each option id to a fixed reason key and hands it to sendReport. sendReport asks Application for
 * the Portal asynchronously and finishes the activity at once, so the save happens in the
 * companion's saveReport, possibly after the activity is gone. Callers open the screen through
 * openTopic, which sets the extra that onCreate reads.
 */
package com.fenranex.onlinedating.views.report

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.models.Portal
import com.fenranex.onlinedating.models.Report
import com.fenranex.onlinedating.views.user.settings.SettingsAdapter
import com.fenranex.onlinedating.views.user.settings.SettingsItem
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionViewHolder

class ReportActivity : BaseActivity() {

    private var topicId: String? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: SettingsAdapter? = null

    /**
     * Option ids come from populateReasons, and an id with no matching branch is ignored. Only the
     * "other problem" option collects free text, through a dialog; the others send a null body.
     */
    private val itemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder) {
            when (id) {
                OPTION_ANNOYING_OR_BAD_TASTE -> sendReport("itsAnnoyingOrBadTaste", null)
                OPTION_PORNOGRAPHY -> sendReport("itsPornography", null)
                OPTION_VIOLENCE -> sendReport("promotesViolenceOrDamageToAPersonOrAnAnimal", null)
                OPTION_FAKE_NEWS -> sendReport("itsFakeOrFalseNews", null)
                OPTION_OTHER_PROBLEM -> DialogHelper.showInsertTextDialog(activity, getString(R.string.report), getString(R.string.send_report),
                        object : DialogHelper.OnSimpleInsertTextClickListener {
                            // The entered text becomes the report body, while cancelling the
                            // dialog sends nothing and leaves the screen open.
                            override fun onMessageInserted(body: String) {
                                sendReport("otherProblem", body)
                            }

                            override fun onCancel() {
                                // do nothing
                            }
                        })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_report)

        val toolbar = findViewById<Toolbar>(R.id.toolbar_main)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        // The recycler view must be found before the adapter is created, because the adapter takes
        // it as a constructor argument; the listener is attached before any items are added.
        recyclerView = findViewById(R.id.report_recycler_view)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        adapter = SettingsAdapter(this, recyclerView!!)
        adapter!!.setOnItemClickListener(itemClickListener)
        recyclerView!!.adapter = adapter

        // Null when the activity was started without openTopic.
        topicId = intent.getStringExtra("topicId")

        // Runs last, after the adapter is attached to the recycler view, so the added items appear
        // in the list.
        populateReasons()
    }

    /**
     * The reason is one of the fixed keys from the click listener, and body is non-null only for
     * "otherProblem".
     */
    fun sendReport(reason: String, body: String?) {
        Application.getInstance().getPortal(GetCallback { portal, e ->
            if (e != null) {
                DialogHelper.showToast(applicationContext, getString(R.string.an_error_has_occurred), false)
                return@GetCallback
            }
            saveReport(reason, body, topicId, portal, e)
            DialogHelper.showToast(applicationContext, getString(R.string.your_report_has_been_sent), false)
        })

        // finish runs right after the portal request is issued; the toast, shown once the portal
        // is fetched, tells whether the report went out. The save itself may still fail later.
        finish()
    }

    private fun populateReasons() {
        // The header row goes first so it sits above the five options. The ids passed below must
        // match the constants that the click listener switches on.
        adapter!!.addItem(SettingsItem(SettingsItem.Type.CATEGORY, getString(R.string.choose_the_reason_for_your_report)))

        adapter!!.addItem(SettingsItem(
                SettingsItem.Type.OPTION_SUB_MENU,
                OPTION_ANNOYING_OR_BAD_TASTE,
                getString(R.string.report_its_annoying_or_bad_taste),
                getString(R.string.report_its_annoying_or_bad_taste_example)))
        adapter!!.addItem(SettingsItem(
                SettingsItem.Type.OPTION_SUB_MENU,
                OPTION_PORNOGRAPHY,
                getString(R.string.report_its_pornography),
                getString(R.string.report_its_pornography_example)))
        adapter!!.addItem(SettingsItem(SettingsItem.Type.OPTION_SUB_MENU,
                OPTION_VIOLENCE,
                getString(R.string.report_promotes_violence_or_damage_to_a_person_or_an_animal),
                getString(R.string.report_promotes_violence_or_damage_to_a_person_or_an_animal_example)))
        adapter!!.addItem(SettingsItem(SettingsItem.Type.OPTION_SUB_MENU,
                OPTION_FAKE_NEWS,
                getString(R.string.report_its_fake_or_false_news),
                getString(R.string.report_its_fake_or_false_news_example)))
        // Unlike the other options, this one is built without an example line.
        adapter!!.addItem(SettingsItem(SettingsItem.Type.OPTION_SUB_MENU,
                OPTION_OTHER_PROBLEM,
                getString(R.string.other_problem)))
    }

    companion object {
        /**
         * These ids only need to be distinct from each other, since they are the values the
         * adapter passes back to onItemClick.
         */
        private const val OPTION_ANNOYING_OR_BAD_TASTE = 1501
        private const val OPTION_PORNOGRAPHY = 1502
        private const val OPTION_VIOLENCE = 1503
        private const val OPTION_FAKE_NEWS = 1504
        private const val OPTION_OTHER_PROBLEM = 1505

        fun openTopic(activity: BaseActivity, topicId: String) {
            val intent = Intent(activity, ReportActivity::class.java)
            intent.putExtra("topicId", topicId)
            activity.startActivity(intent)
        }

        /**
         * When the portal lookup returns an error, nothing is saved here; the caller reports it to
         * the user. On success the Report is saved in the background with no callback, so its outcome
         * is never observed.
         */
        private fun saveReport(reason: String, body: String?, topicId: String?, portal: Portal?, e: ParseException?) {
            if (e == null) {
                val report = Report()
                report.initTopicComplaint(portal, reason, body)
                report.setTopic(topicId)
                report.saveInBackground()
            }
        }
    }
}
