/*
 * Binds item_new_profile_photo: a RelativeLayout root with an ImageView, a plain View and a nested
 * progress-bar section. bind resolves the children by id. For progressBar, it wraps the found view
 * in a ViewProgressBarBinding through that class's bind, so the nested binding is reached through
 * this one. The nested bind runs only after the progressBar view is found and before
 * rightDividerLine is searched.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;

/**
 * View binding for item_new_profile_photo.
 */
public final class ItemNewProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView profilePhotoImageView;

  /**
   * Holds a ViewProgressBarBinding built from the view found under R.id.progressBar, not the view
   * itself.
   */
  @NonNull
  public final ViewProgressBarBinding progressBar;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View rightDividerLine;

  private ItemNewProfilePhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView profilePhotoImageView, @NonNull ViewProgressBarBinding progressBar, @NonNull View rightDividerLine) {
    this.rootView = rootView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.progressBar = progressBar;
    this.rightDividerLine = rightDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewProfilePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The lookup uses plain View because the result is only passed on to
      // ViewProgressBarBinding.bind.
      View progressBarView = rootView.findViewById(id);
      if (progressBarView == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind propagates out of this method unchanged; it is
      // not turned into the missing-id message below.
      ViewProgressBarBinding progressBar = ViewProgressBarBinding.bind(progressBarView);

      id = R.id.rightDividerLine;
      View rightDividerLine = rootView.findViewById(id);
      if (rightDividerLine == null) {
        break missingId;
      }

      return new ItemNewProfilePhotoBinding((RelativeLayout) rootView, profilePhotoImageView, progressBar, rightDividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
