/*
 * Decides where an app launch goes, home or login. onCreate copies the launch extras into a home
 * intent. It opens home at once after login or for a message notification; otherwise
 * openHomeOrLogin checks the stored user. A logged-in user has Me and UserInfo loaded together
 * before the installation is saved and home opens, while a logged-out user gets the installation
 * saved and the login screen.
 */
package com.fenranex.onlinedating.views

import android.content.Intent
import android.os.Bundle
import com.fenranex.dating.backend.models.Me
import com.fenranex.dating.backend.models.UserInfo
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.InstallationManager
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.generic.packittems.PackTwoItems
import com.fenranex.onlinedating.libs.InstallationReferrer
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.home.sections.HomeSectionsActivity
import com.fenranex.onlinedating.views.user.login.LoginActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class MainActivity : BaseActivity() {


    /**
     * True only when the intent has a "type" extra equal to one of the two message types; a null
     * intent or a missing extra gives false.
     */
    private fun isMessageIntent(): Boolean {
        if (intent != null && intent.getStringExtra("type") != null) {
            val type = intent.getStringExtra("type")
            return type == "newMessage" || type == "newConversationGroupMessage"
        }
        return false
    }

    private fun openHomeOrLogin(homeIntent: Intent) {
        if (UserSharePreferences.getCurrentUser().isLogged) {
            class MeLoadedAction : (Me?) -> Unit {
                fun onMeLoaded(me: Me?) {
                    if (me != null) {
                        Application.instance.initHouseAdsFromMain(me)
                    }
                    saveInstallation()
                    startActivity(homeIntent)
                }

                override fun invoke(p1: Me?) {
                    onMeLoaded(p1)
                }

            }
            // MeLoadedAction receives Me on the main thread, or null if either load failed; in
            // both cases it saves the installation and opens home, and it skips house ads only
            // when Me is null.
            execute(LoadMeAndUserInfo(MeLoadedAction()))
        } else {
            saveInstallation()
            LoginActivity.open(getActivity())
        }
    }


    private fun saveInstallation() {
        // The save runs on an io thread and its result is observed on main; the success value is
        // ignored and ErrorIgnorer drops any error, so navigation goes ahead even if the save
        // fails.
        addDisposable(InstallationManager.saveOnMain()
                .subscribeOn(Schedulers.io()) // "work" WILL happen on io thread
                .observeOn(AndroidSchedulers.mainThread()) // "response" WILL happen on main thread
                .subscribe(VoidConsumer, ErrorIgnorer)
        )
    }

    object  VoidConsumer:(Void?)->Unit {
        override fun invoke(p1: Void?) {
            consumeVoid(p1)
        }

        fun consumeVoid(p1: Void?) {

        }
    }

    object ErrorIgnorer : (Throwable)->Unit {
        override fun invoke(p1: Throwable) {
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val homeIntent = Intent(this, HomeSectionsActivity::class.java)
        // Launch extras, such as a notification's type, are forwarded to home unless the activity
        // was relaunched from recent tasks, so old extras are not replayed.
        if (intent.extras != null && !isLaunchedFromHistory) {
            homeIntent.putExtras(intent.extras!!)
        }
        backendManager.backend(true)

        // The branches are tried in order. A launch from login or from a message skips the login
        // check and the installation save; for example, cameFromLogin=true with type=newMessage
        // takes the first branch.
        if (intent != null && intent.getBooleanExtra("cameFromLogin", false)) {
            startActivity(homeIntent)
        } else if (isMessageIntent()) {
            startActivity(homeIntent)
        } else {
            openHomeOrLogin(homeIntent)
        }
        val tracking = InstallationReferrer(this)
        tracking.track()
    }

    /**
     * Finishing on pause removes this routing screen, so backing out of the next screen never
     * returns here.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }


    /**
     * Zip emits only once both me and myUserInfo succeed; FirstItemDelivery passes on just the Me,
     * while a failure in either source goes to ErrorDelivery, which passes null.
     */
    private class LoadMeAndUserInfo(private val next: (Me?) -> Unit) : ()->Disposable {

        override fun invoke() : Disposable{
            return Single.zip(
                    MyDataManager.me(true),
                    MyDataManager.myUserInfo(true),
                    BiFunction(PackTwoItemsFactory::pack)
            )
                    .subscribeOn(Schedulers.io()) // "work" WILL happen on io thread
                    .observeOn(AndroidSchedulers.mainThread()) // "response" WILL happen on main thread
                    .subscribe(FirstItemDelivery(next), ErrorDelivery(next))

        }
        class FirstItemDelivery(private val next: (Me?) -> Unit) : (PackTwoItems<Me, UserInfo>) ->Unit {

            override fun invoke(p1: PackTwoItems<Me, UserInfo>) {
                deliverFirst(p1)
            }
            fun deliverFirst(items: PackTwoItems<Me, UserInfo>) {
                next(items.first)
            }
        }

        class ErrorDelivery : (Throwable) ->Unit {
            constructor(next: (Me?) -> Unit) {
                this.next = next
            }

            private val next: (Me?) -> Unit

            override fun invoke(p1: Throwable){
                 deliverError(p1)
            }
            fun deliverError(t: Throwable) {
                next(null)
            }
        }



        object PackTwoItemsFactory {
            fun pack(a: Me, b: UserInfo): PackTwoItems<Me, UserInfo> {
                return PackTwoItems(a, b)
            }
        }
    }

}
