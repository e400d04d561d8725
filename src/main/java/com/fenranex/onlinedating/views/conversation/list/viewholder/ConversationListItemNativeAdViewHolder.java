/*
 * Holds one native-ad row and the container that the adapter hands to the ad.
 */
package com.fenranex.onlinedating.views.conversation.list.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.onlinedating.R;

/**
 * Holds the container a native ad is shown in (content_conversations_list_item_native_ad).
 */
public class ConversationListItemNativeAdViewHolder extends RecyclerView.ViewHolder {
  public final LinearLayout nativeAdContainer;

  public ConversationListItemNativeAdViewHolder(View view) {
    super(view);
    // The container is looked up once, so each bind reuses it.
    nativeAdContainer = view.findViewById(R.id.nativeAdContainer);
  }
}
