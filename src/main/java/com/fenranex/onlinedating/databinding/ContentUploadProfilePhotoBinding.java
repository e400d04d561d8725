/*
 * Gives typed access to the content_upload_profile_photo layout: a LinearLayout root containing a
 * TextView, an ImageView and a RelativeLayout. inflate and bind form a two-step path in which
 * inflate only creates the view tree and bind does every lookup. A view passed straight to bind
 * therefore gets the same checks as a freshly inflated one.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.onlinedating.R;

/**
 * View binding for content_upload_profile_photo.
 */
public final class ContentUploadProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseProfilePhotoTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout profilePhotoRelativeLayout;

  private ContentUploadProfilePhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView chooseProfilePhotoTextView, @NonNull ImageView profilePhotoImageView, @NonNull RelativeLayout profilePhotoRelativeLayout) {
    this.rootView = rootView;
    this.chooseProfilePhotoTextView = chooseProfilePhotoTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.profilePhotoRelativeLayout = profilePhotoRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root whose layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.content_upload_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUploadProfilePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if chooseProfilePhotoTextView exists but
    // profilePhotoImageView does not, id is left as R.id.profilePhotoImageView and
    // profilePhotoRelativeLayout is never searched.
    missingId: {
      id = R.id.chooseProfilePhotoTextView;
      TextView chooseProfilePhotoTextView = rootView.findViewById(id);
      if (chooseProfilePhotoTextView == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.profilePhotoRelativeLayout;
      RelativeLayout profilePhotoRelativeLayout = rootView.findViewById(id);
      if (profilePhotoRelativeLayout == null) {
        break missingId;
      }

      return new ContentUploadProfilePhotoBinding((LinearLayout) rootView, chooseProfilePhotoTextView, profilePhotoImageView, profilePhotoRelativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
