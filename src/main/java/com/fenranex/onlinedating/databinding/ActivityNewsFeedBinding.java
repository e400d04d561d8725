/*
 * Binds activity_news_feed to typed fields. These are a progress bar, a RecyclerView, a toolbar
 * and a welcome TextView under a LinearLayout root. inflate builds the tree and calls bind, which
 * finds the four views by id in a fixed order. The binding is created only after all four lookups
 * succeed. The first absent view ends binding with a NullPointerException that carries its
 * resource name.
 */
package com.fenranex.onlinedating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.fenranex.onlinedating.R;

/**
 * View binding for activity_news_feed.
 */
public final class ActivityNewsFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView welcomeTextView;

  /**
   * The constructor is reached only from bind, which has null-checked all four views, so each
   * public field is set to a non-null view.
   */
  private ActivityNewsFeedBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but attachToRoot false, so the returned view is the
    // layout root. When attachToParent is true, the root is added by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_news_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsFeedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is set
    // before each search, it names the culprit. For example, with progressBar and recyclerView
    // present but toolbar absent, id ends as R.id.toolbar and welcomeTextView is never searched.
    missingId: {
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayout.
      return new ActivityNewsFeedBinding((LinearLayout) rootView, progressBar, recyclerView, toolbar, welcomeTextView);
    }
    // Only reached after a break. The int id is turned into its resource name so that the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
