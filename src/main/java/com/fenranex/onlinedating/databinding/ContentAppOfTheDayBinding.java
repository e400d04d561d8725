/*
 * Gives typed, non-null access to the nine child views of the content_app_of_the_day layout, whose
 * root must be a FrameLayout. Both inflate overloads inflate that layout and pass the root to
 * bind. bind looks up each child by ID in a fixed order. It then either builds an instance or
 * throws, naming the first ID it could not find. All references are final and set once in the
 * private constructor, so any instance that exists has every view present.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.onlinedating.R;

/**
 * View binding for content_app_of_the_day.
 */
public final class ContentAppOfTheDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final TextView ctaTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView welcomeTextView;

  /**
   * Called only from bind, after every lookup has returned non-null, which is what keeps the
   * NonNull annotations on the fields true.
   */
  private ContentAppOfTheDayBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton, @NonNull LinearLayout adContainer, @NonNull TextView bodyTextView, @NonNull TextView ctaTextView, @NonNull ImageView logoImageView, @NonNull ImageView previewImageView, @NonNull ProgressBar progressBar, @NonNull TextView titleTextView, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.adContainer = adContainer;
    this.bodyTextView = bodyTextView;
    this.ctaTextView = ctaTextView;
    this.logoImageView = logoImageView;
    this.previewImageView = previewImageView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAppOfTheDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAppOfTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own FrameLayout root
    // rather than the parent. A given parent still lets it build fitting layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.content_app_of_the_day, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAppOfTheDayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID of the
    // lookup that failed and the throw below can name it.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss: if both actionButton and
      // welcomeTextView are absent, only actionButton is reported. A view under this ID with
      // another class makes the assignment throw ClassCastException instead.
      id = R.id.actionButton;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.ctaTextView;
      TextView ctaTextView = rootView.findViewById(id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = rootView.findViewById(id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is handed a root that is not a
      // FrameLayout.
      return new ContentAppOfTheDayBinding((FrameLayout) rootView, actionButton, adContainer, bodyTextView, ctaTextView, logoImageView, previewImageView, progressBar, titleTextView, welcomeTextView);
    }
    // getResourceName gives the package:type/entry form of the ID. The local variable reuses the
    // label's name, which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
