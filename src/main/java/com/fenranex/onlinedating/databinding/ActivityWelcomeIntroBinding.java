/*
 * Binds activity_welcome_intro to typed fields: a close button and a toolbar under a LinearLayout
 * root. inflate builds the tree from the layout and calls bind on its root. bind finds the close
 * button first and then the toolbar. The binding is created only when both exist; otherwise bind
 * throws, naming the id that was missing.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fenranex.onlinedating.R;

/**
 * View binding for activity_welcome_intro.
 */
public final class ActivityWelcomeIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance is created by bind once both views are confirmed.
   */
  private ActivityWelcomeIntroBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of parent, which bind
    // casts. Attaching is done below when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeIntroBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup, so a break names the missing view. If closeButton is absent, id
    // stays R.id.closeButton and the toolbar is not searched.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityWelcomeIntroBinding((LinearLayout) rootView, closeButton, toolbar);
    }
    // getResourceName turns the failed id into a readable name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
