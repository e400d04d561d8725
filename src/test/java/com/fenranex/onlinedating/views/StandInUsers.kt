package com.fenranex.onlinedating.views

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.controller.SignUpWithEmailAndPasswordData
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.dating.backend.models.Session
import com.fenranex.onlinedating.base.cloud.AuthController
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.user.profile.viewpager.ProfileViewPagerActivity
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphqlStubServer

/** A member signed up on the GraphQL stand-in, with a backend client carrying their session. */
internal class StandInUser(val backend: BackendApp, val session: Session, val userInfoId: String)

internal fun signUpOn(server: GraphqlStubServer, name: String, gender: ProfileSettingsGender): StandInUser = runBlocking {
    var token: String? = null
    val backend = BackendApp(GraphqlClientManager(server.url(), "test", { token }, { null }, { null }))
    val session = backend.auth.signUpWithEmailAndPassword(SignUpWithEmailAndPasswordData(
        "u${UUID.randomUUID()}@example.com", "secret1", name, "Ruiz", DateTime.now().minusYears(30), gender))
    token = session.sessionToken
    StandInUser(backend, session, backend.me.me().userInfoId)
}

/** Signs a member up through the app's own sign-up (so on both servers) and keeps the session as the sign-up screen does. */
internal fun signUpInApp(server: GraphqlStubServer, name: String, gender: ProfileSettingsGender): StandInUser {
    val session = AuthController.signUpWithEmailAndPassword(SignUpWithEmailAndPasswordData(
        "u${UUID.randomUUID()}@example.com", "secret1", name, "Ruiz", DateTime.now().minusYears(30), gender)).blockingGet()
    UserSharePreferences.currentUser.session = session
    val backend = BackendApp(GraphqlClientManager(server.url(), "test", { session.sessionToken }, { null }, { null }))
    return StandInUser(backend, session, runBlocking { backend.me.me().userInfoId })
}

/** The profile pager opened on one member, as the app's lists open it. */
internal fun pager(userInfoId: String): ProfileViewPagerActivity = Robolectric.buildActivity(ProfileViewPagerActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), ProfileViewPagerActivity::class.java).putExtra("userInfoId", userInfoId)
        .putStringArrayListExtra(ProfileViewPagerActivity.PARAM_USER_INFO_IDS, arrayListOf(userInfoId))).setup().get()

/** The GraphQL stand-in on the app's fixed port 4000, which another test run on this machine may hold for a while. */
internal fun startGraphqlStandIn(): GraphqlStubServer =
    (1..600).firstNotNullOfOrNull { runCatching { GraphqlStubServer.start(4000) }.onFailure { Thread.sleep(500) }.getOrNull() }!!

/** Runs the main looper, its clock moving, until [condition] holds (60 s at most). */
internal fun waitFor(what: String = "", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        assertTrue("timed out: $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

internal fun waitStarted(activity: Activity, screen: Class<*>): Intent {
    var intent: Intent? = null
    waitFor {
        intent = shadowOf(activity).nextStartedActivity
        intent?.component?.className == screen.name
    }
    return intent!!
}
