/*
 * Screen for reporting a user. The reporter picks at most one of five reasons and can write a
 * comment, then sends. onCreate inflates the binding before setupRadioButtons reads its views,
 * then takes the target id from the extra that open puts in. The radio buttons are kept mutually
 * exclusive by hand through onCheckedChanged and uncheckOthers. sendReport stops when there is
 * no reason selected. It starts the complaint request in the background and closes the screen
 * with a toast once the request succeeds.
 */
package com.fenranex.onlinedating.views.user.reports.report

import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.Toast

import com.backend.type.UserComplaintReportReason
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.ReportController
import com.fenranex.onlinedating.databinding.ActivityReportUserBinding
import com.fenranex.onlinedating.libs.SnackbarHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportUserActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: ActivityReportUserBinding

    /**
     * This stays null when the intent has no extras or no "userInfoId" key. In that case
     * sendReport sends nothing but still finishes.
     */
    private var userInfoId: String? = null

    companion object {

        /**
         * Puts the id under the same key that onCreate reads back.
         */
        fun open(
            activity: BaseActivity,
            userInfoId: String
        ) {

            val intent = Intent(activity, ReportUserActivity::class.java)

            intent.putExtra("userInfoId", userInfoId)

            activity.startActivity(intent)

        }

    }

    /***
     * Reasons
     */

    private var radioButtons = arrayListOf<RadioButton>()

    /**
     * Scans buttons in insertion order and returns the reason of the first checked one. A checked
     * button whose id matches no branch is passed over. Returns null when nothing is checked.
     */
    private fun getSelectedReason(): UserComplaintReportReason? {

        radioButtons.forEach {

            if (it.isChecked) {

                when (it.id) {

                    R.id.fakeProfileRadioButton -> {
                        return UserComplaintReportReason.FAKE_PROFILE
                    }

                    R.id.spamRadioButton -> {
                        return UserComplaintReportReason.SPAM
                    }

                    R.id.pornographicContentOrInappropriateRadioButton -> {
                        return UserComplaintReportReason.PORNOGRAPHY_CONTENT_OR_INAPPROPRIATE
                    }

                    R.id.insultOrHarassmentRadioButton -> {
                        return UserComplaintReportReason.INSULT_OR_HARASSMENT
                    }

                    R.id.wrongSexRadioButton -> {
                        return UserComplaintReportReason.WRONG_SEX
                    }

                }

            }

        }

        return null

    }

    /**
     * Registering the activity as each button's listener is what makes checking one button clear
     * the rest.
     */
    private fun setupRadioButtons() {

        radioButtons.add(binding.content.fakeProfileRadioButton)
        radioButtons.add(binding.content.spamRadioButton)
        radioButtons.add(binding.content.pornographicContentOrInappropriateRadioButton)
        radioButtons.add(binding.content.insultOrHarassmentRadioButton)
        radioButtons.add(binding.content.wrongSexRadioButton)

        radioButtons.forEach {

            it.setOnCheckedChangeListener(this)

        }

    }

    private fun sendReport() {

        // The body is not trimmed here but is trimmed when sent. For example, no reason with a
        // body of "  " passes this check.
        if (getSelectedReason() == null && binding.content.bodyEditText.text.toString().isEmpty()) {

            SnackbarHelper.createSimpleSnackbar(
                binding.coordinatorLayout,
                getString(R.string.choose_one_of_the_options_and_or_write_a_comment),
                true
            )

            return

        }

        userInfoId?.let {

            // A report is created only when a reason is selected. A comment alone passes the check
            // above but starts no request (the server requires a reason), so the user is asked to
            // choose one.
            if (getSelectedReason() == null) {

                SnackbarHelper.createSimpleSnackbar(
                    binding.coordinatorLayout,
                    getString(R.string.choose_the_reason_for_your_report),
                    true
                )

                return

            }

            getSelectedReason()?.let {
                // getSelectedReason is called again for the argument; it returns the same value
                // because nothing changed in between. The screen closes only once the request
                // succeeds.
                addDisposable(
                    ReportController.createUserComplaintReport(
                        userInfoId!!,
                        getSelectedReason()!!,
                        binding.content.bodyEditText.text.toString().trim()
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({

                            finishAsSent()

                        }, {

                            SnackbarHelper.createSimpleSnackbar(
                                binding.coordinatorLayout,
                                getString(R.string.an_error_has_occurred),
                                true
                            )

                        })
                )
            }

            return

        }

        // Reached only when there is no user id; nothing is sent.
        finishAsSent()

    }

    private fun finishAsSent() {
        finish()

        Toast.makeText(
            this,
            R.string.your_report_has_been_sent,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Setting isChecked to false fires onCheckedChanged with false, which does nothing, so the
     * calls do not loop.
     */
    private fun uncheckOthers(i: Int) {

        radioButtons.forEach {

            if (it.id != i) {
                it.isChecked = false
            }

        }

    }

    /**
     * Only a newly checked button clears the others; unchecks are ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        if (isChecked) {
            uncheckOthers(buttonView.id)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setBackArrow(binding.toolbar)

        setupRadioButtons()

        // userInfoId is assigned only when both the extras and the key are present.
        val bundle = intent.extras
        bundle?.let {

            val userInfoIdTemp = it.getString("userInfoId")
            userInfoIdTemp?.let {
                userInfoId = userInfoIdTemp
            }

        }

        binding.content.sendButtonRelativeLayout.setOnClickListener {
            sendReport()
        }

    }

}
