/*
 * Gives typed access to the views of one report list row so callers look each view up by id only
 * once. The inflate overloads build the row from its layout, attach it to the parent only on
 * request, and then pass it to bind. bind looks up each required child in a fixed order and
 * returns a holder whose root is also the container view. If any child id is missing, bind throws
 * a NullPointerException naming that id.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.onlinedating.R;

public final class ContentReportsListItemReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root view itself to fill both
   * fields.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final TextView createdAtTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView typeTextView;

  private ContentReportsListItemReportBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull TextView createdAtTextView,
      @NonNull TextView descriptionTextView, @NonNull ImageView previewImageView,
      @NonNull TextView titleTextView, @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.createdAtTextView = createdAtTextView;
    this.descriptionTextView = descriptionTextView;
    this.previewImageView = previewImageView;
    this.titleTextView = titleTextView;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportsListItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent, so the layout's root parameters are resolved without
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportsListItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the inflater returns the row root rather than the parent,
    // then attaches it by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.content_reports_list_item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportsListItemReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the code after the block can report it.
    missingId: {
      // The root itself serves as the container, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      // The lookups run in this order, so when several ids are missing, only the first one in this
      // sequence is named in the exception.
      id = R.id.createdAtTextView;
      TextView createdAtTextView = rootView.findViewById(id);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = rootView.findViewById(id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = rootView.findViewById(id);
      if (typeTextView == null) {
        break missingId;
      }

      return new ContentReportsListItemReportBinding((RelativeLayout) rootView,
          containerRelativeLayout, createdAtTextView, descriptionTextView, previewImageView,
          titleTextView, typeTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
