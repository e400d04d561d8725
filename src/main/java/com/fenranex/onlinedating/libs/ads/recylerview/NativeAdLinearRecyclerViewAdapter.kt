package com.fenranex.onlinedating.libs.ads.recylerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.ads.AdsHelper
import com.fenranex.onlinedating.base.ads.nativead.NativeAd
import com.fenranex.onlinedating.libs.LinearLazyLoader
import com.fenranex.onlinedating.libs.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.ParameterizedType

/**
 * A paged list adapter that puts a native ad row after each non-empty page when the user gets
 * ads. The ad row is an item of the list's own type T, built by T's constructor taking a
 * [NativeAd]; every row, ads included, is typed, created and bound by the child methods.
 */
abstract class NativeAdLinearRecyclerViewAdapter<T>(
    protected val activity: BaseActivity,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Any>()
    val lazyLoader = LinearLazyLoader(recyclerView)
    private var showAds = false

    init {
        activity.addDisposable(AdsHelper.shouldShowAdsAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showAds = it }, { }))
    }

    abstract fun getChildItemViewType(position: Int): Int

    abstract fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    override fun getItemViewType(position: Int): Int = getChildItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateChildViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindChildViewHolder(holder, position)

    override fun getItemCount(): Int = items.size

    /** Replaces the rows with a first page. */
    fun updateDataSet(page: List<T>) {
        items.clear()
        items.addAll(withNativeAd(page))
        lazyLoader.reset(page.size)
        notifyDataSetChanged()
    }

    /** Appends a further page. */
    fun addItems(page: List<T>) {
        val start = items.size
        val rows = withNativeAd(page)
        items.addAll(rows)
        lazyLoader.onPageLoaded(page.size)
        notifyItemRangeInserted(start, rows.size)
    }

    fun getItemPosition(item: Any?): Int = items.indexOf(item)

    fun <E> updateItem(position: Int, item: E) {
        items[position] = item as Any
        notifyItemChanged(position)
    }

    private fun withNativeAd(page: List<T>): List<Any> {
        val rows = ArrayList<Any>(page.size + 1)
        page.forEach { rows.add(it as Any) }
        if (showAds && page.isNotEmpty()) {
            nativeAdItem()?.let { rows.add(it) }
        }
        return rows
    }

    private fun nativeAdItem(): Any? = try {
        val itemClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val nativeAd = NativeAd(activity, NativeAd.Size.SIZE_100)
        nativeAd.load(null)
        itemClass.getConstructor(NativeAd::class.java).newInstance(nativeAd)
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}
