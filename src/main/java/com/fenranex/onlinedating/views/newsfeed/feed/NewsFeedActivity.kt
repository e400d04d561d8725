/*
 * Shows feed posts fetched page by page from the backend in a vertical list. onCreate wires the
 * adapter and a LinearLazyLoader and then loads page 0; after that, the loader's load-more
 * callback asks for its nextPage. loadPosts runs the suspending backend call off the main thread
 * and merges the result on the main thread into the shared posts list, which the inner
 * FeedPostsAdapter reads directly. Page 0 replaces the list and resets the loader, while later
 * pages are appended.
 */
package com.fenranex.onlinedating.views.newsfeed.feed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.backend.fragment.FeedPostFragment
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.base.cloud.models.FeedPostModel
import com.fenranex.onlinedating.databinding.ActivityNewsFeedBinding
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.LinearLazyLoader
import com.fenranex.onlinedating.views.user.newprofile.NewProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import com.fenranex.dating.backend.models.DiscoveryUser as BackendDiscoveryUser

/**
 * The news feed: the posts of the app's post types, newest first, a page at a time; a tap on a
 * post opens its author's profile.
 */
class NewsFeedActivity : BaseActivity() {
    companion object {
        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, NewsFeedActivity::class.java))
        }
    }

    private lateinit var binding: ActivityNewsFeedBinding
    /**
     * The one list behind FeedPostsAdapter. It is changed only in loadPosts' success callback, and
     * each change is followed by notifyDataSetChanged.
     */
    private val posts = ArrayList<FeedPostFragment>()
    /**
     * An inner adapter with no data of its own: it reads posts from this activity.
     */
    private val adapter = FeedPostsAdapter()
    /**
     * Set in onCreate before the first loadPosts, because the load callbacks use it.
     */
    private lateinit var lazyLoader: LinearLazyLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.news_feed)
        setBackArrow(binding.toolbar)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        lazyLoader = LinearLazyLoader(binding.recyclerView)
        // The page number comes from the loader, so the activity keeps no page counter of its own.
        lazyLoader.setOnLoadMoreListener { loadPosts(lazyLoader.nextPage) }
        loadPosts(0)
    }

    private fun loadPosts(page: Int) {
        binding.progressBar.visibility = View.VISIBLE
        execute {
            // rxSingle turns the suspending feedPosts call into a Single. subscribeOn(io) runs the
            // call off the main thread, and observeOn(mainThread) brings the result back, so views
            // and posts are only touched on the main thread.
            rxSingle { backendManager.backend().feedPost.feedPosts(page, FeedPostModel.types) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ feedPosts ->
                    binding.progressBar.visibility = View.GONE
                    // Page 0 is a full refresh: old posts are dropped and the loader is reset with
                    // the first page's size (a first page of 20 posts gives reset(20)). Later
                    // pages report their size through onPageLoaded instead.
                    if (page == 0) {
                        posts.clear()
                        lazyLoader.reset(feedPosts.size)
                    } else {
                        lazyLoader.onPageLoaded(feedPosts.size)
                    }
                    posts.addAll(feedPosts)
                    // The whole list is redrawn, because the replaced or appended range isn't
                    // tracked.
                    adapter.notifyDataSetChanged()
                    // Checked after the merge, so the welcome text shows only when the list ends
                    // up empty, for example when page 0 returns nothing.
                    binding.welcomeTextView.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
                }, {
                    // Hidden on failure as well as on success.
                    binding.progressBar.visibility = View.GONE
                    // On failure the loader is told that loading has ended, so a later scroll can
                    // ask again. The posts already shown stay as they are.
                    lazyLoader.setLoaded()
                    catchCommonErrors(it)
                })
        }
    }

    /**
     * Finds each view once per inflated row, so binding doesn't search the view tree again.
     */
    private class FeedPostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val profilePhotoImageView: ImageView = view.findViewById(R.id.profilePhotoImageView)
        val displayNameTextView: TextView = view.findViewById(R.id.displayNameTextView)
        val createdAtTextView: TextView = view.findViewById(R.id.createdAtTextView)
        val photoImageView: ImageView = view.findViewById(R.id.photoImageView)
        val likesCountTextView: TextView = view.findViewById(R.id.likesCountTextView)
    }

    /**
     * Inner so it can read the activity's posts and use the activity as the context for images and
     * for opening profiles.
     */
    private inner class FeedPostsAdapter : RecyclerView.Adapter<FeedPostViewHolder>() {
        override fun getItemCount(): Int = posts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedPostViewHolder =
            FeedPostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_news_feed_item, parent, false))

        override fun onBindViewHolder(holder: FeedPostViewHolder, position: Int) {
            val post = posts[position]
            // The post's author fragment is wrapped as a backend DiscoveryUser and converted by
            // DiscoveryController into the app's DiscoveryUser. That object gives the name and
            // photo URL and is what the tap hands to NewProfileActivity.
            val author = DiscoveryController.toDiscoveryUser(BackendDiscoveryUser(post.discoveryUser.discoveryUserFragment))
            holder.displayNameTextView.text = author.displayName
            // prettyTime is nullable. When it is null, the safe call yields null and the date text
            // is left empty.
            holder.createdAtTextView.text = Application.instance.prettyTime?.format(post.publishedAt.toDate())
            holder.likesCountTextView.text = post.likesCount.toString()
            Image.loadCircle(this@NewsFeedActivity, author.profilePhotoThumbnailUrl, holder.profilePhotoImageView)
            // Visibility is set both ways on every bind, because a recycled holder keeps whatever
            // state it had for the post it showed before.
            holder.photoImageView.visibility = if (post.photo != null) View.VISIBLE else View.GONE
            // The original image is loaded only for posts that have a photo. A post without one
            // makes no load and keeps the view hidden.
            post.photo?.let { Image.load(this@NewsFeedActivity, it.photoFragment.original.imageFragment.url, holder.photoImageView) }
            holder.itemView.setOnClickListener { NewProfileActivity.open(this@NewsFeedActivity, author) }
        }
    }
}
