/*
 * Binds activity_upload_profile_photo to typed fields. These are the included content layout and a
 * continue button under a CoordinatorLayout root. inflate builds the tree and passes the root to
 * bind. bind finds content, wraps it in a ContentUploadProfilePhotoBinding, then finds
 * continueButton. A binding is returned only when both are found; otherwise bind throws with the
 * missing id's name.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fenranex.onlinedating.R;

/**
 * View binding for activity_upload_profile_photo; content is the included content_upload_profile_photo.
 */
public final class ActivityUploadProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentUploadProfilePhotoBinding content;

  @NonNull
  public final Button continueButton;

  /**
   * Private, so every instance comes from bind after both views are confirmed as non-null.
   */
  private ActivityUploadProfilePhotoBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentUploadProfilePhotoBinding content, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.content = content;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root, not parent. Attaching
    // happens below when requested, and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadProfilePhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. A missing continueButton after a found content therefore
    // leaves id = R.id.continueButton for the message.
    missingId: {
      id = R.id.content;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      ContentUploadProfilePhotoBinding content = ContentUploadProfilePhotoBinding.bind(contentView);

      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityUploadProfilePhotoBinding((CoordinatorLayout) rootView, content, continueButton);
    }
    // The failing id's resource name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
