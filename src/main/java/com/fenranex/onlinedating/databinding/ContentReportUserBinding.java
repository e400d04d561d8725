/*
 * Gives typed access to the seven child views of content_report_user under a ScrollView root: a
 * body EditText, five RadioButtons and a RelativeLayout named for sending. inflate builds the tree
 * and passes the root to bind. bind resolves the seven by ID in field order and either builds the
 * binding or throws a NullPointerException naming the first missing ID. Fields are final and set
 * only by the private constructor.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;

/**
 * View binding for content_report_user.
 */
public final class ContentReportUserBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText bodyEditText;

  /**
   * The five RadioButtons are separate fields; the binding tracks no checked state among them.
   */
  @NonNull
  public final RadioButton fakeProfileRadioButton;

  @NonNull
  public final RadioButton insultOrHarassmentRadioButton;

  @NonNull
  public final RadioButton pornographicContentOrInappropriateRadioButton;

  /**
   * Declared as RelativeLayout, not Button, so callers get layout API rather than button API from
   * it.
   */
  @NonNull
  public final RelativeLayout sendButtonRelativeLayout;

  @NonNull
  public final RadioButton spamRadioButton;

  @NonNull
  public final RadioButton wrongSexRadioButton;

  /**
   * Five parameters share the RadioButton type, so the call in bind must keep them in field order;
   * a swap compiles and binds the wrong option to a field.
   */
  private ContentReportUserBinding(@NonNull ScrollView rootView, @NonNull EditText bodyEditText, @NonNull RadioButton fakeProfileRadioButton, @NonNull RadioButton insultOrHarassmentRadioButton, @NonNull RadioButton pornographicContentOrInappropriateRadioButton, @NonNull RelativeLayout sendButtonRelativeLayout, @NonNull RadioButton spamRadioButton, @NonNull RadioButton wrongSexRadioButton) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
    this.fakeProfileRadioButton = fakeProfileRadioButton;
    this.insultOrHarassmentRadioButton = insultOrHarassmentRadioButton;
    this.pornographicContentOrInappropriateRadioButton = pornographicContentOrInappropriateRadioButton;
    this.sendButtonRelativeLayout = sendButtonRelativeLayout;
    this.spamRadioButton = spamRadioButton;
    this.wrongSexRadioButton = wrongSexRadioButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the ScrollView root for bind; addView below
    // attaches when requested.
    View root = inflater.inflate(R.layout.content_report_user, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. If both spamRadioButton and wrongSexRadioButton are
      // absent, the first five succeed, spam's lookup triggers the break, and only spamRadioButton
      // is named.
      id = R.id.bodyEditText;
      EditText bodyEditText = rootView.findViewById(id);
      if (bodyEditText == null) {
        break missingId;
      }

      id = R.id.fakeProfileRadioButton;
      RadioButton fakeProfileRadioButton = rootView.findViewById(id);
      if (fakeProfileRadioButton == null) {
        break missingId;
      }

      id = R.id.insultOrHarassmentRadioButton;
      RadioButton insultOrHarassmentRadioButton = rootView.findViewById(id);
      if (insultOrHarassmentRadioButton == null) {
        break missingId;
      }

      id = R.id.pornographicContentOrInappropriateRadioButton;
      RadioButton pornographicContentOrInappropriateRadioButton = rootView.findViewById(id);
      if (pornographicContentOrInappropriateRadioButton == null) {
        break missingId;
      }

      id = R.id.sendButtonRelativeLayout;
      RelativeLayout sendButtonRelativeLayout = rootView.findViewById(id);
      if (sendButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.spamRadioButton;
      RadioButton spamRadioButton = rootView.findViewById(id);
      if (spamRadioButton == null) {
        break missingId;
      }

      id = R.id.wrongSexRadioButton;
      RadioButton wrongSexRadioButton = rootView.findViewById(id);
      if (wrongSexRadioButton == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, even after all seven
      // lookups pass.
      return new ContentReportUserBinding((ScrollView) rootView, bodyEditText, fakeProfileRadioButton, insultOrHarassmentRadioButton, pornographicContentOrInappropriateRadioButton, sendButtonRelativeLayout, spamRadioButton, wrongSexRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
