package com.fenranex.onlinedating

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenranex.onlinedating.views.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ads.AdsServer
import stubs.graphql.GraphqlStubServer

/**
 * The README's start command: starts the stand-in servers, launches MainActivity, follows the
 * activities each screen starts and prints every screen reached with its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val graphql = GraphqlStubServer.start(4000)
        val ads = AdsServer(4001).start()
        try {
            var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            while (true) {
                println("== ${activity.javaClass.simpleName}")
                texts(activity.window.decorView).forEach { println("   $it") }
                val deadline = System.currentTimeMillis() + 5_000
                while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
                }
                val next = shadowOf(activity).nextStartedActivity ?: break
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
        } finally {
            ads.stop()
            graphql.stop()
        }
    }
}
