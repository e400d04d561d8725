/*
 * Drives a Google sign-in end to end under Robolectric against a GraphQL stub server on port 4000,
 * started once for the class. The test clicks the Google button and answers the activity started
 * for a result with a signed-in account that carries fresh claims. It then waits for MainActivity
 * to start, checks that it moves on to the home sections, and asks the server which sign-up method
 * the saved session's user has.
 */
package com.fenranex.onlinedating.views.user.login.google

import android.app.Activity
import android.content.Intent
import android.view.View
import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.MainActivity
import com.fenranex.onlinedating.views.home.sections.HomeSectionsActivity
import com.fenranex.onlinedating.views.user.login.LoginActivity
import com.fenranex.onlinedating.views.waitFor
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphqlStubServer

/** Google sign-in from the login screen; the test answers for Google's account picker, which needs Play services. */
@RunWith(RobolectricTestRunner::class)
class GoogleLoginTest {
    companion object {
        lateinit var server: GraphqlStubServer

        @BeforeClass @JvmStatic fun start() { server = GraphqlStubServer.start(4000) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun pickedGoogleAccountSignsInOnTheBackendAndReachesHome() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.googleButton).performClick()
        val picker = shadowOf(login).nextStartedActivityForResult

        // The nanoTime suffix gives each run its own address, so the backend sees an account it
        // has not met before.
        val mail = "marta${System.nanoTime()}@gmail.com"
        val claims = """{"sub":"g-1","email":"$mail","name":"Marta Gil","given_name":"Marta","family_name":"Gil"}"""
        // Only the middle part carries the claims, as URL-safe Base64 without padding; the
        // Firebase Auth stub decodes only that part, so the name and email here become the
        // signed-in user's.
        val idToken = "e30.${Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray())}.sig"
        // the account as Google's sign-in screen hands it back (the SDK's own JSON form of a signed-in account)
        val account = GoogleSignInAccount.zab("""{"id":"g-1","tokenId":"$idToken","email":"$mail","displayName":"Marta Gil",
            "expirationTime":"${System.currentTimeMillis() / 1000 + 3600}","obfuscatedIdentifier":"g-1","grantedScopes":[]}""")
        // The result is delivered for the very intent the login screen started, as if the user had
        // chosen this account.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        var main: Intent? = null
        waitFor("main opened after sign-in") {
            // nextStartedActivity removes each intent it returns, so other started activities are
            // dropped while polling, and the elvis keeps MainActivity's intent once it is found.
            main = main ?: shadowOf(login).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
            main != null
        }
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        assertEquals(HomeSectionsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        val token = UserSharePreferences.currentUser.session!!.sessionToken
        // A new client built only from the saved session token checks that the session works on
        // the server, not just that it was stored.
        val me = runBlocking { BackendApp(GraphqlClientManager(server.url(), "test", { token }, { null }, { null })).me.me() }
        assertEquals("google", me.info.signUpMethod)
    }
}
