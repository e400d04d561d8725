/*
 * Holds the four child views of content_its_amatch under a LinearLayout root: two ImageViews, a
 * Button and a subtitle TextView. inflate produces the tree and passes its root to bind. bind
 * resolves each child in field order and builds the binding only when all four are found;
 * otherwise it throws with the first missing ID's name.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;

/**
 * View binding for content_its_amatch.
 */
public final class ContentItsAmatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * meImageView and targetImageView share a type, so the constructor call in bind must keep their
   * argument positions apart; swapping them would still compile.
   */
  @NonNull
  public final ImageView meImageView;

  @NonNull
  public final Button sendPrivateMessageButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final ImageView targetImageView;

  private ContentItsAmatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView meImageView, @NonNull Button sendPrivateMessageButton, @NonNull TextView subtitleTextView, @NonNull ImageView targetImageView) {
    this.rootView = rootView;
    this.meImageView = meImageView;
    this.sendPrivateMessageButton = sendPrivateMessageButton;
    this.subtitleTextView = subtitleTextView;
    this.targetImageView = targetImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItsAmatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItsAmatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the LinearLayout root that bind casts; attaching is
    // done by addView.
    View root = inflater.inflate(R.layout.content_its_amatch, parent, false);
    // A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItsAmatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If meImageView is present but sendPrivateMessageButton is not, the break fires on the
      // second lookup and the message names sendPrivateMessageButton.
      id = R.id.meImageView;
      ImageView meImageView = rootView.findViewById(id);
      if (meImageView == null) {
        break missingId;
      }

      id = R.id.sendPrivateMessageButton;
      Button sendPrivateMessageButton = rootView.findViewById(id);
      if (sendPrivateMessageButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.targetImageView;
      ImageView targetImageView = rootView.findViewById(id);
      if (targetImageView == null) {
        break missingId;
      }

      // ClassCastException results when the root is not a LinearLayout.
      return new ContentItsAmatchBinding((LinearLayout) rootView, meImageView, sendPrivateMessageButton, subtitleTextView, targetImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
