/*
 * Holds the twelve child views of the fragment_email_login_sign_up layout under a ScrollView root:
 * four EditText fields, two RadioButtons, two TextViews, an ImageView, a Button and two
 * RelativeLayouts. inflate creates the tree and delegates to bind, which resolves each child by id
 * before the private constructor assigns them to final fields. A binding is produced only when all
 * twelve lookups succeed; otherwise bind throws with the resource name of the first missing id.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.onlinedating.R;

/**
 * View binding for fragment_email_login_sign_up.
 */
public final class FragmentEmailLoginSignUpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as a RelativeLayout, so only View and ViewGroup methods are available on it, not
   * Button ones.
   */
  @NonNull
  public final RelativeLayout birthdayButton;

  @NonNull
  public final TextView birthdayTextView;

  @NonNull
  public final TextView chooseProfilePhotoTextView;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final EditText emailEditText;

  /**
   * Found and stored independently of maleRadioButton; bind checks only that each one exists.
   */
  @NonNull
  public final RadioButton femaleRadioButton;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout profilePhotoRelativeLayout;

  private FragmentEmailLoginSignUpBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout birthdayButton, @NonNull TextView birthdayTextView, @NonNull TextView chooseProfilePhotoTextView, @NonNull Button createAccountButton, @NonNull EditText emailEditText, @NonNull RadioButton femaleRadioButton, @NonNull EditText lastNameEditText, @NonNull RadioButton maleRadioButton, @NonNull EditText nameEditText, @NonNull EditText passwordEditText, @NonNull ImageView profilePhotoImageView, @NonNull RelativeLayout profilePhotoRelativeLayout) {
    this.rootView = rootView;
    this.birthdayButton = birthdayButton;
    this.birthdayTextView = birthdayTextView;
    this.chooseProfilePhotoTextView = chooseProfilePhotoTextView;
    this.createAccountButton = createAccountButton;
    this.emailEditText = emailEditText;
    this.femaleRadioButton = femaleRadioButton;
    this.lastNameEditText = lastNameEditText;
    this.maleRadioButton = maleRadioButton;
    this.nameEditText = nameEditText;
    this.passwordEditText = passwordEditText;
    this.profilePhotoImageView = profilePhotoImageView;
    this.profilePhotoRelativeLayout = profilePhotoRelativeLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the call returns the ScrollView root rather than parent, which is
    // the value bind must receive.
    View root = inflater.inflate(R.layout.fragment_email_login_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order, and id is rewritten before each. When the block is exited
    // early, the code below reports the first child found absent: for example, R.id.emailEditText
    // when the two birthday views, the photo TextView and the button exist but the email field
    // does not.
    missingId: {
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

      id = R.id.chooseProfilePhotoTextView;
      TextView chooseProfilePhotoTextView = rootView.findViewById(id);
      if (chooseProfilePhotoTextView == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      Button createAccountButton = rootView.findViewById(id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.femaleRadioButton;
      RadioButton femaleRadioButton = rootView.findViewById(id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      EditText lastNameEditText = rootView.findViewById(id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.maleRadioButton;
      RadioButton maleRadioButton = rootView.findViewById(id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.profilePhotoRelativeLayout;
      RelativeLayout profilePhotoRelativeLayout = rootView.findViewById(id);
      if (profilePhotoRelativeLayout == null) {
        break missingId;
      }

      // The ScrollView cast is the last check; a different root type throws ClassCastException
      // even with all twelve children present.
      return new FragmentEmailLoginSignUpBinding((ScrollView) rootView, birthdayButton, birthdayTextView, chooseProfilePhotoTextView, createAccountButton, emailEditText, femaleRadioButton, lastNameEditText, maleRadioButton, nameEditText, passwordEditText, profilePhotoImageView, profilePhotoRelativeLayout);
    }
    // getResourceName expands the numeric id into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
