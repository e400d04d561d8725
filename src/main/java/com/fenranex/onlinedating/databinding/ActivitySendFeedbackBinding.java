/*
 * Binds activity_send_feedback to typed fields: the included content layout, the toolbar and the
 * CoordinatorLayout root. inflate builds the tree and calls bind. bind wraps content in a
 * ContentSendFeedbackBinding and then finds the toolbar. The root serves both as getRoot's result
 * and as the coordinatorLayout field, so the two always point to one object. A missing content or
 * toolbar id makes bind throw with its name.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;

/**
 * View binding for activity_send_feedback; the layout root itself doubles as coordinatorLayout.
 */
public final class ActivitySendFeedbackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentSendFeedbackBinding content;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind constructs instances, passing the same CoordinatorLayout for rootView and
   * coordinatorLayout.
   */
  private ActivitySendFeedbackBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentSendFeedbackBinding content, @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but leaves attaching to the code below. This way
    // the returned view is the layout root that bind casts. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failing lookup is preceded by setting id, so a break reports the right view. If content
    // is missing, id stays R.id.content and the toolbar is not searched.
    missingId: {
      id = R.id.content;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      ContentSendFeedbackBinding content = ContentSendFeedbackBinding.bind(contentView);

      // The root is used as coordinatorLayout directly, without a lookup, so id is not touched.
      // This cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySendFeedbackBinding((CoordinatorLayout) rootView, content, coordinatorLayout, toolbar);
    }
    // getResourceName converts the failed id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
