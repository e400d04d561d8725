/*
 * Binds content_preferences, whose ScrollView root must contain a LinearLayout with the
 * itemsContainer ID. Both inflate overloads inflate the layout and pass its root to bind, which
 * checks for that child and throws with its name when it is absent.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;

/**
 * View binding for content_preferences.
 */
public final class ContentPreferencesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only reference to content below the root; the container's children are not held here.
   */
  @NonNull
  public final LinearLayout itemsContainer;

  private ContentPreferencesBinding(@NonNull ScrollView rootView, @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps this layout's ScrollView root as bind's input.
    View root = inflater.inflate(R.layout.content_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPreferencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemsContainer is the only required child, so any failure message names it.
      id = R.id.itemsContainer;
      LinearLayout itemsContainer = rootView.findViewById(id);
      if (itemsContainer == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ScrollView.
      return new ContentPreferencesBinding((ScrollView) rootView, itemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
