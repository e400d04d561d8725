/*
 * Drives the whole app as a scripted walk that prints output instead of asserting. start brings
 * the servers up and runs follow twice: once to sign up a new member, and once more, after
 * clearing the stored session, to sign in as that member. It then stops whatever it started.
 * follow builds each activity from the intent the previous one started. The act lambda, signUp or
 * signIn, taps through the screen it recognises. A screen that starts nothing within five seconds
 * ends that walk.
 */
package com.fenranex.onlinedating

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.MainActivity
import com.fenranex.onlinedating.views.mediapicker.MediaPickerBottomSheetDialogFragment.MediaPickerCallback
import com.fenranex.onlinedating.views.user.login.LoginActivity
import com.fenranex.onlinedating.views.user.login.email.EmailLoginActivity
import com.fenranex.onlinedating.views.user.login.email.fragments.EmailLoginFragment
import com.fenranex.onlinedating.views.user.login.email.fragments.EmailSignUpFragment
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ads.AdsServer
import stubs.graphql.GraphqlStubServer

/**
 * The README's start command: starts the stand-in servers (and the Parse server of stubs/parse unless one
 * answers already), launches MainActivity, follows the
 * activities each screen starts and prints every screen reached with its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    /**
     * Collects non-blank texts depth-first in child order; a view that is not shown hides its
     * whole subtree, and views of other kinds give nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Prints each screen and follows the activities it starts; `act` may tap on a screen first. */
    private fun follow(first: Intent, act: (Activity) -> Unit = {}): Activity {
        // The class comes from the intent's component name, so every followed intent must carry an
        // explicit component.
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(Class.forName(first.component!!.className) as Class<Activity>, first).setup().get()
        while (true) {
            println("== ${activity.javaClass.simpleName}")
            texts(activity.window.decorView).forEach { println("   $it") }
            // act runs before the wait, so taps made on this screen can start the next activity.
            act(activity)
            // Each screen gets up to 5 s, with the looper advanced 10 ms at a time, for
            // asynchronous work to start an activity.
            val deadline = System.currentTimeMillis() + 5_000
            while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10)
            }
            // nextStartedActivity consumes the intent; when there is none, the walk ends and this
            // activity is returned.
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
    }

    /**
     * Looks the EditText up under the receiver view; a missing id ends in a NullPointerException
     * on setText.
     */
    private fun View.fill(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** A new user: the email entry of the login screen, then sign-up (photo, names, email, password, birthday, gender). */
    private fun signUp(activity: Activity, email: String) {
        // Any other screen is left alone; follow then only waits for it to move on by itself.
        when (activity) {
            is LoginActivity -> activity.findViewById<View>(R.id.emailButton).performClick()
            is EmailLoginActivity -> {
                val fragment = activity.supportFragmentManager.fragments.first { it is EmailSignUpFragment }
                // A 64x64 PNG written to the cache directory serves as the profile photo.
                val png = File(activity.cacheDir, "me.png").also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }
                // The private mediaPickerCallback field is read by reflection, so the image is
                // handed over as if it had been picked, without opening a picker.
                val picker = EmailSignUpFragment::class.java.getDeclaredField("mediaPickerCallback").apply { isAccessible = true }
                (picker.get(fragment) as MediaPickerCallback).onSingleImageSelected(png)
                val page = fragment.requireView()
                page.fill(R.id.nameEditText, "Ana")
                page.fill(R.id.lastNameEditText, "Ruiz")
                page.fill(R.id.emailEditText, email)
                page.fill(R.id.passwordEditText, "secret1")
                page.findViewById<View>(R.id.birthdayButton).performClick()
                (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                page.findViewById<View>(R.id.femaleRadioButton).performClick()
                page.findViewById<View>(R.id.createAccountButton).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                println("   -> signs up as $email")
            }
        }
    }

    /** The same user again: the email entry of the login screen, then sign-in. */
    private fun signIn(activity: Activity, email: String) {
        when (activity) {
            is LoginActivity -> activity.findViewById<View>(R.id.emailButton).performClick()
            is EmailLoginActivity -> {
                // Sign-in fills only the login fragment's email and password.
                val page = activity.supportFragmentManager.fragments.first { it is EmailLoginFragment }.requireView()
                page.fill(R.id.emailEditText, email)
                page.fill(R.id.passwordEditText, "secret1")
                page.findViewById<View>(R.id.signInButton).performClick()
                println("   -> signs in as $email")
            }
        }
    }

    /**
     * Runs the Parse script with the given command and echoes its merged output; success means
     * exit code 0.
     */
    private fun parse(command: String): Boolean {
        val script = ProcessBuilder("bash", "stubs/parse/start-parse.sh", command).redirectErrorStream(true).start()
        script.inputStream.bufferedReader().forEachLine { println("   $it") }
        return script.waitFor() == 0
    }

    /**
     * Any exception counts as not running; only HTTP 200 from the health path counts as running.
     */
    private fun parseRunning() = runCatching {
        val health = RuntimeEnvironment.getApplication().getString(R.string.parse_server_url) + "health"
        (URL(health).openConnection() as HttpURLConnection).responseCode == 200
    }.getOrDefault(false)

    @Test
    fun start() {
        // The script is started only when nothing answers, and startedParse records that, so the
        // finally block stops only a server this run started.
        val startedParse = !parseRunning() && parse("start")
        val graphql = GraphqlStubServer.start(4000)
        val ads = AdsServer(4001).start()
        try {
            val main = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            val email = "ana${System.currentTimeMillis()}@example.com"
            // Both walks use the same email, and the timestamp keeps it new on each run.
            follow(main) { signUp(it, email) }
            println("== (stored session cleared: the app is started again)")
            // Clearing the stored session makes MainActivity route to login again, so the second
            // walk signs in.
            UserSharePreferences.currentUser.clear()
            follow(main) { signIn(it, email) }
        } finally {
            // The servers are stopped even if a walk throws.
            ads.stop()
            graphql.stop()
            if (startedParse) parse("stop")
        }
    }
}
