/*
 * Runs the exit flow. It shows a star-rating dialog before the app closes, or a plain confirmation
 * if the rating dialog has been shown before. showExitDialog checks
 * FiveStarsDialog.isAlreadyShown. It then either builds an ExitFiveStars whose FiveStarsListener
 * forwards to the caller's Listener, or opens a two-option dialog. show() builds the rating dialog
 * with Exit as the positive text and Cancel as the negative text, and registers this instance for
 * its review and negative-review events.
 */
package com.fenranex.onlinedating.libs.fivestars;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.fenranex.onlinedating.R;
import com.fenranex.onlinedating.base.Application;
import com.fenranex.onlinedating.base.BaseActivity;
import com.fenranex.onlinedating.base.RxBus;
import com.fenranex.onlinedating.libs.DialogHelper;
import com.fenranex.onlinedating.libs.StringHelper;
import com.fenranex.onlinedating.models.Portal;
import com.fenranex.onlinedating.models.Report;

public class ExitFiveStars extends FiveStars {

    public ExitFiveStars(Context context) {
        super(context);
    }

    /**
     * The caller's Listener.onExitClick is called after feedback, on the positive button, or on
     * the first option of the confirmation. Dismissing, rating through onReview or choosing Cancel
     * does not call it, so the caller does all the closing.
     */
    public static void showExitDialog(BaseActivity activity, Listener listener) {
        if (!FiveStarsDialog.isAlreadyShown()) {
            ExitFiveStars exitFiveStars = new ExitFiveStars(activity);
            exitFiveStars.setFiveStarsListener(new FiveStarsListener() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onFeedback(String feedback) {
                    // Feedback is stored as a Report tied to the portal fetched here. If fetching
                    // the portal fails, the feedback is dropped, but onExitClick still runs so the
                    // user can leave either way.
                    Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
                        @Override
                        public void done(Portal portal, ParseException e) {
                            if (e == null) {
                                String msg = feedback;
                                Report report = new Report();
                                report.initFeedback(portal, msg);
                                // saveInBackground returns at once, so exit is requested without
                                // waiting for the report to be stored.
                                report.saveInBackground();
                            }
                            listener.onExitClick();
                        }
                    });
                }

                @Override
                public void onPositiveButtonClick() {
                    listener.onExitClick();
                }

                @Override
                public void onReview(int rating) {
                    // A review only broadcasts TYPE_RATE_US_VOTED on the RxBus and does not call
                    // onExitClick, so the user stays in the app after rating.
                    RxBus.Companion.getInstance().send(new RxBus.Item(RxBus.Type.TYPE_RATE_US_VOTED));
                }
            });
            exitFiveStars.show();
        }
        else {
            // Used once the rating dialog has already been shown: a plain Exit/Cancel confirmation
            // in which only option 1 (Exit) triggers onExitClick.
            DialogHelper.INSTANCE.showTwoOptionsDialog(activity, false,
                    activity.getString(R.string.exit),
                    activity.getString(R.string.are_you_sure_you_want_to_exit),
                    activity.getString(R.string.exit), activity.getString(android.R.string.cancel),
                    new DialogHelper.OnSimpleTwoOptionsClickListener() {
                @Override
                public void onOption1Click() {
                    listener.onExitClick();
                }

                @Override
                public void onOption2Click() {

                }
            });

        }
    }

    @Override
    public void show() {
        try {
            // The ":)" in the rate text is replaced with the emoji that StringHelper builds from
            // code point 0x1F60A.
            String rateApp = FiveStarsConstants.getInstance().RATE_THIS_APP.replace(":)", StringHelper.getEmojiByUnicode(0x1F60A));
            FiveStarsDialog fiveStarsDialog = new FiveStarsDialog(getContext(), "");
            fiveStarsDialog
                    .setTitle(FiveStarsConstants.getInstance().DO_YOU_LIKE_THIS_APP)
                    .setRateText(rateApp)
                    .setPositiveText(getContext().getString(R.string.exit))
                    .setNegativeText(getContext().getString(android.R.string.cancel))
                    .setStarColor(ContextCompat.getColor(getContext(), FiveStarsConstants.getInstance().COLOR_STARS))
                    .setUpperBound(FiveStars.MIN_STARS)
                    .setNegativeReviewListener(this)
                    .setReviewListener(this)
                    .setDisableNoButton(true)
                    .setCancelable(true)
                    .showAfter(0);
        } catch (Exception e) {
        }
    }

    public interface Listener {
        void onExitClick();
    }

}
