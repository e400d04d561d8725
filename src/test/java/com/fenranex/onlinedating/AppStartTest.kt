/*
 * Starts the application under Robolectric, with a GraphqlStubServer on port 4000 for the whole
 * class, and checks where MainActivity sends the user. With no stored session it must start
 * LoginActivity straight away. After a real sign-up stored in UserSharePreferences, it must reach
 * HomeSectionsActivity, which can take asynchronous work. For that reason the second test idles
 * the main looper until an activity is started or 15 seconds pass.
 */
package com.fenranex.onlinedating

import android.os.Looper
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.controller.SignUpWithEmailAndPasswordData
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.cloud.AuthController
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.MainActivity
import com.fenranex.onlinedating.views.home.sections.HomeSectionsActivity
import com.fenranex.onlinedating.views.user.login.LoginActivity
import org.joda.time.DateTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphqlStubServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        lateinit var server: GraphqlStubServer

        @BeforeClass @JvmStatic fun start() { server = GraphqlStubServer.start(4000) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun appStartsFromItsManifestAndRoutesALoggedOutUserToLogin() {
        // Shows that the Application subclass is the one Robolectric created for the run.
        assertTrue(RuntimeEnvironment.getApplication() is Application)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no session stored, LoginActivity is already queued when setup returns, without any
        // looper idling.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainRoutesALoggedInUserHome() {
        // blockingGet waits for the sign-up to finish, so the session is stored before
        // MainActivity is built; nanoTime keeps the email new.
        UserSharePreferences.currentUser.session = AuthController.signUpWithEmailAndPassword(SignUpWithEmailAndPasswordData(
            "main${System.nanoTime()}@example.com", "secret1", "Ana", "Ruiz", DateTime(1990, 2, 1, 0, 0), ProfileSettingsGender.Female)).blockingGet()
        val main = shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val deadline = System.currentTimeMillis() + 15_000
        // The sleep between idles lets background threads post their results to the main looper.
        // The loop ends at the first started activity or at the deadline; a null there fails the
        // assertion.
        while (main.peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        assertEquals(HomeSectionsActivity::class.java.name, main.nextStartedActivity?.component?.className)
    }
}
