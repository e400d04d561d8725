/*
 * Backs the discovery grid with one flat list of DiscoveryItem entries, each a user cell or a
 * native ad row, drawn by two holder types chosen by the item type's ordinal. Callers turn users
 * into items with getMakeFriendItems, may add an ad with addNativeAds, then pass the list to
 * updateDataSet for a first page or addItems for later ones. Both of those report the page's user
 * count to the GridLazyLoader. getSpanSize gives ad rows the grid's full span count.
 */
package com.fenranex.onlinedating.views.discovery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.ads.nativead.NativeAd
import com.fenranex.onlinedating.libs.GridLazyLoader
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.models.DiscoveryUser

/**
 * Grid of discovery users with optional native ad rows. [itemsPerPage] is the server's page size:
 * a page with fewer users is the last one, so the lazy loader stops asking.
 */
class DiscoveryAdapter @JvmOverloads constructor(
    private val activity: BaseActivity,
    private val recyclerView: RecyclerView,
    private val itemsPerPage: Int = 20
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onClick(discoveryUser: DiscoveryUser)
    }

    private class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val profilePhotoImageView: ImageView = view.findViewById(R.id.profilePhotoImageView)
        val displayNameTextView: TextView = view.findViewById(R.id.displayNameTextView)
        val onlineStatusView: View = view.findViewById(R.id.onlineStatusView)
    }

    /**
     * An ad row has no layout file: its holder is a bare full-width LinearLayout that the ad is
     * shown into at bind time.
     */
    private class NativeAdViewHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container)

    private val items = ArrayList<DiscoveryItem>()
    private var onItemClickListener: OnItemClickListener? = null

    val lazyLoader = GridLazyLoader(recyclerView)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Each user becomes one USER item, in the same order. An empty list gives an empty result.
     */
    fun getMakeFriendItems(page: Int, discoveryUsers: List<DiscoveryUser>): ArrayList<DiscoveryItem> {
        return ArrayList(discoveryUsers.map { DiscoveryItem(it) })
    }

    fun getMakeFriendItemsFromDiscoveryUsers(page: Int, discoveryUsers: List<DiscoveryUser>): ArrayList<DiscoveryItem> {
        return getMakeFriendItems(page, discoveryUsers)
    }

    /** Adds one native ad row after the users of a non-empty page. */
    fun addNativeAds(items: ArrayList<DiscoveryItem>, page: Int) {
        // An empty page gets no ad, so a page with no users never becomes a lone ad row.
        if (items.isNotEmpty()) {
            val nativeAd = NativeAd(activity, NativeAd.Size.SIZE_100)
            // The ad starts loading here, when the page is built; onBindViewHolder only shows it
            // in its container.
            nativeAd.load(null)
            items.add(DiscoveryItem(nativeAd))
        }
    }

    /** Replaces the grid with [items], a first page. */
    fun updateDataSet(items: List<DiscoveryItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
        // The loader is reset with the first page's user count, or 0 when that page is short.
        lazyLoader.reset(pageSize(items))
    }

    /** Appends a further page. */
    fun addItems(items: List<DiscoveryItem>) {
        val start = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
        // Only the inserted range is notified, starting at the old size. With 40 items, a page of
        // 20 users plus an ad inserts rows 40 to 60 and reports 20 to the loader.
        lazyLoader.onPageLoaded(pageSize(items))
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /** A user takes one column, an ad row all of them. */
    fun getSpanSize(position: Int): Int {
        // User cells get one column, and so do out-of-range positions.
        if (items.getOrNull(position)?.type != DiscoveryItem.Type.NATIVE_AD) return 1
        // Without a GridLayoutManager, an ad row also takes one column.
        return (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
    }

    private fun pageSize(items: List<DiscoveryItem>): Int {
        val users = items.count { it.type == DiscoveryItem.Type.USER }
        // Only users are counted; ad rows are ignored. With the default 20, a page of 12 users
        // gives 0 and a page of 20 gives 20.
        return if (users < itemsPerPage) 0 else users
    }

    override fun getItemCount(): Int = items.size

    /**
     * The view type is the enum ordinal, so onCreateViewHolder must compare against the same
     * ordinals.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than NATIVE_AD gets the user layout.
        if (viewType == DiscoveryItem.Type.NATIVE_AD.ordinal) {
            val container = LinearLayout(parent.context)
            container.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return NativeAdViewHolder(container)
        }
        return UserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_discovery_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // An ad item carries no user, so it returns before the user branch. If the item holds no
        // ad, the container is left as is.
        if (holder is NativeAdViewHolder) {
            item.nativeAd?.show(holder.container)
            return
        }
        // User holders are created only for USER items, whose constructor always sets
        // discoveryUser, so the cast below holds.
        val user = item.discoveryUser ?: return
        holder as UserViewHolder
        holder.displayNameTextView.text = user.displayNameWithAge()
        holder.onlineStatusView.visibility = if (user.isStatusOnline()) View.VISIBLE else View.GONE
        val url = user.profilePhotoThumbnailUrl
        if (url != null) {
            Image.load(activity, url, holder.profilePhotoImageView)
        } else {
            // A user without a thumbnail gets the anonymous image explicitly, replacing any photo
            // left in a recycled holder.
            holder.profilePhotoImageView.setImageResource(R.drawable.image_user_anonymous)
        }
        // The listener is read at tap time, so one set after binding still receives the tap.
        holder.itemView.setOnClickListener { onItemClickListener?.onClick(user) }
    }
}
