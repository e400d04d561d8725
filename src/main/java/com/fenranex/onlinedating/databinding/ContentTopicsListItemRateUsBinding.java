/*
 * Binds the content_topics_list_item_rate_us layout, a LinearLayout holding a TextView, an
 * ImageView and two RelativeLayouts. inflate builds the tree and passes its root to bind. bind
 * resolves the four children by id in the order the fields are declared, and either returns a
 * binding holding them all or throws, naming the first id it could not find.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.onlinedating.R;

/**
 * View binding for content_topics_list_item_rate_us.
 */
public final class ContentTopicsListItemRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final RelativeLayout noRateButtonRelativeLayout;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final RelativeLayout rateButtonRelativeLayout;

  private ContentTopicsListItemRateUsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyTextView, @NonNull RelativeLayout noRateButtonRelativeLayout,
      @NonNull ImageView previewImageView, @NonNull RelativeLayout rateButtonRelativeLayout) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.noRateButtonRelativeLayout = noRateButtonRelativeLayout;
    this.previewImageView = previewImageView;
    this.rateButtonRelativeLayout = rateButtonRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicsListItemRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so layout_* attributes on the root
    // have no container to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicsListItemRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_topics_list_item_rate_us, parent, false);
    // Attachment is done by hand after inflation; with true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicsListItemRateUsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each findViewById is what lets the code after the block report which view
    // was absent. A view that is found leaves id to be overwritten by the next step.
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.noRateButtonRelativeLayout;
      RelativeLayout noRateButtonRelativeLayout = rootView.findViewById(id);
      if (noRateButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = rootView.findViewById(id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.rateButtonRelativeLayout;
      RelativeLayout rateButtonRelativeLayout = rootView.findViewById(id);
      if (rateButtonRelativeLayout == null) {
        break missingId;
      }

      // All four lookups returned non-null by this point; the cast throws ClassCastException if
      // the supplied root is not a LinearLayout.
      return new ContentTopicsListItemRateUsBinding((LinearLayout) rootView, bodyTextView,
          noRateButtonRelativeLayout, previewImageView, rateButtonRelativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
