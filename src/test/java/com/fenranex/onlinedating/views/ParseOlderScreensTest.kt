/*
 * Robolectric tests of the older Parse-backed screens: fragments hosted in a bare BaseActivity,
 * hand-assembled views, the rate-us and exit dialogs, and Facebook login. Members are created
 * through Parse sign-up plus a saved UserInfo on the app's portal. Each name carries this
 * instance's random suffix, so tests can pick out their own rows among older data. Assertions poll
 * the flattened view tree or a Parse query until the expected text or record appears. After every
 * test the old app data is flushed and Parse is reset.
 */
package com.fenranex.onlinedating.views

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.backend.type.ProfileSettingsGender
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.login.FacebookLoginResult
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.OldAppData
import com.fenranex.onlinedating.libs.fivestars.ExitFiveStars
import com.fenranex.onlinedating.models.Conversation
import com.fenranex.onlinedating.models.Portal
import com.fenranex.onlinedating.models.Report
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.views.conversation.list.ConversationsListActivity
import com.fenranex.onlinedating.views.home.sections.fragments.DiscoveryFragment
import com.fenranex.onlinedating.views.home.tabs.HomeTabsToolbar
import com.fenranex.onlinedating.views.home.tabs.UsersOnlineView
import com.fenranex.onlinedating.views.home.tabs.fragments.ConversationsListTabFragment
import com.fenranex.onlinedating.views.home.tabs.fragments.UsersListTabFragment
import com.fenranex.onlinedating.views.user.login.LoginActivity
import com.fenranex.onlinedating.views.user.profile.ProfileActivity
import com.parse.ParseTestReset
import com.parse.ParseUser
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.Date
import java.util.UUID
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The older Parse screens and views, hosted as their fragment or view is created, against the parse-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ParseOlderScreensTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own eight-character suffix.
     */
    private val id = UUID.randomUUID().toString().take(8)

    @After fun tearDown() {
        OldAppData.instance.flush()
        ParseTestReset.reset()
    }

    /**
     * Pre-order list of the view and all its descendants, root first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Visible TextViews only, which includes buttons and edit fields since they extend TextView.
     */
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    /**
     * Blocks the calling thread until the portal is available.
     */
    private fun portal(): Portal = Application.instance.portalAsync.blockingGet()

    /** Signs up (and so logs in) a discoverable, online member with a UserInfo on the seeded portal. */
    private fun member(name: String, gender: String = "male", vararg fields: Pair<String, Any>): UserInfo {
        // signUp leaves this new user as the logged-in Parse user, so the most recently created
        // member is the current one.
        val user = User().apply { username = "$name$id"; setPassword("secret1"); displayName = "$name $id" }
        user.signUp()
        return UserInfo().apply {
            put(UserInfo.FIELD_USER, user); put(UserInfo.FIELD_PORTAL, portal()); put(UserInfo.FIELD_ONLINE, true)
            put(UserInfo.FIELD_GENDER, gender); put(UserInfo.FIELD_SETTINGS_DISCOVERY_ENABLE, true)
            put(UserInfo.FIELD_SETTINGS_DISCOVERY_SHOW_MEN, true); put(UserInfo.FIELD_SETTINGS_DISCOVERY_SHOW_WOMEN, true)
            put(UserInfo.FIELD_LAST_ACTIVE_AT, Date())
            // Extra fields are put after the defaults, so they override any default with the same
            // key.
            fields.forEach { (key, value) -> put(key, value) }
            save()
        }
    }

    private fun host(): BaseActivity =
        Robolectric.buildActivity(BaseActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()

    private fun hosting(fragment: Fragment): View =
        host().apply { supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow() }.window.decorView

    /** Rates 2 stars in the rate-us dialog on screen and sends [feedback] in the dialog that follows. */
    private fun rateLowAndSend(feedback: String) {
        val bar = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<RatingBar>().single()
        // Calls the listener directly with 2 stars and fromUser true; the feedback dialog it opens
        // becomes the latest dialog.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 2f, true)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        views(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText(feedback)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitForFeedbackReport(body: String) {
        var saved = false
        waitFor("feedback report") {
            // Each poll starts a new query whose callback sets saved once a feedback report with
            // this body exists.
            Report.findAll(0, Report.TYPE_FEEDBACK) { reports, _ -> saved = reports?.any { it.body == body } == true }
            // Sleeps briefly and idles the main looper so a callback delivered there can run
            // before saved is read.
            Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle()
            saved
        }
    }

    @Test
    fun discoveryFragmentShowsTheDiscoverableMembersToAVisitor() {
        member("Max")
        // Logging out after creating Max makes the fragment load as a visitor.
        ParseUser.logOut()
        val screen = hosting(DiscoveryFragment.newInstance())
        waitFor("Max listed") { texts(screen).any { it.startsWith("Max $id") } }
    }

    @Test
    fun usersTabShowsTheOtherDiscoverableMembersToAMember() {
        member("Eva", "female")
        // Leo, created last, is the logged-in member, so only Eva should appear and Leo must not
        // list himself.
        member("Leo")
        val screen = hosting(UsersListTabFragment.newInstance())
        waitFor("Eva listed") { texts(screen).any { it.startsWith("Eva $id") } }
        assertTrue(texts(screen).none { it.startsWith("Leo $id") })
    }

    @Test
    fun conversationsTabListsTheMembersConversationsWithTheirPartner() {
        val partner = member("Eva", "female").user
        // Leo is created second and so is logged in; the conversation below is his with Eva.
        val me = member("Leo").user
        Conversation().apply {
            put(Conversation.FIELD_TYPE, Conversation.TYPE_NORMAL); put(Conversation.FIELD_MESSAGES_COUNT, 1)
            put(Conversation.FIELD_PORTAL, portal()); put(Conversation.FIELD_USERS, listOf(me, partner))
            put(Conversation.FIELD_LAST_MESSAGE_RECEIVED_AT, Date()); save()
        }
        val screen = hosting(ConversationsListTabFragment.newInstance())
        waitFor("conversation with Eva listed") { "Eva $id" in texts(screen) }
    }

    @Test
    fun usersOnlineBarShowsTheOnlineCountFromTheCloudFunction() {
        member("Ana", "female")
        val activity = host()
        // The hand-built views carry the ids the online bar looks up; the status view starts
        // hidden so its becoming visible can be checked.
        val status = View(activity).apply { id = R.id.users_online_count_status_view; visibility = View.GONE }
        val count = TextView(activity).apply { id = R.id.users_online_count_text_view }
        val bar = RelativeLayout(activity).apply { id = R.id.users_online_count_relative_layout; addView(count); addView(status) }
        activity.setContentView(FrameLayout(activity).apply { addView(bar) })
        UsersOnlineView(activity).show()
        waitFor("online count") { count.text.isNotEmpty() }
        // The first word of the text is taken as the count, so either the one-member or the
        // counted message matches.
        val n = count.text.toString().substringBefore(" ")
        assertTrue(count.text.toString() in listOf(activity.getString(R.string.one_member_is_online),
            activity.getString(R.string.number_members_online_now).replace("{number}", n)))
        // The bar must be tagged "UsersOnline" and the status indicator made visible.
        assertEquals(listOf("UsersOnline", View.VISIBLE), listOf(bar.tag, status.visibility))
    }

    @Test
    fun homeTabsToolbarShowsTheConversationAndNotificationBadges() {
        val activity = host()
        // A toolbar menu holding just the two items whose action views show the badges.
        val menu = Toolbar(activity).menu.apply {
            add(0, R.id.action_conversations, 0, "c"); add(0, R.id.action_notifications, 0, "n")
        }
        HomeTabsToolbar(activity).apply { onCreateOptionsMenu(menu); setConversationBadgeCount(3) }
        fun badge(item: Int) = texts(menu.findItem(item).actionView!!).filter { it.isNotEmpty() }
        // Only the conversations badge reads "3"; the notifications badge shows no non-empty text.
        assertEquals(listOf(listOf("3"), emptyList<String>()), listOf(badge(R.id.action_conversations), badge(R.id.action_notifications)))
    }

    @Test
    fun rateUsRowOfTheConversationListSavesTheLowRatingFeedbackAsAParseReport() {
        member("Ana", "female", UserInfo.FIELD_MATCHES_COUNT to 2)
        // Sets the static userInfo field of User to null by reflection; a null receiver writes the
        // static field.
        User::class.java.getDeclaredField("userInfo").apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(ConversationsListActivity::class.java).setup().get()
        waitFor("rate-us row") { activity.findViewById<View>(R.id.rateButtonRelativeLayout) != null }
        activity.findViewById<View>(R.id.rateButtonRelativeLayout).performClick()
        rateLowAndSend("lista $id")
        // The low rating with feedback must end with the thanks toast before the report is checked
        // on the server.
        assertEquals(activity.getString(R.string.thanks_for_your_feedback), ShadowToast.getTextOfLatestToast())
        waitForFeedbackReport("lista $id")
    }

    @Test
    fun exitDialogSavesTheLowRatingFeedbackAndExits() {
        var exited = false
        // The callback only flips the flag, so waiting on it shows the dialog finished the exit
        // path.
        ExitFiveStars.showExitDialog(host()) { exited = true }
        rateLowAndSend("salida $id")
        waitFor("exit") { exited }
        waitForFeedbackReport("salida $id")
    }

    /** Stands in for Facebook's Graph API, which is not reachable here: every request answers with one profile. */
    @Implements(GraphRequest::class)
    class GraphStandIn {
        /**
         * The GraphRequest instance being shadowed, whose callback receives the answer.
         */
        @RealObject private lateinit var request: GraphRequest

        @Implementation fun executeAsync(): GraphRequestAsyncTask? {
            // Answers synchronously on the calling thread with the JSON in profile and returns no
            // task.
            request.callback?.onCompleted(GraphResponse(request, null, "", JSONObject(profile)))
            return null
        }

        /**
         * Static, so the test sets it before login and the shadow reads it when a request runs.
         */
        companion object { var profile = "{}" }
    }

    @Test
    @Config(shadows = [GraphStandIn::class], instrumentedPackages = ["com.facebook.GraphRequest"])
    fun facebookLoginSignsInToParseAndCreatesTheUserFromTheFacebookProfile() {
        // A 120x90 JPEG whose bytes serve both as the Facebook picture and as Eva's photo.
        val picture = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        // Port 0 lets the system choose a free port, which the profile JSON reads back.
        val pictures = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/picture.jpg") { it.sendResponseHeaders(200, picture.size.toLong()); it.responseBody.use { out -> out.write(picture) } }
            start()
        }
        val server = startGraphqlStandIn()
        val eva = signUpOn(server, "Eva", ProfileSettingsGender.Female)
        // Eva gets a profile photo on the GraphQL server, and the pager check below looks for her
        // name.
        File.createTempFile("eva", ".jpg").apply { writeBytes(picture); deleteOnExit() }.let { runBlocking { eva.backend.photo.createProfilePhoto(it) {} } }
        GraphStandIn.profile = """{"id":"fb$id","email":"fb$id@example.com","name":"Ana $id","first_name":"Ana",
            "last_name":"Ruiz","gender":"female","age_range":{"min":21},
            "picture":{"data":{"url":"http://127.0.0.1:${pictures.address.port}/picture.jpg"}}}"""
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.facebookButton).performClick()
        // The Facebook button must start FacebookActivity for a result, which is answered below.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", started.intent.component!!.className)

        // A token valid for one hour (3,600,000 ms from now) carrying the same Facebook id as the
        // Graph profile.
        val token = AccessToken("token$id", activity.getString(R.string.facebook_app_id), "fb$id", listOf("public_profile", "email"),
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(System.currentTimeMillis() + 3_600_000), Date(), null)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, FacebookLoginResult.of(started.intent, token))
        // Login has finished once main is started.
        waitFor("main opened") { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }

        assertTrue(User.loggedUser!!.isLinked("facebook"))
        // Fetched again so the assertions see the fields saved on the server, not the local copy.
        val user = User.loggedUser!!.fetch() as User
        assertEquals(listOf("Ana $id", "fb$id@example.com"), listOf(user.displayName, user.email))
        // With the picture server stopped, the byte comparison below has to come from the photo
        // stored for the user.
        pictures.stop(0)

        val profile = Robolectric.buildActivity(ProfileActivity::class.java,
            Intent(activity, ProfileActivity::class.java).putExtra("userId", user.objectId)).setup().get()
        waitFor("profile card") { "Ana $id" in texts(profile.findViewById(R.id.profile_recycler_view)) }
        val photo = profile.profileUserInfo!!.user.profilePhoto!!
        // The stored photo keeps the 120x90 size and exactly the downloaded bytes.
        assertEquals(listOf(120, 90), listOf(photo.originalWidth, photo.originalHeight))
        assertArrayEquals(picture, photo.forceGetOriginal().data)

        val pager = pager(eva.userInfoId)
        // Polls the pager's view tree for a TextView reading exactly "Eva".
        waitFor("Eva's page") { views(pager.findViewById(R.id.viewPager)).any { it is TextView && it.text.toString() == "Eva" } }
        server.stop()
    }
}
