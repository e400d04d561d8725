/*
 * Binds content_my_photos: a FrameLayout root with a ProgressBar, a RecyclerView and a welcome
 * TextView. bind resolves the three by ID in that order and either returns an instance holding
 * them or throws, naming the first absent ID. Both inflate overloads end in bind.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;

/**
 * View binding for content_my_photos.
 */
public final class ContentMyPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The ID is resolved only within the view tree bind searches, so only this layout's progress bar
   * can be found here.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView welcomeTextView;

  private ContentMyPhotosBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the FrameLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.content_my_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMyPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A child of the wrong class under this ID throws ClassCastException at the assignment,
      // before the null check.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      return new ContentMyPhotosBinding((FrameLayout) rootView, progressBar, recyclerView, welcomeTextView);
    }
    // id still holds the failed lookup's ID; for example, if recyclerView was the miss it is
    // R.id.recyclerView here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
