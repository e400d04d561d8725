package com.fenranex.onlinedating.base

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import com.fenranex.onlinedating.libs.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * Base of the screens' fragments: subscriptions disposed with the fragment, local bus events, the
 * host BaseActivity's progress bar, and push payloads relayed by the host.
 */
open class BaseFragment : Fragment() {

    val backendManager: BackendManager by inject()
    private val baseDisposables = CompositeDisposable()
    private var attachedActivity: BaseActivity? = null

    /** The BaseActivity this fragment was last attached to. */
    val baseActivity: BaseActivity
        @JvmName("baseActivity") get() = attachedActivity ?: requireActivity() as BaseActivity

    fun getBaseActivity(): BaseActivity = baseActivity

    fun getLifecycleActivity(): BaseActivity = baseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = context as? BaseActivity
    }

    fun addDisposable(disposable: Disposable) {
        baseDisposables.add(disposable)
    }

    /** Runs the action now; the subscription it returns, if any, ends with this fragment. */
    fun execute(action: () -> Disposable?) {
        action()?.let { addDisposable(it) }
    }

    /** Listens to the app's local RxBus on the main thread while this fragment lives. */
    fun addLocalEventListener(listener: (RxBus.Item) -> Unit) {
        addDisposable(RxBus.instance.bus
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener(it) }, { Logger.error(it) }))
    }

    fun showIndeterminateProgressBar() {
        attachedActivity?.showIndeterminateProgressBar()
    }

    fun hideIndeterminateProgressBar() {
        attachedActivity?.hideIndeterminateProgressBar()
    }

    fun dismissProgressDialog(dialog: Dialog?) {
        attachedActivity?.dismissProgressDialog(dialog) ?: dialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** A push payload relayed by the host activity. */
    open fun onPayloadReceived(payload: JSONObject) {
    }

    override fun onDestroy() {
        baseDisposables.clear()
        super.onDestroy()
    }
}
