/*
 * Binds Report rows for the reports list and opens user profiles when rows or avatars are tapped.
 * bindItems wraps query results into list items, and onBindViewHolder hands each row to bindReport
 * inside a try/catch. bindReport first resets the recycled holder, then fills it by report.type,
 * and attaches click handlers. A tap on the reported user opens that profile at once from
 * report.targetUserInfo. A tap on the reporter's avatar goes through openUserProfileById, which
 * fetches a DiscoveryUser in the background behind a progress dialog and opens the profile on
 * success.
 */
package com.fenranex.onlinedating.views.user.reports.list

import android.app.ProgressDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.base.cloud.UserInfoController
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.ViewHelper
import com.fenranex.onlinedating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.onlinedating.models.DiscoveryUser
import com.fenranex.onlinedating.models.Report
import com.fenranex.onlinedating.views.user.newprofile.NewProfileActivity
import com.fenranex.onlinedating.views.user.reports.list.viewholder.ReportsListReportViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.indeterminateProgressDialog

class ReportsListAdapter(activity: BaseActivity, recyclerView: RecyclerView): FullLinearRecyclerViewAdapter(activity, recyclerView) {

    companion object {
        /**
         * Wraps each report in a ReportsListItem, keeping the input order, so three reports give
         * three items. A null input returns an empty list, which lets callers pass query results
         * straight in.
         */
        fun bindItems(reports: List<Report>?) : ArrayList<ReportsListItem> {
            val items = ArrayList<ReportsListItem>()
            val reportList = reports ?: return items

            for (report in reportList) {
                items.add(ReportsListItem(report))
            }

            return items
        }
    }

    var onItemClickListener: (() -> Unit)? = null

    /**
     * Assumes every item is a ReportsListItem and every holder is a ReportsListReportViewHolder. A
     * mismatch throws ClassCastException, which onBindViewHolder catches and logs.
     */
    private fun bindReport(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val activity = activity
        val item = items[position]
        val report = (item as ReportsListItem).report
        val holder = viewHolder as ReportsListReportViewHolder


        // Holders are recycled, so the click state, description visibility and avatar tint left by
        // a previous row are reset first. Without this, an anonymous row's grey tint or another
        // row's click handler could carry over.
        holder.containerRelativeLayout.setOnClickListener(null)
        holder.containerRelativeLayout.isClickable = false
        holder.descriptionTextView.visibility = View.GONE

        ViewHelper.clearTint(holder.previewImageView)
        // Shows createdAt as relative text; the !! throws if prettyTime is null, and
        // onBindViewHolder catches that.
        holder.createdAtTextView.text = Application.instance.prettyTime!!.format(report.createdAt)

        // For "complaint" rows the description is always made visible; its text is the body when
        // the reason is "otherProblem" and empty otherwise. The container is made clickable
        // without a listener here.
        if (report.type == "complaint") {
            holder.previewImageView.setOnClickListener(null)
            Image.loadCircle(activity, report.user.profilePhoto?.thumbnailUrl, holder.previewImageView)
            holder.titleTextView.text = report.user.displayName

            holder.descriptionTextView.visibility = View.VISIBLE
            if(report.reason == "otherProblem"){
                holder.descriptionTextView.text = report.body
            } else {
                holder.descriptionTextView.text = ""
            }
            holder.typeTextView.text = getReasonText(report)
            holder.containerRelativeLayout.isClickable = true

        } else if (report.type == "feedback") {
            // The avatar listener is cleared before it may be set again, so a recycled row cannot
            // open a previous reporter. A null user gets the grey placeholder icon and the
            // "anonymous" title.
            holder.previewImageView.setOnClickListener(null)
            if (report.user == null) {
                Image.load(activity, R.drawable.ic_account_circle_white_48dp, holder.previewImageView)
                ViewHelper.tint(holder.previewImageView, R.color.colorSecondaryText)
                holder.titleTextView.text = activity.getString(R.string.anonymous)
            } else {
                Image.loadCircle(activity, report.user.profilePhoto?.thumbnailUrl, holder.previewImageView)
                holder.titleTextView.text = report.user.displayName
                holder.previewImageView.setOnClickListener { openFeedbackReporterProfile(report, it) }
            }

            // The body is shown only when it is non-null and non-empty; a null body makes the ?:
            // yield false.
            if (report.body?.isNotEmpty() ?: false) {
                holder.descriptionTextView.visibility = View.VISIBLE
                holder.descriptionTextView.text = report.body
            }
            // A null reason falls back to the generic "feedback" label. A reason that
            // getReasonText does not know gives an empty label.
            if (report.reason != null){
                holder.typeTextView.text = getReasonText(report)
            }else{
                holder.typeTextView.text = activity.getString(R.string.feedback)
            }

        } else if (report.type == "userComplaint") {
            // Handled like "feedback", except the fallback label is "report" and the whole row
            // opens the reported user's profile.
            holder.previewImageView.setOnClickListener(null)
            if (report.user == null) {
                Image.load(activity, R.drawable.ic_account_circle_white_48dp, holder.previewImageView)
                ViewHelper.tint(holder.previewImageView, R.color.colorSecondaryText)
                holder.titleTextView.text = activity.getString(R.string.anonymous)
            } else {
                Image.loadCircle(activity, report.user.profilePhoto?.thumbnailUrl, holder.previewImageView)
                holder.titleTextView.text = report.user.displayName
                holder.previewImageView.setOnClickListener { openComplaintReporterProfile(report, it) }
            }

            if (report.body?.isNotEmpty() ?: false) {
                holder.descriptionTextView.visibility = View.VISIBLE
                holder.descriptionTextView.text = report.body
            }

            if (report.reason != null){
                holder.typeTextView.text = getReasonText(report)
            }else{
                holder.typeTextView.text = activity.getString(R.string.report)
            }
            // Does nothing when targetUserInfo is null.
            holder.containerRelativeLayout.setOnClickListener { openReportedUserProfile(report, it) }

        }
    }

    private fun openFeedbackReporterProfile(report: Report, view: View) {
        // The reporter is known only by objectId, so the profile must be fetched first; the
        // reported user's info is already on the report.
        report.user?.let {  openUserProfileById(it.objectId) }
    }

    private fun openComplaintReporterProfile(report: Report, view: View) {
        report.user?.let {  openUserProfileById(it.objectId) }
    }

    private fun openReportedUserProfile(report: Report, view: View) {
        report.targetUserInfo?.let { NewProfileActivity.open(activity, it) }
    }

    /**
     * Opens the profile first and then dismisses the dialog shown by openUserProfileById.
     */
    private fun openProfileAndDismiss(pDialog: ProgressDialog, discoveryUser: DiscoveryUser) {
        NewProfileActivity.open(activity, discoveryUser)
        pDialog.dismiss()
    }

    private fun dismissOnError(pDialog: ProgressDialog, throwable: Throwable) {
        Logger.error(Exception(throwable))
        pDialog.dismiss()
        DialogHelper.showToast(activity, activity.getString(R.string.an_error_has_occurred), false)
    }

    // Maps a report reason key to its localized label
    private fun getReasonText(report: Report): String {
        // Checks the reason keys in order and returns the first matching string resource; for
        // example "spam" gives R.string.spam. A null or unknown reason returns "".
        return when {
            report.reason == "itsAnnoyingOrBadTaste" -> activity.getString(R.string.report_its_annoying_or_bad_taste)
            report.reason == "itsPornography" -> activity.getString(R.string.report_its_pornography)
            report.reason == "promotesViolenceOrDamageToAPersonOrAnAnimal" -> activity.getString(R.string.report_promotes_violence)
            report.reason == "itsFakeOrFalseNews" -> activity.getString(R.string.report_its_fake_or_false_news)
            report.reason == "otherProblem" -> activity.getString(R.string.other_problem)

            report.reason == "hardToUse" -> activity.getString(R.string.the_application_is_very_difficult_to_use)
            report.reason == "iCanNotMakeFriends" -> activity.getString(R.string.i_could_not_make_any_friends_so_far)
            report.reason == "slowAndCrash" -> activity.getString(R.string.it_is_too_slow_or_freezes_at_times)
            report.reason == "likeApp" -> activity.getString(R.string.i_like_the_app)
            report.reason == "notificationsAreAnnoying" -> activity.getString(R.string.i_feel_uncomfortable_about_notifications)

            report.reason == "fakeProfile" -> activity.getString(R.string.fake_profile)
            report.reason == "spam" -> activity.getString(R.string.spam)
            report.reason == "pornographicContentInappropriate" -> activity.getString(R.string.pornographic_content_or_inappropriate)
            report.reason == "insultOrHarassment" -> activity.getString(R.string.insult_or_harassment)
            report.reason == "wrongSex" -> activity.getString(R.string.wrong_sex)
            else -> ""
        }
    }

    private fun openUserProfileById(userId: String) {
        val activity = activity
        // The dialog is shown before the request, and both subscribe callbacks dismiss it.
        val pDialog = activity.indeterminateProgressDialog(title = activity.getString(R.string.fetching_data), message = activity.getString(R.string.please_wait_a_moment))
        pDialog.show()

        activity.execute {
            // Resolves the user id to user info, then flatMaps that into DiscoveryController.get
            // to get a DiscoveryUser. The work runs on the io scheduler, and results arrive on the
            // main thread because they start an activity and dismiss a dialog.
            UserInfoController.getOtherUserInfoId(userId)
                    .flatMap {
                        return@flatMap DiscoveryController.get(it)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Consumer<DiscoveryUser> {
                                openProfileAndDismiss(pDialog, it)
                            },
                            Consumer<Throwable> {
                                dismissOnError(pDialog, it)
                            }
                    )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Any failure while binding is logged instead of crashing the list, leaving that row reset
        // or only partly filled.
        try {
            bindReport(viewHolder, position)
        }catch (e: Exception){
            Logger.error(e)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // There is only one view type. The item is inflated against parent with attachToRoot
        // false, so RecyclerView attaches it itself.
        return ReportsListReportViewHolder(inflater.inflate(R.layout.content_reports_list_item_report, parent, false))
    }


}
