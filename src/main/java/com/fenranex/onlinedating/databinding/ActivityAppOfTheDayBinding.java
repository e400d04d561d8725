/*
 * Maps its layout onto a CoordinatorLayout root, the bound included content and a toolbar. inflate
 * builds the views and delegates to bind, which resolves each child by id in order and throws,
 * naming the first one missing.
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
 * View binding for activity_app_of_the_day; contentAppOfTheDay is the included content_app_of_the_day.
 */
public final class ActivityAppOfTheDayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentAppOfTheDayBinding contentAppOfTheDay;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAppOfTheDayBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentAppOfTheDayBinding contentAppOfTheDay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentAppOfTheDay = contentAppOfTheDay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppOfTheDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppOfTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. The root is added below only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_app_of_the_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppOfTheDayBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so breaking out leaves id on the missing view.
    // getResourceName turns that id into the resource name used in the message.
    missingId: {
      id = R.id.contentAppOfTheDay;
      View contentAppOfTheDayView = rootView.findViewById(id);
      if (contentAppOfTheDayView == null) {
        break missingId;
      }
      ContentAppOfTheDayBinding contentAppOfTheDay = ContentAppOfTheDayBinding.bind(contentAppOfTheDayView);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAppOfTheDayBinding((CoordinatorLayout) rootView, contentAppOfTheDay, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
