/*
 * Binds activity_photos_gallery, whose only bound child is the included content view, under a
 * CoordinatorLayout root. inflate builds the tree and passes the root to bind. bind finds the
 * content view and wraps it in a ContentPhotosGalleryBinding, so callers reach the included
 * layout's views through content.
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

/**
 * View binding for activity_photos_gallery; content is the included content_photos_gallery.
 */
public final class ActivityPhotosGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentPhotosGalleryBinding content;

  /**
   * Only bind calls this constructor, after the content view has been found and wrapped.
   */
  private ActivityPhotosGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentPhotosGalleryBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root for bind. The
    // parent is still used for layout params. A true attachToParent adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photos_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotosGalleryBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break always means R.id.content was not found.
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      ContentPhotosGalleryBinding binding_content = ContentPhotosGalleryBinding.bind(content);
      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityPhotosGalleryBinding((CoordinatorLayout) rootView, binding_content);
    }
    // The missing id's resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
