package com.fenranex.onlinedating.notification.external;

import android.content.Context;
import android.content.Intent;

import com.parse.ParsePushBroadcastReceiver;

/**
 * Push receiver whose receive and open callbacks do nothing, replacing the default handling.
 */
public class PushBroadcastReceiver extends ParsePushBroadcastReceiver {

  /**
   * Called when a push notification is received.
   *
   * @param context The {@link Context} in which the receiver is running.
   * @param intent The {@link Intent} containing the notification data.
   */
  @Override protected void onPushReceive(Context context, Intent intent) {
  }

  /**
   * Called when the push notification is opened.
   *
   * @param context The {@link Context} in which the receiver is running.
   * @param intent The {@link Intent} containing the notification data.
   */
  @Override protected void onPushOpen(Context context, Intent intent) {
  }

}
