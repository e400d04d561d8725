/*
 * Binds activity_my_photos to typed fields. inflate builds the tree and passes its
 * CoordinatorLayout root to bind. bind resolves the included content view, the floating action
 * button and the toolbar. The content view is wrapped in its own ContentMyPhotosBinding, so
 * callers reach the included layout's children through the content field. If any of the three ids
 * is absent, binding stops with an exception that names it.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for activity_my_photos.
 */
public final class ActivityMyPhotosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentMyPhotosBinding content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, after each lookup has succeeded, so none of the fields is
   * ever null.
   */
  private ActivityMyPhotosBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentMyPhotosBinding content, @NonNull FloatingActionButton fab, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.fab = fab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but not attached. This way the
    // returned view is the layout root that bind expects, and attaching is done by hand below.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content, fab, toolbar, and id is updated before each one. A break
    // therefore reports the first view that was missing in that order.
    missingId: {
      id = R.id.content;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      // The content view is wrapped as soon as it is found, before fab and toolbar are checked. It
      // is passed to ContentMyPhotosBinding.bind as the root of the included layout.
      ContentMyPhotosBinding content = ContentMyPhotosBinding.bind(contentView);

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMyPhotosBinding((CoordinatorLayout) rootView, content, fab, toolbar);
    }
    // The resource name of the failed id becomes part of the NullPointerException message. An
    // example is the name for R.id.toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
