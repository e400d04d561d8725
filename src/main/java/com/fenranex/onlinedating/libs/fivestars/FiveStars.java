/*
 * Wraps FiveStarsDialog with the app's own texts, star colour and rating threshold, which the
 * chainable setters collect and show passes on when it builds the dialog. show does not display
 * the dialog at once: it goes through showAfter, which keeps a call count in shared preferences.
 * The class acts as both of the dialog's listeners and forwards each event to its one
 * FiveStarsListener. A negative review becomes onFeedback carrying only the text, without its star
 * count.
 */
package com.fenranex.onlinedating.libs.fivestars;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The app's rate-us prompt on top of {@link FiveStarsDialog}: a high rating opens the store and
 * is reported as a review, a low one is reported as feedback text, the buttons as positive click
 * or dismiss.
 */
public class FiveStars implements FiveStarsDialog.ReviewListener, FiveStarsDialog.NegativeReviewListener {

    /** The lowest rating sent to the store; lower ones ask for feedback. */
    public static final int MIN_STARS = 4;

    public interface FiveStarsListener {
        void onDismiss();

        void onFeedback(String feedback);

        void onPositiveButtonClick();

        void onReview(int stars);
    }

    private final Context context;
    /**
     * The default of zero lets the first show call display the dialog, because the stored count
     * becomes 1, which is above 0.
     */
    private final int showAfter;
    private FiveStarsListener fiveStarsListener;
    private boolean disableNoButton;
    private boolean disableLaterButton;
    private boolean cancelable = true;

    public FiveStars(Context context) {
        this(context, 0);
    }

    /** showAfter: how many times show() is called before the dialog appears. */
    public FiveStars(Context context, int showAfter) {
        this.context = context;
        this.showAfter = showAfter;
    }

    /**
     * The flag lives in the dialog's shared preferences, so it outlasts the process.
     */
    public static boolean isAlreadyShown() {
        return FiveStarsDialog.isAlreadyShown();
    }

    public static void setAsShown() {
        FiveStarsDialog.setAsShown();
    }

    public Context getContext() {
        return context;
    }

    public FiveStars setFiveStarsListener(FiveStarsListener listener) {
        this.fiveStarsListener = listener;
        return this;
    }

    public FiveStars setDisableNoButton(boolean disable) {
        this.disableNoButton = disable;
        return this;
    }

    public FiveStars setDisableLaterButton(boolean disable) {
        this.disableLaterButton = disable;
        return this;
    }

    public FiveStars setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Each call builds a new dialog; events reach the listener only if setFiveStarsListener was
     * called, as each forward checks for null.
     */
    public void show() {
        FiveStarsConstants constants = FiveStarsConstants.getInstance();
        new FiveStarsDialog(context, "")
                .setTitle(constants.DO_YOU_LIKE_THIS_APP)
                .setRateText(constants.RATE_THIS_APP)
                .setStarColor(ContextCompat.getColor(context, constants.COLOR_STARS))
                .setUpperBound(MIN_STARS)
                .setReviewListener(this)
                .setNegativeReviewListener(this)
                .setDisableNoButton(disableNoButton)
                .setDisableLaterButton(disableLaterButton)
                .setCancelable(cancelable)
                .showAfter(showAfter);
    }

    @Override
    public void onReview(int stars) {
        // Called only for four or five stars, since MIN_STARS is passed as the dialog's upper
        // bound.
        if (fiveStarsListener != null) fiveStarsListener.onReview(stars);
    }

    @Override
    public void onNegativeReview(int stars, String feedback) {
        if (fiveStarsListener != null) fiveStarsListener.onFeedback(feedback);
    }

    @Override
    public void onPositiveButtonClick() {
        if (fiveStarsListener != null) fiveStarsListener.onPositiveButtonClick();
    }

    @Override
    public void onDismiss() {
        if (fiveStarsListener != null) fiveStarsListener.onDismiss();
    }
}
