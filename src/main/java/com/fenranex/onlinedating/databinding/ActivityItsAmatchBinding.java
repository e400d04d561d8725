/*
 * Binds the match screen's layout: a LinearLayout root and the binding of its included content.
 * bind finds the content by id, and inflate also ends by calling bind.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;

/**
 * View binding for activity_its_amatch; content is the included content_its_amatch.
 */
public final class ActivityItsAmatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentItsAmatchBinding content;

  private ActivityItsAmatchBinding(@NonNull LinearLayout rootView, @NonNull ContentItsAmatchBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItsAmatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent, so the root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItsAmatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. Attaching happens below, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_its_amatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItsAmatchBinding bind(@NonNull View rootView) {
    int id;
    // content is the only lookup, so when the break is taken, id holds content's id for the error.
    missingId: {
      id = R.id.content;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      ContentItsAmatchBinding content = ContentItsAmatchBinding.bind(contentView);

      return new ActivityItsAmatchBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
