/*
 * Binds the activity_login layout to typed fields so callers reach its views without repeated
 * lookups. Either inflate overload builds the tree from R.layout.activity_login and passes the new
 * root to bind. bind finds the email, Facebook and Google buttons by id and stores them with the
 * CoordinatorLayout root. A binding is returned only when all three buttons are present; otherwise
 * bind throws an exception naming the first id that was not found.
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
 * View binding for activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Button googleButton;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Button emailButton, @NonNull Button facebookButton, @NonNull Button googleButton) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root, which bind
    // casts, rather than the parent. The parent is still passed so its layout params apply to the
    // root. If attachToParent is true, parent must not be null, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. After a break, id therefore holds the lookup that
    // failed. For example, a missing facebookButton leaves id = R.id.facebookButton for the
    // message below.
    missingId: {
      id = R.id.emailButton;
      Button emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      Button facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.googleButton;
      Button googleButton = rootView.findViewById(id);
      if (googleButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // CoordinatorLayout.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, emailButton, facebookButton, googleButton);
    }
    // getResourceName turns the int id into its readable resource name, so the error names the
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
