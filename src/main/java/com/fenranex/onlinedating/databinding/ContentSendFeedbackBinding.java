/*
 * Holds typed references to the views of the content_send_feedback layout: a body text field, five
 * check boxes and a send-button RelativeLayout under a ScrollView root. Callers either inflate the
 * layout through one of the two inflate overloads or hand an existing view to bind. Both routes
 * end in bind, which looks up each view by id and builds the object only when every lookup
 * succeeds. The fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;

/**
 * View binding for content_send_feedback.
 */
public final class ContentSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText bodyEditText;

  @NonNull
  public final CheckBox hardToUseCheckBox;

  @NonNull
  public final CheckBox iCanNotMakeFriendsCheckBox;

  @NonNull
  public final CheckBox likeAppCheckBox;

  @NonNull
  public final CheckBox notificationsAreAnnoying;

  @NonNull
  public final RelativeLayout sendButtonRelativeLayout;

  @NonNull
  public final CheckBox slowAndCrashCheckBox;

  private ContentSendFeedbackBinding(@NonNull ScrollView rootView, @NonNull EditText bodyEditText, @NonNull CheckBox hardToUseCheckBox, @NonNull CheckBox iCanNotMakeFriendsCheckBox, @NonNull CheckBox likeAppCheckBox, @NonNull CheckBox notificationsAreAnnoying, @NonNull RelativeLayout sendButtonRelativeLayout, @NonNull CheckBox slowAndCrashCheckBox) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
    this.hardToUseCheckBox = hardToUseCheckBox;
    this.iCanNotMakeFriendsCheckBox = iCanNotMakeFriendsCheckBox;
    this.likeAppCheckBox = likeAppCheckBox;
    this.notificationsAreAnnoying = notificationsAreAnnoying;
    this.sendButtonRelativeLayout = sendButtonRelativeLayout;
    this.slowAndCrashCheckBox = slowAndCrashCheckBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to produce
    // LayoutParams, so callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams. Attachment is
    // done separately below, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.content_send_feedback, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so passing true with a null parent fails here
      // with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSendFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // naming the view that was not found. Lookups run in the order written, which decides which id
    // is reported when several views are absent.
    missingId: {
      id = R.id.bodyEditText;
      EditText bodyEditText = rootView.findViewById(id);
      if (bodyEditText == null) {
        break missingId;
      }

      id = R.id.hardToUseCheckBox;
      CheckBox hardToUseCheckBox = rootView.findViewById(id);
      if (hardToUseCheckBox == null) {
        break missingId;
      }

      id = R.id.iCanNotMakeFriendsCheckBox;
      CheckBox iCanNotMakeFriendsCheckBox = rootView.findViewById(id);
      if (iCanNotMakeFriendsCheckBox == null) {
        break missingId;
      }

      id = R.id.likeAppCheckBox;
      CheckBox likeAppCheckBox = rootView.findViewById(id);
      if (likeAppCheckBox == null) {
        break missingId;
      }

      id = R.id.notificationsAreAnnoying;
      CheckBox notificationsAreAnnoying = rootView.findViewById(id);
      if (notificationsAreAnnoying == null) {
        break missingId;
      }

      id = R.id.sendButtonRelativeLayout;
      RelativeLayout sendButtonRelativeLayout = rootView.findViewById(id);
      if (sendButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.slowAndCrashCheckBox;
      CheckBox slowAndCrashCheckBox = rootView.findViewById(id);
      if (slowAndCrashCheckBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even when all seven
      // children were found.
      return new ContentSendFeedbackBinding((ScrollView) rootView, bodyEditText, hardToUseCheckBox, iCanNotMakeFriendsCheckBox, likeAppCheckBox, notificationsAreAnnoying, sendButtonRelativeLayout, slowAndCrashCheckBox);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
