/*
 * Runs the side actions of the offline conversations list: asking for a rating or written
 * feedback, and asking LocalConversationController for newer or older conversations. Each fetch
 * subscribes on the io scheduler and ignores both its result and any error, so these methods
 * return nothing to the caller. The two load methods start their work through context.execute,
 * while onPayloadReceived calls the controller directly and never switches to the main thread.
 */
package com.fenranex.onlinedating.views.conversation.offline.list

import android.widget.Toast
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.ReportController
import com.fenranex.onlinedating.base.local.LocalConversationController
import com.fenranex.onlinedating.libs.fivestars.FiveStars
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.views.feedback.send.SendFeedbackActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

object ConversationsListOfflineManager{

  /**
   * When rate is true, shows a FiveStars dialog that cannot be cancelled and has no "no" or
   * "later" button. Otherwise it opens SendFeedbackActivity. In both cases FiveStars.setAsShown
   * runs last.
   */
  fun listenFeedback(context: BaseActivity, rate: Boolean){

    if(rate){
      FiveStars(context, 0).setDisableNoButton(true).setCancelable(false).setDisableLaterButton(true).setFiveStarsListener(object: FiveStars.FiveStarsListener{
        override fun onPositiveButtonClick() {

        }

        override fun onReview(stars: Int) {

        }

        override fun onFeedback(feedback: String) {

          context.execute{
            ReportController.createFeedback(null, feedback)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({}, {})
          }

            // Shown as soon as the send has been started, whatever its outcome.
            Toast.makeText(context, R.string.thanks_for_your_feedback, Toast.LENGTH_SHORT).show()
        }

        override fun onDismiss() {

        }
      }).show()
    }else{
      SendFeedbackActivity.open(context)
    }


    FiveStars.setAsShown()
  }

  fun loadNewerConversations(context: BaseActivity){

    context.execute{
      LocalConversationController.findNewConversations()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({}, {

        })
    }
  }

  fun loadOlderConversations(context: BaseActivity){
    context.execute{
      LocalConversationController.findOlderConversations()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({}, {

        })
    }
  }

  /**
   * A new message brings the newer conversations into Room, and the live list then shows it;
   * userInfo is not needed for that.
   */
  fun onPayloadReceived(payload: JSONObject, @Suppress("UNUSED_PARAMETER") userInfo: UserInfo?){
    // A payload without a type key also fails this check and returns early.
    if(payload.optString("type") != "newMessage") return
    LocalConversationController.findNewConversations()
      .subscribeOn(Schedulers.io())
      .subscribe({}, {})
  }
}
