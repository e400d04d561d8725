/*
 * Lets the user pick at most one of five preset reasons, write a comment, or do both, then sends
 * the result as feedback. setupCheckBoxes collects the boxes and makes the activity their
 * listener. onCheckedChanged and uncheckOthers keep the selection single, and findSelectedReason
 * maps the checked box to a FeedbackReason. submitFeedback validates the input, hands the request
 * to ReportController inside execute, then closes the screen with a thank-you toast.
 */
package com.fenranex.onlinedating.views.feedback.send

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast
import com.backend.type.FeedbackReason
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.ReportController
import com.fenranex.onlinedating.databinding.ActivitySendFeedbackBinding
import com.fenranex.onlinedating.libs.SnackbarHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SendFeedbackActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    companion object {
        fun open(context: BaseActivity) {
            val intent = Intent(context, SendFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySendFeedbackBinding
    private val checkBoxes: ArrayList<CheckBox> = ArrayList()

    /**
     * Scans checkBoxes in the order they were added and returns the reason for the first checked
     * box, or null when none is checked. For example, a checked likeAppCheckBox yields LIKE_APP.
     */
    private fun findSelectedReason(): FeedbackReason? {
        checkBoxes.forEach { checkBox ->
            if (checkBox.isChecked) {
                when (checkBox.id) {
                    R.id.hardToUseCheckBox -> return FeedbackReason.HARD_TO_USE
                    R.id.iCanNotMakeFriendsCheckBox -> return FeedbackReason.I_CAN_NOT_MAKE_FRIENDS
                    R.id.slowAndCrashCheckBox -> return FeedbackReason.SLOW_AND_CRASH
                    R.id.likeAppCheckBox -> return FeedbackReason.LIKE_APP
                    R.id.notificationsAreAnnoying -> return FeedbackReason.NOTIFICATIONS_ARE_ANNOYING
                }
            }
        }

        return null
    }

    /**
     * Must run after binding is set in onCreate, since it reads the boxes from binding.content.
     */
    private fun setupCheckBoxes() {
        checkBoxes.add(binding.content.hardToUseCheckBox)
        checkBoxes.add(binding.content.iCanNotMakeFriendsCheckBox)
        checkBoxes.add(binding.content.slowAndCrashCheckBox)
        checkBoxes.add(binding.content.likeAppCheckBox)
        checkBoxes.add(binding.content.notificationsAreAnnoying)

        checkBoxes.forEach {
            it.setOnCheckedChangeListener(this)
        }
    }

    private fun submitFeedback() {
        // The emptiness check treats a comment made only of spaces as empty, matching the trim
        // applied before sending.
        if (findSelectedReason() == null && binding.content.bodyEditText.text.toString().isBlank()) {
            SnackbarHelper.createSimpleSnackbar(binding.coordinatorLayout, getString(R.string.choose_one_of_the_options_and_or_write_a_comment), true)
            return
        }

        execute {
            val feedbackReason = findSelectedReason()
            ReportController.createFeedback(feedbackReason, binding.content.bodyEditText.text.toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The screen closes and the toast shows only once the request succeeds.
                    finish()
                    Toast.makeText(this, R.string.thanks_for_your_feedback, Toast.LENGTH_LONG).show()
                }, {
                    SnackbarHelper.createSimpleSnackbar(binding.coordinatorLayout, it.localizedMessage ?: it.toString(), true)
                })
        }
    }

    private fun uncheckOthers(checkedViewId: Int) {
        checkBoxes.forEach { item ->
            if (item.id != checkedViewId) {
                item.isChecked = false
            }
        }
    }

    // Keeps at most one reason selected at a time
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Unchecking the other boxes fires this listener again with isChecked false, which
            // does nothing, so there is no loop. Checking hardToUse and then slowAndCrash leaves
            // only slowAndCrash checked.
            uncheckOthers(buttonView.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySendFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setBackArrow(binding.toolbar)

        setupCheckBoxes()

        binding.content.sendButtonRelativeLayout.setOnClickListener { submitFeedback() }
    }
}
