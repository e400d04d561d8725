/*
 * Feeds the app's Firebase messaging service intents shaped like Firebase data messages under
 * Robolectric, then checks what it posts to the notification manager, writes locally and enqueues.
 * One GraphQL stub server serves the whole class and provides the accounts and conversations.
 * Parse objects are saved next to them and reset after each test. push builds and delivers an
 * intent, posted reads a notification back from the shadow NotificationManager, and
 * pushAndWaitForMe waits until a push has loaded the current user, so a push that posts nothing is
 * known to be handled. The last test opens the notifications list from the home screen's bottom
 * bar instead of pushing.
 */
package com.fenranex.onlinedating.notification

import android.app.Notification
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.controller.UpdateMobileNotificationSettingsData
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.libs.SharedPreferencesHelper
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.models.room.RoomMessage
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.notification.external.firebase.AppFirebaseMessagingService
import com.fenranex.onlinedating.notification.external.firebase.ParseInstallationTokenWorker
import com.fenranex.onlinedating.views.StandInUser
import com.fenranex.onlinedating.views.home.sections.HomeSectionsActivity
import com.fenranex.onlinedating.views.notification.tabs.NotificationsTabsActivity
import com.fenranex.onlinedating.views.signUpOn
import com.fenranex.onlinedating.views.waitFor
import com.fenranex.onlinedating.views.waitStarted
import com.parse.ParseTestReset
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.After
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
import com.fenranex.onlinedating.models.Notification as ParseNotification

/** Pushes handed to the app's Firebase messaging service as Firebase does; the notifications screen needs Parse. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {
    /**
     * The server starts once before the first test and stops after the last, so all tests in the
     * class share it.
     */
    companion object {
        lateinit var server: GraphqlStubServer

        @BeforeClass @JvmStatic fun start() { server = GraphqlStubServer.start(4000) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Only Parse data is reset between tests; the GraphQL server keeps running across them.
     */
    @After fun tearDown() = ParseTestReset.reset()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Takes the server URL up to /graphql and appends /missing.jpg, so every photo URL in a
     * payload points at the stub server.
     */
    private val photoUrl get() = "${server.url().substringBefore("/graphql")}/missing.jpg"

    /**
     * A fresh service is built and created through Robolectric for each push, so its onCreate runs
     * before handleIntent.
     */
    private fun service() = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()

    /** A data message: every value a string, objects as JSON text. */
    private fun push(vararg data: Pair<String, Any>) {
        // The RECEIVE action marks the intent as a Firebase message, and each push gets its own
        // random message id.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", UUID.randomUUID().toString())
        // Each value is put as its toString, so numbers become digits and a JSONObject becomes
        // JSON text, as in a real data payload.
        data.forEach { (key, value) -> intent.putExtra(key, value.toString()) }
        // handleIntent is called directly, yet the tests still wait afterwards, since the work a
        // push starts can finish later.
        service().handleIntent(intent)
    }

    /** Title, text (or the expanded title and text of a message) of the posted notification, null if none. */
    private fun posted(id: Int): List<String?>? =
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(id)?.extras?.let { extras ->
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT, Notification.EXTRA_TITLE_BIG).map { extras.getCharSequence(it)?.toString() }
        }

    /**
     * runBlocking bridges to the suspending backend client; the third settings flag is always
     * passed as true here.
     */
    private fun switchNotifications(user: StandInUser, messages: Boolean, visits: Boolean) = runBlocking {
        user.backend.mobileNotificationSettings.updateMobileNotificationSettings(UpdateMobileNotificationSettingsData(messages, visits, true))
    }

    /** Pushes and waits until the push has loaded the user (it stores their UserInfo id). */
    private fun pushAndWaitForMe(vararg data: Pair<String, Any>) {
        // Cleared first so the wait below sees an id written by this push and not one left from an
        // earlier push.
        UserSharePreferences.currentUser.userInfoId = null
        push(*data)
        // Without this wait, a push expected to post nothing could still be in flight when the
        // test switches notifications back on.
        waitFor { UserSharePreferences.currentUser.userInfoId != null }
    }

    @Test
    fun messageAndVisitPushesPostTheServersMessageAndTheVisitorAndNothingWhileSwitchedOffAndTheMessageIsSynced() {
        val luis = signUpOn(server, "Luis", ProfileSettingsGender.Male)
        val ana = signUpOn(server, "Ana", ProfileSettingsGender.Female)
        val (conversationId, messageId) = runBlocking {
            val conversation = ana.backend.conversation.createConversation(luis.userInfoId)
            conversation.id to ana.backend.message.createTextMessage(conversation.id, "Hola", DateTime.now()).id
        }
        // Pushes are handled for whoever is the app's current user, here Luis.
        UserSharePreferences.currentUser.session = luis.session
        // A random username keeps this Parse signUp distinct from any other in the run.
        val parseUser = User().apply { username = "luis${UUID.randomUUID()}"; setPassword("secret1"); signUp() }
        UserInfo().apply { put(UserInfo.FIELD_USER, parseUser); put(UserInfo.FIELD_PORTAL, Application.instance.portalAsync.blockingGet()); save() } // the sync reads it
        // Both payload builders differ only in displayName, so the name shows which round a posted
        // notification came from.
        fun message(name: String) = arrayOf("type" to "newMessage", "conversationId" to conversationId, "messageId" to messageId,
            "extras" to JSONObject().put("displayName", name).put("profilePhotoUrl", photoUrl).put("messageType", "text").put("body", "Hola"))
        fun visit(name: String) = arrayOf("type" to "newProfileVisit", "extras" to JSONObject().put("displayName", name).put("profilePhotoUrl", photoUrl))

        // With both switches off, these two pushes must be handled and post nothing; waiting for
        // the user to load proves they ran before the switch-on.
        switchNotifications(luis, messages = false, visits = false)
        pushAndWaitForMe(*message("Nadie"))
        pushAndWaitForMe(*visit("Nadie"))
        switchNotifications(luis, messages = true, visits = true)
        push(*message("Ana"))
        push(*visit("Ana"))
        // Each poll first asserts that neither id shows Nadie, so a notification from the
        // switched-off round fails the test rather than being overwritten. Only then does it wait
        // for both ids.
        waitFor {
            assertTrue(listOf(1005, 1008).none { posted(it)?.any { text -> text?.contains("Nadie") == true } == true })
            posted(1005) != null && posted(1008) != null
        }
        // The message notification has no title, the body as its text and the sender's name as the
        // expanded title.
        assertEquals(listOf(null, "Hola", "Ana"), posted(1005))
        // The push also syncs the message into Room: the page read with findSingle(conversationId,
        // 10, 0) must hold exactly the pushed messageId.
        waitFor { RoomMessage.findSingle(conversationId, 10, 0).subscribeOn(Schedulers.io()).blockingGet().map { it.messageId } == listOf(messageId) }
        // The visit notification carries title and text but no expanded title.
        assertEquals(listOf("Nueva visita a tu perfil", "Ana ha visitado tu perfil", null), posted(1008))
    }

    @Test
    fun everyOtherPushTypePostsItsNotification() {
        UserSharePreferences.currentUser.session = signUpOn(server, "Luis", ProfileSettingsGender.Male).session
        // Unlike the message and visit pushes, these payloads carry the sender as top-level keys,
        // spread in from byAna.
        val byAna = arrayOf("profilePhotoUrl" to photoUrl, "displayName" to "Ana")
        push("type" to "newMatch", "userId" to "user-7", "extras" to JSONObject().put("profilePhotoUrl", photoUrl))
        push("type" to "newLikedMe", "extras" to JSONObject().put("profilePhotoUrl", photoUrl).put("unseenLikedMeCount", 3))
        push("type" to "newMatchReminder", "userId" to "user-7", "usersCount" to 0)
        push("type" to "newLike", "feedPostId" to "post-1", "feedPostType" to "photo", *byAna)
        push("type" to "newFollower", *byAna)
        push("type" to "newFollowingFeedPost", "feedPostId" to "post-1", "feedPostType" to "photo", *byAna)
        push("type" to "newUsersNearYouNow")
        // requestCode 1020 equals the id under which the news notification is expected below.
        push("type" to "news", "title" to "Novedad", "body" to "Ya puedes enviar vídeos", "imageUrl" to photoUrl, "requestCode" to 1020)
        // Keys are the notification ids the pushes post under; values are the expected title and
        // text, because take(2) below drops the expanded title.
        val expected = mapOf(
            1009 to listOf("Nueva coincidencia", "Tienes una nueva coincidencia"),
            1014 to listOf("Tienes nuevos me gusta", "A 3 personas les gustas, toca aquí para encontrar más coincidencias"),
            1010 to listOf("Tienes nuevos me gusta", "A 1 personas les gustas, toca aquí para encontrar más coincidencias"),
            1013 to listOf("Nuevo me gusta", "A Ana le gusta tu publicación"),
            1012 to listOf("Tienes un nuevo seguidor", "Ana te está siguiendo"),
            1011 to listOf("Nueva publicación", "Ana ha publicado algo nuevo"),
            1015 to listOf("Hay usuarios cerca de ti ahora", "Envíales un mensaje"),
            1020 to listOf("Novedad", "Ya puedes enviar vídeos"))
        // Waits until all eight ids are posted. It then compares in one map, so a failure shows
        // every mismatch at once.
        waitFor { expected.keys.all { posted(it) != null } }
        assertEquals(expected, expected.mapValues { posted(it.key)!!.take(2) })
        val match = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(1009)
        // The saved intent of the notification's PendingIntent is what a tap would send, and it
        // must carry the push's type and userId.
        val tap = shadowOf(match.contentIntent).savedIntent
        assertEquals(listOf("newMatch", "user-7"), listOf(tap.getStringExtra("type"), tap.getStringExtra("userId")))
    }

    @Test
    fun aNewTokenIsKeptAndEnqueuesTheInstallationTokenWorker() {
        // WorkManager is initialized with a default configuration before the service tries to
        // enqueue work.
        WorkManager.initialize(app, Configuration.Builder().build())
        // A NEW_TOKEN intent routes the token to the service's new-token handling.
        service().handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))
        assertEquals("token-1", SharedPreferencesHelper.instance.fcmPushToken)
        // single() also asserts that exactly one work item exists under the unique name.
        // WorkManager tags each request with its worker's class name, which is what is checked.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(ParseInstallationTokenWorker.TAG).get()
        assertTrue(work.single().tags.contains(ParseInstallationTokenWorker::class.java.name))
    }

    @Test
    fun theHomeNotificationsTabOpensTheListWithAProfileVisitFromParse() {
        UserSharePreferences.currentUser.session = signUpOn(server, "Luis", ProfileSettingsGender.Male).session
        // Eight random characters keep usernames unique and also end up in the display name the
        // row must show.
        val id = UUID.randomUUID().toString().take(8)
        fun member(name: String) = User().apply { username = "$name$id"; setPassword("secret1"); displayName = "$name $id"; signUp() }
        val visitor = member("Ana")
        val me = member("Luis")
        // A profile-visit record targeting me from visitor, stamped now, is what the list loads
        // from Parse.
        ParseNotification().apply {
            put(ParseNotification.FIELD_TYPE, ParseNotification.TYPE_NEW_PROFILE_VISITED)
            put(ParseNotification.FIELD_TARGET, me); put(ParseNotification.FIELD_USER, visitor)
            put(ParseNotification.FIELD_LAST_UPDATED_AT, Date())
        }.save()

        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        // The fourth child of the bottom bar is the notifications tab.
        home.findViewById<ViewGroup>(R.id.bottomBarView).getChildAt(3).performClick()
        // Robolectric does not launch started activities, so the captured intent is used to build
        // the notifications screen by hand.
        val intent = waitStarted(home, NotificationsTabsActivity::class.java)
        val rows = Robolectric.buildActivity(NotificationsTabsActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // The row's title must read the visitor's display name followed by ha visitado tu perfil.
        waitFor {
            (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.title_text_view)?.text?.toString() == "Ana $id ha visitado tu perfil" }
        }
    }
}
