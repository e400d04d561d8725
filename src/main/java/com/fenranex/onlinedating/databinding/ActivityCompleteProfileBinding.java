/*
 * Binds the complete-profile screen: a CoordinatorLayout root, the included content's own binding
 * and a continue button. bind finds all of them by id, and they are fixed at construction.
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
 * View binding for activity_complete_profile; content is the included content_complete_profile.
 */
public final class ActivityCompleteProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentCompleteProfileBinding content;

  @NonNull
  public final Button continueButton;

  private ActivityCompleteProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentCompleteProfileBinding content, @NonNull Button continueButton) {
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
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater takes only layout params from parent. The root is
    // added to parent below when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, content then continueButton, and id always holds the one being
    // tried, so the exception names the first missing view.
    missingId: {
      id = R.id.content;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      // content is a nested binding built from the included view, not the raw view.
      ContentCompleteProfileBinding content = ContentCompleteProfileBinding.bind(contentView);

      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      return new ActivityCompleteProfileBinding((CoordinatorLayout) rootView, content, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
