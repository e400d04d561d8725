package com.fenranex.onlinedating.base

import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object SessionManager : KoinComponent {

    private val backendManager: BackendManager by inject()

    /**
     * Asks the backend whether the stored session still holds; when it does not, the user is signed
     * out on this device and sent to main (and so to login). Network errors change nothing.
     */
    fun validateSession(activity: BaseActivity) {
        val token = UserSharePreferences.getCurrentUser().session?.sessionToken ?: return
        activity.addDisposable(rxSingle { backendManager.backend().auth.validateSession(token) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ valid ->
                if (!valid) {
                    UserSharePreferences.getCurrentUser().clear()
                    activity.clearAllAnGoToMain(null, false)
                }
            }, { }))
    }
}
