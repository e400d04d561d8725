package com.fenranex.onlinedating.base

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlExceptionErrorType
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.ads.AdsHelper
import com.fenranex.onlinedating.base.ads.BannerAd
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.rx.SchedulerProvider
import com.fenranex.onlinedating.views.MainActivity
import com.fenranex.onlinedating.views.home.sections.HomeSectionsActivity
import com.parse.ParseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * Base of every screen: subscriptions disposed with the activity, local bus events, an overlay
 * progress bar, the toolbar back arrow, push payloads relayed to the screen and its fragments.
 */
open class BaseActivity : AppCompatActivity() {

    val backendManager: BackendManager by inject()
    val schedulerProvider = SchedulerProvider()
    private val baseDisposables = CompositeDisposable()
    private var baseProgressBar: ProgressBar? = null

    var isItVisible = false
        private set

    val activity: BaseActivity
        @JvmName("activity") get() = this

    fun getActivity(): BaseActivity = this

    /** True when Android relaunched this activity from recent tasks, with its old extras. */
    val isLaunchedFromHistory: Boolean
        get() = intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0

    fun isHome(): Boolean = this is HomeSectionsActivity

    fun open(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
    }

    fun addDisposable(disposable: Disposable) {
        baseDisposables.add(disposable)
    }

    /** Runs the action now; the subscription it returns, if any, ends with this activity. */
    fun execute(action: () -> Disposable?) {
        action()?.let { addDisposable(it) }
    }

    /** Listens to the app's local RxBus on the main thread while this activity lives. */
    fun addLocalEventListener(listener: (RxBus.Item) -> Unit) {
        addDisposable(RxBus.instance.bus
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener(it) }, { Logger.error(it) }))
    }

    fun showIndeterminateProgressBar() {
        runOnUiThread {
            if (baseProgressBar == null) {
                val content = findViewById<ViewGroup>(android.R.id.content)
                baseProgressBar = ProgressBar(this).apply { isIndeterminate = true }
                content.addView(baseProgressBar, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            baseProgressBar?.visibility = View.VISIBLE
            baseProgressBar?.bringToFront()
        }
    }

    fun hideIndeterminateProgressBar() {
        runOnUiThread { baseProgressBar?.visibility = View.GONE }
    }

    fun dismissProgressDialog(dialog: Dialog?) {
        if (dialog != null) {
            runOnUiThread {
                if (dialog.isShowing && !isFinishing) {
                    try {
                        dialog.dismiss()
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    /** Makes the toolbar the action bar with an up arrow that acts as back. */
    fun setBackArrow(toolbar: Toolbar?) {
        if (toolbar == null) {
            return
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the task and starts MainActivity, which routes by the session: cameFromLogin opens
     * home at once, otherwise a logged-out user reaches login.
     */
    fun clearAllAnGoToMain(extras: Bundle? = null, cameFromLogin: Boolean = true) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        extras?.let { intent.putExtras(it) }
        intent.putExtra("cameFromLogin", cameFromLogin)
        startActivity(intent)
        finish()
    }

    /** Tells the user about a network failure; other errors are only logged. */
    fun catchCommonErrors(error: Throwable) {
        Logger.error(error)
        val network = error is IOException || (error is ParseException && error.code == ParseException.CONNECTION_FAILED) ||
                (error is GraphqlException && error.containsErrorType(GraphqlExceptionErrorType.ApolloNetworkException))
        if (network && !isFinishing) {
            DialogHelper.showToast(this, getString(R.string.no_internet_connection), true)
        }
    }

    /** Loads a banner into the layout's `banner` container when ads are on for this user. */
    fun showBanner() {
        val container = findViewById<View>(R.id.banner) as? RelativeLayout ?: return
        addDisposable(AdsHelper.shouldShowAdsAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show -> if (show && !isFinishing) BannerAd(this).load(container) }, { }))
    }

    /** A push payload arrived while this activity is in front; fragments get it too. */
    open fun onPayloadReceived(payload: JSONObject) {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BaseFragment && fragment.isAdded) {
                fragment.onPayloadReceived(payload)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isItVisible = true
        Application.instance.currentActivity = this
    }

    override fun onPause() {
        isItVisible = false
        if (Application.instance.currentActivity === this) {
            Application.instance.currentActivity = null
        }
        super.onPause()
    }

    override fun onDestroy() {
        baseDisposables.clear()
        super.onDestroy()
    }
}
