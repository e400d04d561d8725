/*
 * Tests the email sign-up and sign-in screens of EmailLoginActivity against a GraphQL stub server
 * on port 4000 that is shared by the class. Each test gets its own activity, built when JUnit
 * creates the test instance, which happens after the @BeforeClass server start. The tests fill the
 * fragments' fields, click through the dialogs, and then wait until MainActivity has been started
 * with the cameFromLogin flag. Sign-up results are checked on the server through a BackendApp
 * client that uses the session token the app stored.
 */
package com.fenranex.onlinedating.views.user.login.email

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.controller.SignUpWithEmailAndPasswordData
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.cloud.AuthController
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.MainActivity
import com.fenranex.onlinedating.views.mediapicker.MediaPickerBottomSheetDialogFragment.MediaPickerCallback
import com.fenranex.onlinedating.views.user.login.email.fragments.EmailLoginFragment
import com.fenranex.onlinedating.views.user.login.email.fragments.EmailSignUpFragment
import com.fenranex.onlinedating.views.waitFor
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.graphql.GraphqlStubServer

@RunWith(RobolectricTestRunner::class)
class EmailLoginActivityTest {
    companion object {
        lateinit var server: GraphqlStubServer

        /**
         * The server starts once on port 4000, with no retry loop, before any test instance, and
         * so before any activity, exists.
         */
        @BeforeClass @JvmStatic fun start() { server = GraphqlStubServer.start(4000) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Built when JUnit creates the test instance, once per test, so each test starts on a fresh
     * screen.
     */
    private val activity = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()

    /**
     * Returns the view of the first fragment of type T; requireView throws if that fragment has no
     * view yet.
     */
    private inline fun <reified T : Fragment> page() = activity.supportFragmentManager.fragments.first { it is T }.requireView()

    private fun View.fill(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Collects the text of every TextView under the window, including EditTexts and Buttons, since
     * they are TextView subclasses; used to find messages wherever they appear.
     */
    private fun texts(view: View = activity.window.decorView): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * peekNextStartedActivity leaves the intent in the queue, so polling this does not use it up;
     * the extra must also be true, not just the class must match.
     */
    private fun mainStarted() = shadowOf(activity).peekNextStartedActivity()?.takeIf {
        it.component?.className == MainActivity::class.java.name && it.getBooleanExtra("cameFromLogin", false)
    } != null

    @Test
    fun signUpWithPhotoCreatesTheAccountAndMakesThePhotoItsProfilePhoto() {
        val fragment = activity.supportFragmentManager.fragments.first { it is EmailSignUpFragment }
        val png = File(activity.cacheDir, "photo.png").also { ImageIO.write(BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", it) }
        // Reads the fragment's private mediaPickerCallback by reflection and calls it as if the
        // user had picked the image, so no picker UI runs.
        val picked = EmailSignUpFragment::class.java.getDeclaredField("mediaPickerCallback").apply { isAccessible = true }
        (picked.get(fragment) as MediaPickerCallback).onSingleImageSelected(png)
        val page = page<EmailSignUpFragment>()
        page.fill(R.id.nameEditText, "Ana")
        page.fill(R.id.lastNameEditText, "Ruiz")
        // nanoTime makes the email unique, so repeated sign-ups on the shared server never
        // collide.
        page.fill(R.id.emailEditText, "ana${System.nanoTime()}@example.com")
        page.fill(R.id.passwordEditText, "secret1")
        page.findViewById<View>(R.id.birthdayButton).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.maleRadioButton).performClick()
        page.findViewById<View>(R.id.createAccountButton).performClick()
        // Idles the main looper so the confirmation dialog that follows the create click is
        // showing before the test clicks its positive button.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { mainStarted() }
        // The app stored this session on sign-up, so the client below acts as the new member.
        val token = UserSharePreferences.currentUser.session!!.sessionToken
        val backend = BackendApp(GraphqlClientManager(server.url(), "test", { token }, { null }, { null }))
        runBlocking {
            val photos = backend.photo.profilePhotos(0)
            assertEquals(1, photos.size)
            assertEquals(photos[0].id, backend.discoveryUser.myDiscoveryUser().profilePhoto.id)
            // The 1200x900 upload is stored as 800x600: it is scaled down and keeps the same 4:3
            // ratio.
            assertEquals(listOf(800, 600), ImageIO.read(URL(photos[0].original.url)).let { listOf(it.width, it.height) })
            // The male radio button picked in the form is reflected in the member's profile on the
            // server.
            assertTrue(backend.me.me().isMale)
        }
    }

    @Test
    fun signInRefusesAWrongPasswordThenSignsIn() {
        val mail = "eva${System.nanoTime()}@example.com"
        // The account is created through AuthController before any UI work, so only the sign-in
        // path is exercised on screen.
        AuthController.signUpWithEmailAndPassword(SignUpWithEmailAndPasswordData(
            mail, "secret1", "Eva", "Gil", DateTime(1990, 2, 1, 0, 0), ProfileSettingsGender.Female)).blockingGet()
        val page = page<EmailLoginFragment>()
        page.fill(R.id.emailEditText, mail)
        page.fill(R.id.passwordEditText, "wrong")
        page.findViewById<View>(R.id.signInButton).performClick()
        // The wrong password shows the wrong_credentials message somewhere on screen, and no
        // session is stored.
        waitFor { activity.getString(R.string.wrong_credentials) in texts() }
        assertNull(UserSharePreferences.currentUser.session)

        page.fill(R.id.passwordEditText, "secret1")
        page.findViewById<View>(R.id.signInButton).performClick()
        waitFor { mainStarted() }
        assertTrue(UserSharePreferences.currentUser.isLogged)
        // Once signed in, the most recent dialog has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun signInChecksItsFieldsInOrder() {
        val page = page<EmailLoginFragment>()
        // The cases follow the screen's order of checks: an empty email, then a malformed email,
        // then a password that is only a space. Each case waits for its own message.
        for ((email, password, message) in listOf(
            Triple("", "secret1", R.string.enter_your_email),
            Triple("not-an-email", "secret1", R.string.invalid_email),
            Triple("eva@example.com", " ", R.string.enter_your_password))) {
            page.fill(R.id.emailEditText, email)
            page.fill(R.id.passwordEditText, password)
            page.findViewById<View>(R.id.signInButton).performClick()
            waitFor { activity.getString(message) in texts() }
        }
        // None of the refused attempts started any activity.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}
