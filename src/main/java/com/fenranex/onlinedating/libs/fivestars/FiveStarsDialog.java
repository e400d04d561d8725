/*
 * Builds an alert with a rate prompt and a five-star rating bar that moves in whole stars, and
 * reports the user's choice to two listener interfaces. The texts, star tint, threshold, button
 * set and cancelability all come from chainable setters. A shown flag and a call counter live in a
 * private shared-preferences file, which both static and instance methods read and write. show
 * marks the dialog as shown once it is displayed. A rating dismisses it and hands off to onRated,
 * which opens the store through the application for high ratings or opens a second dialog asking
 * for feedback on low ones.
 */
package com.fenranex.onlinedating.libs.fivestars;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenranex.onlinedating.R;
import com.fenranex.onlinedating.base.Application;

/**
 * Asks for a 1 to 5 star rating. A rating at or above the upper bound opens the store page and
 * goes to the review listener, as the buttons do; a lower one asks what to improve and goes, with
 * that text, to the negative review listener. Once shown it is remembered, so it is not asked again.
 */
public class FiveStarsDialog {

    /** The user's answer: a high rating, the positive button, or leaving without rating. */
    public interface ReviewListener {
        void onReview(int stars);

        void onPositiveButtonClick();

        void onDismiss();
    }

    public interface NegativeReviewListener {
        void onNegativeReview(int stars, String feedback);
    }

    /**
     * One preferences file holds both the shown flag and the showAfter counter, so both survive
     * restarts.
     */
    private static final String PREFERENCES = "five_stars";
    private static final String KEY_SHOWN = "shown";
    private static final String KEY_LAUNCHES = "launches";

    private final Context context;
    private String title;
    private String rateText;
    private String positiveText;
    private String negativeText;
    private Integer starColor;
    /**
     * Ratings at or above this count as positive; with 4, both four and five stars open the store.
     */
    private int upperBound = 4;
    private boolean disableNoButton;
    private boolean disableLaterButton;
    private boolean cancelable = true;
    private ReviewListener reviewListener;
    private NegativeReviewListener negativeReviewListener;

    /** supportEmail: where feedback would be mailed; feedback goes to the listeners instead. */
    public FiveStarsDialog(Context context, String supportEmail) {
        this.context = context;
        this.title = context.getString(R.string.do_you_like_this_app);
        this.rateText = context.getString(R.string.rate_this_app);
        this.positiveText = context.getString(android.R.string.ok);
        this.negativeText = context.getString(R.string.later);
    }

    /**
     * Read through the application instance rather than the dialog's context, so the static
     * methods work without a dialog.
     */
    private static SharedPreferences preferences() {
        return Application.Companion.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean isAlreadyShown() {
        return preferences().getBoolean(KEY_SHOWN, false);
    }

    public static void setAsShown() {
        preferences().edit().putBoolean(KEY_SHOWN, true).apply();
    }

    public FiveStarsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public FiveStarsDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    public FiveStarsDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public FiveStarsDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public FiveStarsDialog setStarColor(int color) {
        this.starColor = color;
        return this;
    }

    public FiveStarsDialog setUpperBound(int upperBound) {
        this.upperBound = upperBound;
        return this;
    }

    public FiveStarsDialog setDisableNoButton(boolean disable) {
        this.disableNoButton = disable;
        return this;
    }

    public FiveStarsDialog setDisableLaterButton(boolean disable) {
        this.disableLaterButton = disable;
        return this;
    }

    public FiveStarsDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public FiveStarsDialog setReviewListener(ReviewListener listener) {
        this.reviewListener = listener;
        return this;
    }

    public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener listener) {
        this.negativeReviewListener = listener;
        return this;
    }

    /** Counts this call and shows the dialog once it has been asked for more than the given times. */
    public void showAfter(int numberOfAccess) {
        SharedPreferences preferences = preferences();
        // The count is stored before the check, so every call advances it even when nothing is
        // shown. With numberOfAccess 2, calls one and two only count, and the third and each later
        // call show the dialog.
        int launches = preferences.getInt(KEY_LAUNCHES, 0) + 1;
        preferences.edit().putInt(KEY_LAUNCHES, launches).apply();
        if (launches > numberOfAccess) {
            show();
        }
    }

    public void show() {
        // A finishing activity cannot host a new dialog, so the method returns early and the shown
        // flag stays unset.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        int padding = context.getResources().getDimensionPixelSize(R.dimen.default_horizontal_view_margin);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, 0);
        TextView rateTextView = new TextView(context);
        rateTextView.setText(rateText);
        content.addView(rateTextView);
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // Whole steps give the listener only 0 to 5 in units of one, so the int cast below loses
        // nothing.
        ratingBar.setStepSize(1f);
        if (starColor != null) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(starColor));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(ratingBar, params);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, (d, w) -> {
                    if (reviewListener != null) reviewListener.onPositiveButtonClick();
                })
                .setOnCancelListener(d -> {
                    if (reviewListener != null) reviewListener.onDismiss();
                });
        // Later and Never both report onDismiss, the same as cancelling, so the listener cannot
        // tell these three apart.
        if (!disableLaterButton) {
            builder.setNegativeButton(negativeText, (d, w) -> {
                if (reviewListener != null) reviewListener.onDismiss();
            });
        }
        if (!disableNoButton) {
            builder.setNeutralButton(R.string.never, (d, w) -> {
                if (reviewListener != null) reviewListener.onDismiss();
            });
        }
        AlertDialog dialog = builder.show();
        // Marked as soon as the dialog appears, whether or not the user rates.
        setAsShown();
        // Set after show because the lambda needs the dialog in order to dismiss it; changes made
        // by code, and touches that leave the rating at 0, are ignored.
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (!fromUser || rating < 1) {
                return;
            }
            dialog.dismiss();
            onRated((int) rating);
        });
    }

    private void onRated(int stars) {
        // With the default upper bound of 4, a rating of 4 or 5 opens the store and reports
        // onReview, while 1 to 3 asks for feedback. The store opens only when the context is an
        // activity, but the listener is told in both cases.
        if (stars >= upperBound) {
            if (context instanceof Activity) {
                Application.Companion.rate((Activity) context);
            }
            if (reviewListener != null) reviewListener.onReview(stars);
            return;
        }
        EditText input = new EditText(context);
        input.setHint(R.string.tell_us_what_to_improve);
        new AlertDialog.Builder(context)
                .setTitle(R.string.help_us_improve)
                .setView(input)
                .setPositiveButton(R.string.send, (d, w) -> {
                    String feedback = input.getText().toString().trim();
                    // Empty or blank answers are dropped, so onNegativeReview gets only non-empty
                    // text; Cancel reports nothing, not even onDismiss.
                    if (negativeReviewListener != null && !feedback.isEmpty()) {
                        negativeReviewListener.onNegativeReview(stars, feedback);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
