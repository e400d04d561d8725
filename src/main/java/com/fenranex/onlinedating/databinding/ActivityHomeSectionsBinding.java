/*
 * Exposes the home screen's CoordinatorLayout root, app bar, bottom bar and floating action button
 * as final fields. inflate creates the tree, and bind finds the three children by id, throwing
 * with the name of the first one absent.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import net.khirr.library.bottombar.BottomBarView;

/**
 * View binding for activity_home_sections.
 */
public final class ActivityHomeSectionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomBarView bottomBarView;

  @NonNull
  public final FloatingActionButton fab;

  private ActivityHomeSectionsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull BottomBarView bottomBarView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomBarView = bottomBarView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at inflation. The root is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSectionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go appBarLayout, bottomBarView, fab; each sets id first, so a break leaves id on the
    // first null one.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomBarView;
      BottomBarView bottomBarView = rootView.findViewById(id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or the cast throws ClassCastException.
      return new ActivityHomeSectionsBinding((CoordinatorLayout) rootView, appBarLayout, bottomBarView, fab);
    }
    // getResourceName turns the integer id into its resource name for the message; for example, a
    // missing fab yields a name ending in id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
