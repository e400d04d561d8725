/*
 * Shows a paged list of reports filtered by a report type chosen in a spinner. onCreate wires the
 * recycler view, the adapter, the adapter's lazy-loader listener and the spinner, then starts the
 * first load. Every load goes through loadByType with the shared currentType. Page 0 clears the
 * list and shows a progress bar. The Report.findAll callback goes to handleReportsResult, which
 * replaces the rows for page 0 and appends them for any later page.
 */
package com.fenranex.onlinedating.views.user.reports.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.parse.ParseException
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.LinearLazyLoader
import com.fenranex.onlinedating.models.Report
import kotlinx.android.synthetic.main.activity_reports_list.*

class ReportsListActivity : BaseActivity() {

    companion object {
        fun open(activity: BaseActivity) {
            val intent = Intent(activity, ReportsListActivity::class.java)
            activity.startActivity(intent)
        }
    }

    // Type key sent with every query; it starts as "userComplaint" to match the spinner's first
    // entry, and onItemSelected switches it between "userComplaint" and "feedback".
    var currentType: String = "userComplaint"
    private val loadMoreListener = object : LinearLazyLoader.OnLoadMoreListener {
        override fun onLoadMore() {
            loadNextPage()
        }
    }
    var adapter: ReportsListAdapter? = null

    // Rows change only when parseException is null. A null reports list becomes an empty item list
    // in bindItems, so page 0 then clears the rows and later pages add nothing.
    private fun handleReportsResult(page: Int, reports: List<Report>?, parseException: ParseException?) {
        if (parseException == null) {
            if (page == 0) {
                adapter?.updateDataSet(ReportsListAdapter.bindItems(reports))
            } else {
                adapter?.addItems(ReportsListAdapter.bindItems(reports))
            }
        } else {
            // A failed page leaves the lazy loader ready, so scrolling asks for it again.
            adapter?.lazyLoader?.setLoaded()
            Toast.makeText(this, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show()
        }
        hideIndeterminateProgressBar()
    }

    private fun loadNextPage() {
        // The page number comes from the adapter's lazy loader. The !! holds because onCreate
        // creates the adapter before it attaches the listener that calls this.
        val page = adapter!!.lazyLoader.nextPage
        loadByType(currentType, page)
    }

    fun loadByType(type: String, page: Int) {
        // Page 0 means a fresh load for a type, so old rows go before the first page arrives.
        if (page == 0) {
            adapter?.clear()
            showIndeterminateProgressBar()
        }
        Report.findAll(page, type) { reports, parseException ->
            if (type == currentType) {
                handleReportsResult(page, reports, parseException)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports_list)

        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ReportsListAdapter(this, recyclerView)
        adapter!!.lazyLoader.setOnLoadMoreListener(loadMoreListener)

        recyclerView.adapter = adapter

        // The order of these labels must match the positions in onItemSelected: 0 is
        // "userComplaint" and 1 is "feedback".
        val typeList = mutableListOf<String>()
        typeList.add("User complaint")
        typeList.add("FeedBack")

        val spinnerAdapter = ArrayAdapter(this, R.layout.item_reports_list_spinner_type_item, typeList)
        spinnerAdapter.setDropDownViewResource(R.layout.view_spinner_dropdown_adapter)
        chooseTypeSpinner.adapter = spinnerAdapter

        chooseTypeSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (position) {
                    0 -> {
                        currentType = "userComplaint"
                    }
                    1 -> {
                        currentType = "feedback"
                    }
                }
                // Each selection reloads from page 0 under the new type.
                loadByType(currentType, 0)
            }

        }
        loadByType(currentType, 0)
    }

}
