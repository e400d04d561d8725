/*
 * Binds the email-login layout: a CoordinatorLayout root, the included content's binding, a
 * TabLayout and a toolbar. bind looks them up in that order and builds the instance only when all
 * are present.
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

import com.google.android.material.tabs.TabLayout;
import com.fenranex.onlinedating.R;

/**
 * View binding for activity_email_login; content is the included content_email_login.
 */
public final class ActivityEmailLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentEmailLoginBinding content;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEmailLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentEmailLoginBinding content, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false leaves attaching to the code below, while parent still
    // shapes the root's layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so if tabLayout is missing, the exception names
    // tabLayout even though content was found.
    missingId: {
      id = R.id.content;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      // The included view becomes a nested binding.
      ContentEmailLoginBinding content = ContentEmailLoginBinding.bind(contentView);

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityEmailLoginBinding((CoordinatorLayout) rootView, content, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
