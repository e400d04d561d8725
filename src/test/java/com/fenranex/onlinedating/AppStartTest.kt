package com.fenranex.onlinedating

import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.views.MainActivity
import com.fenranex.onlinedating.views.user.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsFromItsManifestAndRoutesALoggedOutUserToLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is Application)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
