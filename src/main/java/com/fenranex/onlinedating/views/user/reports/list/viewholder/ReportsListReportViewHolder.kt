/*
 * Exposes one report row's views as fields taken from a view binding of the row, so callers never
 * look them up by id themselves.
 */
package com.fenranex.onlinedating.views.user.reports.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.databinding.ContentReportsListItemReportBinding

/** One report row; the row's views come from its binding. */
class ReportsListReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * bind finds the views by id inside this view and throws if a required one is missing.
     */
    private val binding = ContentReportsListItemReportBinding.bind(view)
    val containerRelativeLayout = binding.containerRelativeLayout
    val createdAtTextView = binding.createdAtTextView
    val descriptionTextView = binding.descriptionTextView
    val previewImageView = binding.previewImageView
    val titleTextView = binding.titleTextView
    val typeTextView = binding.typeTextView
}
