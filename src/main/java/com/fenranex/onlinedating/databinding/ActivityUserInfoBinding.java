/*
 * Binds activity_user_info to typed fields: the included content layout and a toolbar under a
 * LinearLayout root. inflate creates the tree and hands the root to bind. bind looks up content,
 * wraps it in a ContentUserInfoBinding, then looks up the toolbar. If either is absent, bind
 * throws with the missing id's name instead of returning a binding.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;

/**
 * View binding for activity_user_info.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentUserInfoBinding content;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ContentUserInfoBinding content, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root that bind needs. A true
    // attachToParent adds it by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break names the first absent view, with content checked
    // before toolbar.
    missingId: {
      id = R.id.content;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      ContentUserInfoBinding content = ContentUserInfoBinding.bind(contentView);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, content, toolbar);
    }
    // The failed id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
