/*
 * Drives a bottom bar that shows either how many members are online or the total member count for
 * the portal. The constructor finds the views and wires a click that reports the bar's current tag
 * to the listener. show() fetches the portal, asks for the online count, and falls back to the
 * total count when nobody is online. It then sets the text, colour and tag and animates the bar.
 * dismiss() collapses the bar to zero height. The views can be missing from the layout, so each
 * method checks them for null.
 */
package com.fenranex.onlinedating.views.home.tabs;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.parse.CountCallback;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.fenranex.onlinedating.R;
import com.fenranex.onlinedating.base.Application;
import com.fenranex.onlinedating.base.BaseActivity;
import com.fenranex.onlinedating.libs.DpPxUtils;
import com.fenranex.onlinedating.libs.Logger;
import com.fenranex.onlinedating.libs.ResizeAnimation;
import com.fenranex.onlinedating.models.Portal;

public class UsersOnlineView {
  private BaseActivity activity;
  private RelativeLayout countLayout;
  private TextView countTextView;
  private View statusView;
  private OnClickListener onClickListener;

  public UsersOnlineView(BaseActivity activity) {
    this.activity = activity;
    findViews();
  }

  private void findViews() {
    countLayout = (RelativeLayout) activity.findViewById(R.id.users_online_count_relative_layout);
    countTextView = (TextView) activity.findViewById(R.id.users_online_count_text_view);
    statusView = activity.findViewById(R.id.users_online_count_status_view);

    // A default tag, so a click before show() has run still reports "UsersOnline".
    if (countLayout != null)  countLayout.setTag("UsersOnline");

    if (countLayout != null) {
      countLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (onClickListener != null) {
            String type = null;
            // The tag tells the listener which bar was tapped, because show() switches it to
            // "TotalUsers" in the fallback case.
            if (countLayout.getTag() != null) type = countLayout.getTag().toString();
            onClickListener.onClick(type);
          }
        }
      });
    }
  }

  public void dismiss() {
    if (countLayout != null) {
      // Layout changes must run on the UI thread, so dismiss can be called from background
      // callbacks.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Setting the height to zero hides the bar and leaves its visibility as it was.
          countLayout.getLayoutParams().height = 0;
          countLayout.requestLayout();
        }
      });
    }
  }

  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  /**
   * Returns early when any view is missing or no longer attached to a parent.
   */
  public void show() {
    if (countLayout == null
        || countTextView == null
        || statusView == null
        || countLayout.getParent() == null
        || countTextView.getParent() == null
        || statusView == null) return;

    // Colours are resolved before the async calls and made final so the inner callbacks can use
    // them.
    final int greenBackground = ContextCompat
        .getColor(activity, R.color.colorUsersOnlineBackground);
    final int orangeBackground = ContextCompat
        .getColor(activity, R.color.colorTotalUsersBackground);

    Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
      @Override
      public void done(final Portal portal, ParseException e) {
        // Errors end the flow silently, and the portal flag decides whether the online bar appears
        // at all.
        if (e != null) return;
        if (!portal.enableUsersOnlineBottomBar()) return;
        portal.countUsersConnected(new FunctionCallback<Integer>() {
          @Override
          public void done(Integer usersConnected, ParseException e) {
            if (e != null) return;
            // For 1 the singular string is used; for 7 the "{number}" placeholder becomes "7".
            if (usersConnected > 0) {
              String text = activity.getString(R.string.one_member_is_online);
              if (usersConnected > 1) {
                text = activity.getString(R.string.number_members_online_now)
                    .replace("{number}", usersConnected + "");
              }

              countTextView.setText(text);
              countLayout.setBackgroundColor(greenBackground);
              statusView.setVisibility(View.VISIBLE);

              statusView.setVisibility(View.VISIBLE);
              countLayout.setTag("UsersOnline");
              // post runs the animation on the view's UI queue after the text and colour changes,
              // with the bottom bar height dimension converted to int pixels.
              countLayout.post(new Runnable() {
                @Override
                public void run() {
                  try {
                    Animation animation = new ResizeAnimation(countLayout, (int) activity
                        .getResources()
                        .getDimension(R.dimen.default_bottom_bar_height), 0);
                    animation.setDuration(300);
                    countLayout.startAnimation(animation);
                    ((View)countLayout.getParent()).invalidate();
                  } catch (Exception ex) {
                    Logger.error(ex.getMessage());
                  }
                }
              });
            } else {
              // The total-count fallback runs only when nobody is online and the portal enables
              // it.
              if (!portal.enableTotalUsersBottomBar()) return;
              portal.countTotalUsers(new CountCallback() {
                @Override
                public void done(int totalUsers, ParseException e) {
                  // Small totals are not shown: 50 leaves the bar as it is, while 51 gives
                  // "{number}" → "51".
                  if (e != null || totalUsers <= 50) return;
                  String text = activity.getString(R.string.we_are_already_number_members)
                      .replace("{number}", totalUsers + "");
                  countTextView.setText(text);
                  countLayout.setBackgroundColor(orangeBackground);
                  // The status view is hidden for the total-count bar, and the tag changes so
                  // clicks can tell the two states apart.
                  statusView.setVisibility(View.GONE);
                  countLayout.setTag("TotalUsers");

                  countLayout.post(new Runnable() {
                    @Override
                    public void run() {
                      try {
                        // This animation passes a fixed 24 dp, converted to pixels, in place of
                        // the bottom bar dimension.
                        Animation animation = new ResizeAnimation(countLayout, DpPxUtils.dpToPx(24), 0);
                        animation.setDuration(300);
                        countLayout.startAnimation(animation);
                        ((View)countLayout.getParent()).invalidate();
                      } catch (Exception ex) {
                        Logger.error(ex.getMessage());
                      }
                    }
                  });
                }
              });
            }
          }
        });
      }
    });
  }

  public interface OnClickListener {
    void onClick(String tag);
  }
}
