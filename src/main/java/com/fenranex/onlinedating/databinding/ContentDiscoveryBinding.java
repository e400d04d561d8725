/*
 * Wraps content_discovery, exposing a welcome TextView, a RecyclerView and a SwipeRefreshLayout
 * beneath a FrameLayout root. inflate creates the tree and passes its root to bind. bind resolves
 * the three children in order and builds the binding, or throws with the resource name of the
 * first missing ID.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;

/**
 * View binding for content_discovery.
 */
public final class ContentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fragmentDiscoveryWelcomeTextView;

  /**
   * An AndroidX RecyclerView; the binding only holds the reference and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by its own ID from the root, independently of recyclerView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ContentDiscoveryBinding(@NonNull FrameLayout rootView, @NonNull TextView fragmentDiscoveryWelcomeTextView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentDiscoveryWelcomeTextView = fragmentDiscoveryWelcomeTextView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout's root FrameLayout,
    // which bind requires; addView below handles attaching.
    View root = inflater.inflate(R.layout.content_discovery, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. With only swipeRefreshLayout absent, the two earlier lookups
    // succeed and the message names swipeRefreshLayout.
    missingId: {
      id = R.id.fragmentDiscoveryWelcomeTextView;
      TextView fragmentDiscoveryWelcomeTextView = rootView.findViewById(id);
      if (fragmentDiscoveryWelcomeTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ContentDiscoveryBinding((FrameLayout) rootView, fragmentDiscoveryWelcomeTextView, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
