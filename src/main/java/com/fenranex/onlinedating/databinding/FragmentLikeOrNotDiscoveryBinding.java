/*
 * Binds fragment_like_or_not_discovery, a RelativeLayout root holding two LinearLayout containers,
 * two FloatingActionButtons, a SwipeFlingAdapterView from the flingswipe library, a
 * SwipeRefreshLayout and a TextView. inflate builds the view tree and hands its root to bind. bind
 * searches for each child by id and stops at the first one not found; otherwise it passes all
 * seven to the private constructor.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

/**
 * View binding for fragment_like_or_not_discovery.
 */
public final class FragmentLikeOrNotDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout nativeAdContainer;

  @NonNull
  public final LinearLayout nativeAdParentContainer;

  @NonNull
  public final FloatingActionButton noButton;

  /**
   * Typed as the flingswipe library's SwipeFlingAdapterView, so the view with this id must be that
   * class for the assignment in bind to succeed without ClassCastException.
   */
  @NonNull
  public final SwipeFlingAdapterView swipeFlingAdapterView;

  /**
   * Found by id under the RelativeLayout root, so it is a different object from rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView welcomeTextView;

  @NonNull
  public final FloatingActionButton yesButton;

  private FragmentLikeOrNotDiscoveryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout nativeAdContainer, @NonNull LinearLayout nativeAdParentContainer, @NonNull FloatingActionButton noButton, @NonNull SwipeFlingAdapterView swipeFlingAdapterView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView welcomeTextView, @NonNull FloatingActionButton yesButton) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdParentContainer = nativeAdParentContainer;
    this.noButton = noButton;
    this.swipeFlingAdapterView = swipeFlingAdapterView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.welcomeTextView = welcomeTextView;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeOrNotDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeOrNotDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result equal to the layout root; attachment to parent,
    // when requested, happens afterwards.
    View root = inflater.inflate(R.layout.fragment_like_or_not_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeOrNotDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, and id is set before each search so the throw after the
    // block can name the view that was not found. For example, it reports R.id.noButton if both
    // LinearLayout containers exist but that button does not.
    missingId: {
      id = R.id.nativeAdContainer;
      LinearLayout nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdParentContainer;
      LinearLayout nativeAdParentContainer = rootView.findViewById(id);
      if (nativeAdParentContainer == null) {
        break missingId;
      }

      id = R.id.noButton;
      FloatingActionButton noButton = rootView.findViewById(id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.swipeFlingAdapterView;
      SwipeFlingAdapterView swipeFlingAdapterView = rootView.findViewById(id);
      if (swipeFlingAdapterView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      id = R.id.yesButton;
      FloatingActionButton yesButton = rootView.findViewById(id);
      if (yesButton == null) {
        break missingId;
      }

      // Reached only with all seven children non-null; the cast then requires the root to be a
      // RelativeLayout.
      return new FragmentLikeOrNotDiscoveryBinding((RelativeLayout) rootView, nativeAdContainer, nativeAdParentContainer, noButton, swipeFlingAdapterView, swipeRefreshLayout, welcomeTextView, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
