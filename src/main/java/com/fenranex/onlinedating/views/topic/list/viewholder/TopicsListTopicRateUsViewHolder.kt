/*
 * Binds a single "rate us" list item. It loads a fixed image and fills the body text, putting the
 * app name in place of the placeholder. Both button areas share one click listener, which tells
 * them apart by view id and reports true for the rate button and false for the other. The shorter
 * bind forwards to the longer one with null adapter and position.
 */
package com.fenranex.onlinedating.views.topic.list.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.databinding.ContentTopicsListItemRateUsBinding
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.adapters.FullLinearRecyclerViewAdapter

class TopicsListTopicRateUsViewHolder(
	private val binding: ContentTopicsListItemRateUsBinding
) :
	RecyclerView.ViewHolder(binding.root) {

	fun bind(
		context: BaseActivity,
		onRateUsClickListener: OnRateUsClickListener?
	) {
		// Passes null for both the adapter and the position, so callers without a list context can
		// still bind the item.
		bind(context, null, null, onRateUsClickListener)
	}

	fun bind(
		context: BaseActivity,
		fullLinearRecyclerViewAdapter: FullLinearRecyclerViewAdapter?,
		position: Int?,
		onRateUsClickListener: OnRateUsClickListener?
	) {
		Image.load(context, R.drawable.image_rate_us, binding.previewImageView)

		// Only the literal "{app_name}" token is replaced; if the string resource lacks it, the
		// text is shown unchanged.
		binding.bodyTextView.text =
			context.getString(R.string.if_you_like_app_give_us_a_moment_and_give_us_five_stars_on_google_play)
				.replace("{app_name}", context.getString(R.string.app_name))

		// One listener is built per bind and set on both buttons, so binding a recycled holder
		// again replaces the earlier listener.
		val clickListener = View.OnClickListener { view ->
			dispatchRateClick(onRateUsClickListener, view)
		}

		binding.rateButtonRelativeLayout.setOnClickListener(clickListener)
		binding.noRateButtonRelativeLayout.setOnClickListener(clickListener)
	}

	private fun dispatchRateClick(
		listener: OnRateUsClickListener?,
		view: View
	) {

		// A null listener drops both taps silently, and a view with any other id triggers nothing.
		when (view.id) {
			R.id.rateButtonRelativeLayout -> {
				listener?.onRateClicked(true)
			}
			R.id.noRateButtonRelativeLayout -> {
				listener?.onRateClicked(false)
			}
		}
	}

	interface OnRateUsClickListener {
		fun onRateClicked(rate: Boolean)
	}

}
