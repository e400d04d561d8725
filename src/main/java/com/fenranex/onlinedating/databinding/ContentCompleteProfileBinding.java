/*
 * Gives typed access to the twenty-four child views of content_complete_profile under a ScrollView
 * root. These are an age-range MultiSlider and its label, a birthday row, and several option rows,
 * each a RelativeLayout with an ImageView and, for the four "to…" options, a TextView. inflate
 * produces the view tree and passes it to bind. bind finds every child by ID and builds the
 * binding only if all twenty-four are present; otherwise it throws with the resource name of the
 * first absent one. Nothing in an instance changes after construction.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.apptik.widget.MultiSlider;
import com.fenranex.onlinedating.R;

/**
 * View binding for content_complete_profile.
 */
public final class ContentCompleteProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Its type comes from the io.apptik MultiSlider library, so the view carrying this ID must be
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MultiSlider ageRangeMultiSlider;

  @NonNull
  public final TextView ageRangeTextView;

  /**
   * Declared as RelativeLayout although named a button, so callers see only ViewGroup API on it.
   * birthdayTextView is found from the root, not through this field.
   */
  @NonNull
  public final RelativeLayout birthdayButton;

  @NonNull
  public final TextView birthdayTextView;

  /**
   * The two looking-for rows each expose a RelativeLayout and an ImageView only, with no TextView
   * field.
   */
  @NonNull
  public final RelativeLayout lookingForFemaleButton;

  @NonNull
  public final ImageView lookingForFemaleImageView;

  @NonNull
  public final RelativeLayout lookingForMaleButton;

  @NonNull
  public final ImageView lookingForMaleImageView;

  /**
   * Each of the four "to…" options exposes three views in this field order: its RelativeLayout,
   * ImageView and TextView.
   */
  @NonNull
  public final RelativeLayout toFriendshipAndMeetPeopleButton;

  @NonNull
  public final ImageView toFriendshipAndMeetPeopleImageView;

  @NonNull
  public final TextView toFriendshipAndMeetPeopleTextView;

  @NonNull
  public final RelativeLayout toFunButton;

  @NonNull
  public final ImageView toFunImageView;

  @NonNull
  public final TextView toFunTextView;

  @NonNull
  public final RelativeLayout toIWouldRatherNotSpecifyButton;

  @NonNull
  public final ImageView toIWouldRatherNotSpecifyImageView;

  @NonNull
  public final TextView toIWouldRatherNotSpecifyTextView;

  @NonNull
  public final RelativeLayout toStableRelationshipButton;

  @NonNull
  public final ImageView toStableRelationshipImageView;

  @NonNull
  public final TextView toStableRelationshipTextView;

  /**
   * The two you-are rows follow the looking-for shape, a RelativeLayout and an ImageView each.
   */
  @NonNull
  public final RelativeLayout youAreFemaleButton;

  @NonNull
  public final ImageView youAreFemaleImageView;

  @NonNull
  public final RelativeLayout youAreMaleButton;

  @NonNull
  public final ImageView youAreMaleImageView;

  /**
   * Argument order must match the field list exactly. Many arguments share the RelativeLayout,
   * ImageView or TextView types, so swapping two of the same type compiles and silently binds the
   * wrong views.
   */
  private ContentCompleteProfileBinding(@NonNull ScrollView rootView, @NonNull MultiSlider ageRangeMultiSlider, @NonNull TextView ageRangeTextView, @NonNull RelativeLayout birthdayButton, @NonNull TextView birthdayTextView, @NonNull RelativeLayout lookingForFemaleButton, @NonNull ImageView lookingForFemaleImageView, @NonNull RelativeLayout lookingForMaleButton, @NonNull ImageView lookingForMaleImageView, @NonNull RelativeLayout toFriendshipAndMeetPeopleButton, @NonNull ImageView toFriendshipAndMeetPeopleImageView, @NonNull TextView toFriendshipAndMeetPeopleTextView, @NonNull RelativeLayout toFunButton, @NonNull ImageView toFunImageView, @NonNull TextView toFunTextView, @NonNull RelativeLayout toIWouldRatherNotSpecifyButton, @NonNull ImageView toIWouldRatherNotSpecifyImageView, @NonNull TextView toIWouldRatherNotSpecifyTextView, @NonNull RelativeLayout toStableRelationshipButton, @NonNull ImageView toStableRelationshipImageView, @NonNull TextView toStableRelationshipTextView, @NonNull RelativeLayout youAreFemaleButton, @NonNull ImageView youAreFemaleImageView, @NonNull RelativeLayout youAreMaleButton, @NonNull ImageView youAreMaleImageView) {
    this.rootView = rootView;
    this.ageRangeMultiSlider = ageRangeMultiSlider;
    this.ageRangeTextView = ageRangeTextView;
    this.birthdayButton = birthdayButton;
    this.birthdayTextView = birthdayTextView;
    this.lookingForFemaleButton = lookingForFemaleButton;
    this.lookingForFemaleImageView = lookingForFemaleImageView;
    this.lookingForMaleButton = lookingForMaleButton;
    this.lookingForMaleImageView = lookingForMaleImageView;
    this.toFriendshipAndMeetPeopleButton = toFriendshipAndMeetPeopleButton;
    this.toFriendshipAndMeetPeopleImageView = toFriendshipAndMeetPeopleImageView;
    this.toFriendshipAndMeetPeopleTextView = toFriendshipAndMeetPeopleTextView;
    this.toFunButton = toFunButton;
    this.toFunImageView = toFunImageView;
    this.toFunTextView = toFunTextView;
    this.toIWouldRatherNotSpecifyButton = toIWouldRatherNotSpecifyButton;
    this.toIWouldRatherNotSpecifyImageView = toIWouldRatherNotSpecifyImageView;
    this.toIWouldRatherNotSpecifyTextView = toIWouldRatherNotSpecifyTextView;
    this.toStableRelationshipButton = toStableRelationshipButton;
    this.toStableRelationshipImageView = toStableRelationshipImageView;
    this.toStableRelationshipTextView = toStableRelationshipTextView;
    this.youAreFemaleButton = youAreFemaleButton;
    this.youAreFemaleImageView = youAreFemaleImageView;
    this.youAreMaleButton = youAreMaleButton;
    this.youAreMaleImageView = youAreMaleImageView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView itself; this is the view to add when placing the binding's content
    // into a container.
    return rootView;
  }

  @NonNull
  public static ContentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no container layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so bind always receives the layout's own
    // ScrollView root rather than the parent; addView below performs any attaching.
    View root = inflater.inflate(R.layout.content_complete_profile, parent, false);
    // A null parent with attachToParent true throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCompleteProfileBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, when a lookup misses, the throw below names
    // exactly that ID.
    int id;
    missingId: {
      // Twenty-four lookups run in field order, each searching the tree from rootView, and the
      // first null ends the block. For example, if toFunImageView were absent, the twelve lookups
      // before it succeed, the thirteenth breaks, and the message names toFunImageView.
      id = R.id.ageRangeMultiSlider;
      // findViewById infers MultiSlider from the declared variable type, so a view of another
      // class under this ID throws ClassCastException here, before the null check.
      MultiSlider ageRangeMultiSlider = rootView.findViewById(id);
      if (ageRangeMultiSlider == null) {
        break missingId;
      }

      id = R.id.ageRangeTextView;
      TextView ageRangeTextView = rootView.findViewById(id);
      if (ageRangeTextView == null) {
        break missingId;
      }

      id = R.id.birthdayButton;
      RelativeLayout birthdayButton = rootView.findViewById(id);
      if (birthdayButton == null) {
        break missingId;
      }

      id = R.id.birthdayTextView;
      TextView birthdayTextView = rootView.findViewById(id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.lookingForFemaleButton;
      RelativeLayout lookingForFemaleButton = rootView.findViewById(id);
      if (lookingForFemaleButton == null) {
        break missingId;
      }

      id = R.id.lookingForFemaleImageView;
      ImageView lookingForFemaleImageView = rootView.findViewById(id);
      if (lookingForFemaleImageView == null) {
        break missingId;
      }

      id = R.id.lookingForMaleButton;
      RelativeLayout lookingForMaleButton = rootView.findViewById(id);
      if (lookingForMaleButton == null) {
        break missingId;
      }

      id = R.id.lookingForMaleImageView;
      ImageView lookingForMaleImageView = rootView.findViewById(id);
      if (lookingForMaleImageView == null) {
        break missingId;
      }

      id = R.id.toFriendshipAndMeetPeopleButton;
      RelativeLayout toFriendshipAndMeetPeopleButton = rootView.findViewById(id);
      if (toFriendshipAndMeetPeopleButton == null) {
        break missingId;
      }

      id = R.id.toFriendshipAndMeetPeopleImageView;
      ImageView toFriendshipAndMeetPeopleImageView = rootView.findViewById(id);
      if (toFriendshipAndMeetPeopleImageView == null) {
        break missingId;
      }

      id = R.id.toFriendshipAndMeetPeopleTextView;
      TextView toFriendshipAndMeetPeopleTextView = rootView.findViewById(id);
      if (toFriendshipAndMeetPeopleTextView == null) {
        break missingId;
      }

      id = R.id.toFunButton;
      RelativeLayout toFunButton = rootView.findViewById(id);
      if (toFunButton == null) {
        break missingId;
      }

      id = R.id.toFunImageView;
      ImageView toFunImageView = rootView.findViewById(id);
      if (toFunImageView == null) {
        break missingId;
      }

      id = R.id.toFunTextView;
      TextView toFunTextView = rootView.findViewById(id);
      if (toFunTextView == null) {
        break missingId;
      }

      id = R.id.toIWouldRatherNotSpecifyButton;
      RelativeLayout toIWouldRatherNotSpecifyButton = rootView.findViewById(id);
      if (toIWouldRatherNotSpecifyButton == null) {
        break missingId;
      }

      id = R.id.toIWouldRatherNotSpecifyImageView;
      ImageView toIWouldRatherNotSpecifyImageView = rootView.findViewById(id);
      if (toIWouldRatherNotSpecifyImageView == null) {
        break missingId;
      }

      id = R.id.toIWouldRatherNotSpecifyTextView;
      TextView toIWouldRatherNotSpecifyTextView = rootView.findViewById(id);
      if (toIWouldRatherNotSpecifyTextView == null) {
        break missingId;
      }

      id = R.id.toStableRelationshipButton;
      RelativeLayout toStableRelationshipButton = rootView.findViewById(id);
      if (toStableRelationshipButton == null) {
        break missingId;
      }

      id = R.id.toStableRelationshipImageView;
      ImageView toStableRelationshipImageView = rootView.findViewById(id);
      if (toStableRelationshipImageView == null) {
        break missingId;
      }

      id = R.id.toStableRelationshipTextView;
      TextView toStableRelationshipTextView = rootView.findViewById(id);
      if (toStableRelationshipTextView == null) {
        break missingId;
      }

      id = R.id.youAreFemaleButton;
      RelativeLayout youAreFemaleButton = rootView.findViewById(id);
      if (youAreFemaleButton == null) {
        break missingId;
      }

      id = R.id.youAreFemaleImageView;
      ImageView youAreFemaleImageView = rootView.findViewById(id);
      if (youAreFemaleImageView == null) {
        break missingId;
      }

      id = R.id.youAreMaleButton;
      RelativeLayout youAreMaleButton = rootView.findViewById(id);
      if (youAreMaleButton == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all twenty-four lookups returned
      // non-null.
      id = R.id.youAreMaleImageView;
      ImageView youAreMaleImageView = rootView.findViewById(id);
      if (youAreMaleImageView == null) {
        break missingId;
      }

      // Casts the root to ScrollView; a root of any other class throws ClassCastException even
      // after every lookup has passed.
      return new ContentCompleteProfileBinding((ScrollView) rootView, ageRangeMultiSlider, ageRangeTextView, birthdayButton, birthdayTextView, lookingForFemaleButton, lookingForFemaleImageView, lookingForMaleButton, lookingForMaleImageView, toFriendshipAndMeetPeopleButton, toFriendshipAndMeetPeopleImageView, toFriendshipAndMeetPeopleTextView, toFunButton, toFunImageView, toFunTextView, toIWouldRatherNotSpecifyButton, toIWouldRatherNotSpecifyImageView, toIWouldRatherNotSpecifyTextView, toStableRelationshipButton, toStableRelationshipImageView, toStableRelationshipTextView, youAreFemaleButton, youAreFemaleImageView, youAreMaleButton, youAreMaleImageView);
    }
    // Converts the numeric ID into its package:type/entry name for the message. The exception type
    // is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
