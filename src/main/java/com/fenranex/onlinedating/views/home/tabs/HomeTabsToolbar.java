/*
 * Keeps the conversations and notifications badge counts on the home toolbar menu.
 * onCreateOptionsMenu must run first: it finds both menu items, puts a badge icon on each with
 * count 0, and stores the items. The two setters then update those stored items, and calling them
 * earlier hands a null item to ViewHelper.
 */
package com.fenranex.onlinedating.views.home.tabs;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.fenranex.onlinedating.R;
import com.fenranex.onlinedating.base.BaseActivity;
import com.fenranex.onlinedating.base.Constants;
import com.fenranex.onlinedating.libs.ViewHelper;

public class HomeTabsToolbar {
  private BaseActivity activity;
  private MenuItem conversationsItem;
  private MenuItem notificationsItem;

  public HomeTabsToolbar(BaseActivity activity) {
    this.activity = activity;
  }

  private void setupConversationsBadge(Menu menu) {
    Drawable icon = ContextCompat.getDrawable(activity, R.drawable.ic_chat_bubble_white_24dp);
    // Replaces the item's icon with a badged one in the default badge style, starting at count 0.
    ActionItemBadge.update(activity, menu.findItem(R.id.action_conversations), icon,
        Constants.INSTANCE.getDefaultBadgeStyle(activity), 0);

    // The item is kept so setConversationBadgeCount can update it later without the menu.
    conversationsItem = menu.findItem(R.id.action_conversations);

    ViewHelper
        .updateToolbarBadgeCount(conversationsItem, 0);
  }

  private void setupNotificationsBadge(Menu menu) {
    Drawable icon = ContextCompat.getDrawable(activity, R.drawable.ic_notifications_white_24dp);
    ActionItemBadge.update(activity, menu.findItem(R.id.action_notifications), icon,
        Constants.INSTANCE.getDefaultBadgeStyle(activity), 0);

    // Stored for setNotificationsBadgeCount, as with the conversations item.
    notificationsItem = menu.findItem(R.id.action_notifications);

    ViewHelper
        .updateToolbarBadgeCount(notificationsItem, 0);
  }

  public void onCreateOptionsMenu(Menu menu) {
    setupConversationsBadge(menu);
    setupNotificationsBadge(menu);
  }

  public void setConversationBadgeCount(int count) {
    ViewHelper
        .updateToolbarBadgeCount(conversationsItem, count);
  }

  public void setNotificationsBadgeCount(int count) {
    ViewHelper
        .updateToolbarBadgeCount(notificationsItem, count);
  }
}
