/*
 * Sets up the whole process when Android creates it. onCreate starts Koin, Firebase and MobileAds
 * on every call, then runs the remaining setup steps behind a flag. The Facebook, Parse, network
 * and time services, AppBrain, ads, Room, receivers and the Rx error handler are each set up
 * there. Startup seeds the clock fields from the device clock and replaces them with server values
 * when appData answers, then saves installation details through getPortal, which caches the portal
 * after its first fetch. The companion exposes the single instance and the Room database, and
 * logout tears down the user's session in a fixed order.
 */
package com.fenranex.onlinedating.base

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.StrictMode
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import androidx.room.Room
import com.appbrain.AppBrain
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.base.AdsPreferences
import com.fenranex.dating.backend.models.Me
import com.fenranex.dating.backend.models.Portal
import com.fenranex.onlinedating.base.ads.AppOpenAdManager
import com.fenranex.onlinedating.base.cloud.PortalController
import com.fenranex.onlinedating.base.foreground.Foreground
import com.fenranex.onlinedating.base.queue.QueueManager
import com.fenranex.onlinedating.conversation.ConversationRxBus
import com.fenranex.onlinedating.di.app
import com.fenranex.onlinedating.libs.SharedPreferencesHelper
import com.fenranex.onlinedating.listeners.NewMessageListener
import com.fenranex.onlinedating.models.room.BaseRoomDatabase
import com.fenranex.onlinedating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.notification.external.OnPushPayloadBroadcastReceiver
import com.fenranex.onlinedating.notification.external.PayloadBroadcastReceiver
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.models.*
import com.fenranex.onlinedating.models.Portal as ParsePortal
import com.parse.GetCallback
import com.parse.Parse
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import net.danlew.android.joda.JodaTimeAndroid
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.startKoin
import org.ocpsoft.prettytime.PrettyTime

/**
 * Connectivity changes reach this class through NetworkStatusReceiver and are passed to
 * QueueManager.
 */
class Application : MultiDexApplication(), NetworkStatusReceiver.NetworkStatusListener {

    val facebookLogger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(this@Application)
    }

    val rxBus: RxBus by lazy {
        RxBus()
    }

    val conversationRxBus: ConversationRxBus by lazy {
        ConversationRxBus()
    }

    /**
     * Resolved by Koin on first use, so it only works after startKoin has run in onCreate.
     */
    private val appData: AppData by inject()
    val appOpenAdManager: AppOpenAdManager by lazy {
        AppOpenAdManager(this)
    }

    /**
     * Keeps the setup steps in onCreate from running a second time on the same object.
     */
    private var initialized = false
    /**
     * Cache used by getPortal; it stays null until a fetch succeeds.
     */
    private var portal: Portal? = null

    var currentActivity: BaseActivity? = null

    /**
     * Tells QueueManager first, then broadcasts the matching event on the shared RxBus.instance.
     */
    private val foregroundListener = fun(isForeground: Boolean) {
        QueueManager.instance.foregroundListener(isForeground)
        if (isForeground) {
            RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_GO_TO_FOREGROUND))
        } else {
            RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_GO_TO_BACKGROUND))
        }
    }

    private fun initFacebookSdk() {
        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)
    }

    private fun initForeground() {
        Foreground.instance.init(foregroundListener)
    }

    /**
     * Starts ads without user preferences; initHouseAdsFromMain later re-runs Ads.init with them.
     */
    private fun initAds() {
        Ads.init(
            this, Ads.Builder()
                .server(getString(R.string.ads_server_url))
                .build()
        )
    }

    /**
     * The same NewMessageListener is added to both payload receivers.
     */
    private fun registerReceivers() {
        PayloadBroadcastReceiver.getInstance().add(NewMessageListener.getInstance())
        OnPushPayloadBroadcastReceiver.getInstance().add(NewMessageListener.getInstance())
        NetworkStatusReceiver.addListener(this)
    }

    private fun initDatabase() {
        // Writes the companion's lateinit database, so reading it before this runs throws. A
        // schema version change drops and rebuilds the tables, which loses local data.
        database = Room.databaseBuilder(
            this,
            BaseRoomDatabase::class.java,
            "com.fenranex.onlinedating.db"
        ).fallbackToDestructiveMigration().build()
    }

    private fun initServices() {
        // A failure here is ignored and startup goes on.
        try {
            JodaTimeAndroid.init(this)
        } catch (ignored: Exception) {

        }
        NetworkStatusReceiver.init()
        // Seeded with the device clock so time is non-null at once; a failed server fetch leaves
        // this value in place.
        time = Time(Date())
        appData.getTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                time = it
            } , {

            })
        // Device milliseconds are used until the server answers; on error they remain.
        serverTime = Date().time
        appData.getServerTimeAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    serverTime = it.millis
                },
                {

                }
            )
        // Runs last, after appData and the time fields are ready.
        saveInstallationInformation()
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate at error level; orEmpty covers a null
     * signatures array.
     */
    private fun logKeyHash() {
        try {
            val info: PackageInfo =
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures.orEmpty()) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.e("KeyHash:", android.util.Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("KeyHash:", e.toString())
        } catch (e: NoSuchAlgorithmException) {
            Log.e("KeyHash:", e.toString())
        }
    }

    /**
     * Returns the cached portal if there is one. Otherwise it fetches and caches inside flatMap,
     * so a failed fetch is not stored and the next call tries again.
     */
    fun getPortal(): Single<Portal> {
        if (portal != null) {
            return Single.just(portal!!)
        }

        return PortalController.portal()
            .flatMap {
                this.portal = it
                return@flatMap Single.just(it)
            }
    }

    private fun initAppBrain() {
        AppBrain.init(this)
        Observable.just(Unit)
            .subscribeOn(Schedulers.computation())
            .subscribe({

            }, {})
        // Reading appOpenAdManager creates it; it then gets both activity callbacks and process
        // lifecycle events.
        registerActivityLifecycleCallbacks(appOpenAdManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenAdManager)
    }

    private fun setupRxErrorHandler() {
        // UndeliverableException is only logged instead of crashing. Other errors go to the
        // current thread's uncaught handler and are dropped if it has none.
        RxJavaPlugins.setErrorHandler {
            when (it) {
                is UndeliverableException -> {
                    Log.w("UndeliverableException", it.toString())
                }
                else -> Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                    Thread.currentThread(),
                    it
                )
            }
        }
    }

    fun initHouseAdsFromMain(me: Me) {
        val preferences = AdsPreferences()
        // A user who is not male is set to FEMALE.
        preferences.gender =
            if (me.isMale) AdsPreferences.Gender.MALE else AdsPreferences.Gender.FEMALE
        // An age of 0 or less leaves the preferences' default age unchanged.
        if (me.age() > 0) {
            preferences.age = me.age()
        }
        val configuration = Ads.Builder()
            .server(getString(R.string.ads_server_url))
            .preferences(preferences)
            .build()
        Ads.init(this, configuration)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that Application.instance works for every later step.
        instance = this
        // Must come before any `by inject()` property is read, such as appData in initServices.
        startKoin(this, app)
        FirebaseApp.initializeApp(this)
        MobileAds.initialize(this)
        // Koin, Firebase and MobileAds above still run on every call; only the steps below are
        // guarded.
        if (!initialized) {
            initialized = true
            logKeyHash()
            // Builds PrettyTime off the main thread, so prettyTime stays null until this
            // completes.
            Single.just(PrettyTime())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    prettyTime = it
                }, {})
            initForeground()
            initFacebookSdk()
            initParse()
            initServices()
            initAppBrain()
            initAds()
            initDatabase()
            registerReceivers()
            setupRxErrorHandler()
            // An empty VmPolicy turns off all VM checks and replaces any earlier policy.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            // The socket source follows the process lifecycle from here on.
            ProcessLifecycleOwner.get().lifecycle.addObserver(SocketDataSource.instance)
        }
    }

    override fun onNetworkConnected() {
        QueueManager.instance.internetConnectionListener(true)
    }

    override fun onNetworkDisconnected() {
        QueueManager.instance.internetConnectionListener(false)
    }

    /**
     * The lock covers only setting up the chains; their results arrive after this method returns.
     * The FCM token is stored only if it was fetched and is non-empty.
     */
    @Synchronized
    fun saveInstallationInformation() {
        var portal: Portal? = null
        var serverTime: Long? = null
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result.isNotEmpty()) {
                SharedPreferencesHelper.instance.fcmPushToken = task.result
            }
        }
        getPortal()
            .flatMap {
                // These locals carry values between the chain steps into the final subscriber.
                portal = it
                return@flatMap appData.getServerTimeAsync()
            }
            .flatMap {
                serverTime = it.millis
                return@flatMap Single.just(InstallationSharePreferences.currentInstallation)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (app != null) {
                    // The installation gets the portal only when both portal and server time were
                    // obtained; any error in the chain is ignored.
                    if (portal != null && serverTime != null) {
                        it.portal = portal!!
                    }
                }
            }, {})

    }

    /**
     * Detaches the user from the installation, then empties the local tables and the stored user;
     * the socket is disconnected once all three are done.
     */
    fun logout(): Completable {
        // If removeUser fails, the tables and stored user are not cleared and the socket stays
        // connected, since each step runs only after the one before completes.
        return Single.just(InstallationSharePreferences.currentInstallation)
            .flatMapCompletable {
                InstallationManager.removeUser()
            }
            .andThen(Completable.fromAction {
                BaseRoomDatabase.removeAllTablesData()
            })
            .andThen(Completable.fromAction {
                UserSharePreferences.getCurrentUser().clear()
                ParseUser.logOut()
            })
            .doOnComplete {
                SocketDataSource.instance.forceDisconnect()
            }
    }

    companion object {

        /**
         * Assigned at the start of onCreate; reading it earlier throws.
         */
        lateinit var instance: Application
            private set

        lateinit var database: BaseRoomDatabase

        fun rate(context: Activity) {
            val appPackageName = context.packageName // getPackageName() from Context or Activity object
            // Opens the store app's market link. If starting it throws, for example when nothing
            // handles the market scheme, the web store page is opened instead.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (e: java.lang.Exception) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }
        
        /**
         * The lateinit property already generates a JVM getInstance() on the companion, so this
         * method is renamed to avoid a clashing signature.
         */
        @JvmName("instance")
        fun getInstance() = instance
    }

    /**
     * Null until initServices seeds it.
     */
    var time: Time? = null
        private set
    var prettyTime: PrettyTime? = null
        private set

    /**
     * Milliseconds since the epoch, from the server once it answers and from the device clock
     * before that.
     */
    var serverTime: Long? = null

    /** Registers the Parse subclasses and starts Parse with the server and app id of the settings. */
    private fun initParse() {
        // Subclasses are registered before Parse.initialize so that Parse builds the typed model
        // objects.
        listOf(App::class.java, Blocked::class.java, Conversation::class.java, Installation::class.java,
            Language::class.java, Message::class.java, Notification::class.java, Photo::class.java,
            ParsePortal::class.java, Report::class.java, User::class.java, UserInfo::class.java,
            Video::class.java).forEach { ParseObject.registerSubclass(it) }
        Parse.initialize(Parse.Configuration.Builder(this)
            .applicationId(getString(R.string.parse_application_id))
            .server(getString(R.string.parse_server_url))
            .enableLocalDataStore()
            .build())
    }

    /** The Parse-era portal, resolved by OldAppData from the app and the device language. */
    val portalAsync: Single<ParsePortal>
        get() = OldAppData.instance.getPortalAsync()

    /** Parse-style portal lookup; the callback runs on the main thread. */
    fun getPortal(callback: GetCallback<ParsePortal>) {
        // A ParseException is passed to the callback as it is; any other error is wrapped in a new
        // ParseException.
        portalAsync.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { callback.done(it, null) },
            { callback.done(null, it as? ParseException ?: ParseException(it)) })
    }

    /**
     * True for every status except TYPE_NOT_CONNECTED, including states the receiver has not
     * reported yet.
     */
    fun isConnectedToInternet() =
        NetworkStatusReceiver.connectivityStatus != NetworkStatusReceiver.TYPE_NOT_CONNECTED
}
