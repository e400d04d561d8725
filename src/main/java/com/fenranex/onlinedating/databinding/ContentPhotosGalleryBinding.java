/*
 * Binds content_photos_gallery: a RelativeLayout root holding a ProgressBar and a welcome
 * TextView. inflate produces the tree and calls bind. bind finds the two children in that order
 * and builds the binding only when both are present; otherwise it throws, naming the first missing
 * ID.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.onlinedating.R;

/**
 * View binding for content_photos_gallery.
 */
public final class ContentPhotosGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView welcomeTextView;

  /**
   * Called only by bind, with both children already checked non-null.
   */
  private ContentPhotosGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout parameters here; attaching happens through addView, so
    // bind gets the RelativeLayout root.
    View root = inflater.inflate(R.layout.content_photos_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPhotosGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the progress bar is missing, the welcomeTextView lookup never runs and the message
      // names progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other class throws ClassCastException.
      return new ContentPhotosGalleryBinding((RelativeLayout) rootView, progressBar,
          welcomeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
