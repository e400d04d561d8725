/*
 * Holds the views of one notification row, looked up by id once when the holder is built so that
 * binding can reuse them.
 */
package com.fenranex.onlinedating.views.notification.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.onlinedating.R;

public class NotificationViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mContainerRelativeLayout;
    public ImageView mProfilePhotoImageView;
    public TextView mDisplayNameTextView;
    public TextView mViewsCountTextView;
    public TextView mCreatedAtTextView;
    public TextView mTitleTextView;

    /**
     * The fields are public so the adapter can fill them. An id absent from the inflated layout
     * leaves its field null, since findViewById returns null when nothing matches.
     */
    public NotificationViewHolder(View itemView) {
        super(itemView);
        mContainerRelativeLayout = itemView.findViewById(R.id.container_relative_layout);
        mProfilePhotoImageView = itemView.findViewById(R.id.profile_photo_image_view);
        mDisplayNameTextView = itemView.findViewById(R.id.display_name_text_view);
        mViewsCountTextView = itemView.findViewById(R.id.views_count_text_view);
        mCreatedAtTextView = itemView.findViewById(R.id.created_at_text_view);
        mTitleTextView = itemView.findViewById(R.id.title_text_view);

    }
}
