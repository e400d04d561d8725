/*
 * Collects the views of the fragment_email_login_sign_in layout, two EditText fields and a Button
 * under a ScrollView root, as final fields. Construction goes through bind, reached directly or
 * through inflate. bind searches for each child by id and returns the binding only when all three
 * exist.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.onlinedating.R;

/**
 * View binding for fragment_email_login_sign_in.
 */
public final class FragmentEmailLoginSignInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button signInButton;

  private FragmentEmailLoginSignInBinding(@NonNull ScrollView rootView, @NonNull EditText emailEditText, @NonNull EditText passwordEditText, @NonNull Button signInButton) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.passwordEditText = passwordEditText;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_login_sign_in, parent, false);
    // addView runs after inflation so that inflate returns the layout root; passing true requires
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginSignInBinding bind(@NonNull View rootView) {
    int id;
    // The labelled break is the single failure exit; id holds the last id tried, which is the one
    // that came back null.
    missingId: {
      id = R.id.emailEditText;
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      // A root of any type other than ScrollView throws ClassCastException here, after the
      // children were already found.
      return new FragmentEmailLoginSignInBinding((ScrollView) rootView, emailEditText, passwordEditText, signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
