/*
 * Covers several conversation list screens, their search, the app-of-the-day and rate-us rows, and
 * clearing and hiding a conversation. It runs against one GraphQL stub server per class, with
 * Parse running too. luisWithConversationsFrom builds every test's starting data: Luis on the
 * server, one conversation from each named writer holding Hola, and a Parse user and UserInfo for
 * him. rows, row, views and latestDialogView find the list rows and dialog widgets the tests act
 * on. After each test OldAppData is flushed and Parse reset.
 */
package com.fenranex.onlinedating.views

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.backend.type.ProfileSettingsGender
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.OldAppData
import com.fenranex.onlinedating.base.cloud.MessageController
import com.fenranex.onlinedating.base.local.LocalConversationController
import com.fenranex.onlinedating.models.NormalConversation
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.models.room.RoomConversation
import com.fenranex.onlinedating.models.room.RoomMessage
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.ads.AppOfTheDayActivity
import com.fenranex.onlinedating.views.conversation.find.FindConversationActivity
import com.fenranex.onlinedating.views.conversation.list.ConversationsListActivity
import com.fenranex.onlinedating.views.conversation.list.reactive.NewConversationsListActivity
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.onlinedating.views.conversation.online.list.ConversationsListOnlineActivity
import com.parse.ParseTestReset
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.graphql.GraphqlStubServer
import com.fenranex.onlinedating.models.User

/** Conversation lists that also read the member's Parse UserInfo: they need the Parse stand-in running. */
@RunWith(RobolectricTestRunner::class)
class ConversationListScreensTest {
    /**
     * Started once before the first test and stopped after the last, so every test here shares one
     * server.
     */
    companion object {
        lateinit var server: GraphqlStubServer

        @BeforeClass @JvmStatic fun start() { server = GraphqlStubServer.start(4000) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * The GraphQL server is not reset between tests; only OldAppData and Parse are cleared.
     */
    @After fun tearDown() {
        OldAppData.instance.flush()
        ParseTestReset.reset()
    }

    /** Luis, logged in on the GraphQL and the Parse backend, with one conversation from each writer. */
    private fun luisWithConversationsFrom(vararg writers: String): Pair<StandInUser, List<String>> {
        val luis = signUpOn(server, "Luis", ProfileSettingsGender.Male)
        // Each writer signs up, opens a conversation with Luis and sends Hola; the ids come back
        // in writer order.
        val ids = writers.map { name ->
            val writer = signUpOn(server, name, ProfileSettingsGender.Female)
            runBlocking {
                writer.backend.conversation.createConversation(luis.userInfoId).id.also {
                    writer.backend.message.createTextMessage(it, "Hola", DateTime.now())
                }
            }
        }
        // Luis becomes the app's current user for the screens built afterwards.
        UserSharePreferences.currentUser.session = luis.session
        val member = User().apply { username = "luis${UUID.randomUUID()}"; setPassword("secret1"); displayName = "Luis" }
        member.signUp()
        // The UserInfo links the Parse user to the app's portal, read blockingly from Application.
        UserInfo().apply { put(UserInfo.FIELD_USER, member); put(UserInfo.FIELD_PORTAL, Application.instance.portalAsync.blockingGet()); save() }
        // Blocks until the UserInfo is fetched, so the data is loaded before any screen is built.
        member.getUserInfoAsync(true).blockingGet()
        return luis to ids
    }

    /**
     * Only the rows the RecyclerView has laid out, which can be fewer than its adapter's items.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Matches the first row whose title starts with the given text. It returns null while no such
     * row is laid out, which the waits rely on.
     */
    private fun row(list: RecyclerView, title: String) = rows(list).firstOrNull { it.findViewById<TextView>(R.id.titleTextView)?.text?.startsWith(title) == true }

    /**
     * Depth-first: the view itself comes first, then each child's subtree in child order.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * First view of type T anywhere in the latest dialog's window; first() throws if the dialog
     * holds none.
     */
    private inline fun <reified T : View> latestDialogView() = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<T>().first()

    @Test
    fun theOtherListScreensShowTheConversationAndTheirSearchFindsIt() {
        luisWithConversationsFrom("Ana")
        // Each screen is built fresh and must list Ana's conversation.
        for (screen in listOf(ConversationsListActivity::class.java, NewConversationsListActivity::class.java, ConversationsListOnlineActivity::class.java)) {
            val list = Robolectric.buildActivity(screen).setup().get()
            waitFor { row(list.findViewById(R.id.recyclerView), "Ana") != null }
            // The online list is only checked for the row; the search step is skipped for it.
            if (screen == ConversationsListOnlineActivity::class.java) continue
            shadowOf(list).clickMenuItem(R.id.action_search)
            // Robolectric does not launch started activities, so the search screen is built from
            // the captured intent and must find Ana too.
            val find = Robolectric.buildActivity(FindConversationActivity::class.java, waitStarted(list, FindConversationActivity::class.java)).setup().get()
            waitFor { row(find.findViewById(R.id.recyclerView), "Ana") != null }
        }
    }

    @Test
    fun theAppOfTheDayRowOpensThePromotion() {
        luisWithConversationsFrom("Ana")
        val list = Robolectric.buildActivity(ConversationsListOfflineActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The promotion row is found by its title, the app_of_the_day string, with the same prefix
        // match as writer rows.
        waitFor { row(rows, list.getString(R.string.app_of_the_day)) != null }
        row(rows, list.getString(R.string.app_of_the_day))!!.findViewById<View>(R.id.containerLinearLayout).performClick()
        waitStarted(list, AppOfTheDayActivity::class.java)
    }

    @Test
    fun theRateUsRowSendsLowRatingFeedbackToTheServer() {
        // Five writers give the list five conversations before the test looks for the rate-us row.
        luisWithConversationsFrom("Ana", "Bea", "Carla", "Dora", "Elena")
        val list = Robolectric.buildActivity(ConversationsListOfflineActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The first laid-out row that contains the rate button, or null once none does.
        fun rateUs() = rows(rows).firstNotNullOfOrNull { it.findViewById<View>(R.id.rateButtonRelativeLayout) }
        waitFor { rateUs() != null }

        rateUs()!!.performClick()
        val stars = latestDialogView<RatingBar>()
        // The listener is called directly with 2 stars and fromUser true, as a touch on the bar
        // would.
        stars.onRatingBarChangeListener.onRatingChanged(stars, 2f, true)
        latestDialogView<EditText>().setText("Más gente cerca")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The typed text must reach the server's stored feedback as a body, then a thanks toast
        // shows and the rate-us row leaves the list.
        waitFor { server.store().feedback().any { it["body"] == "Más gente cerca" } }
        assertEquals(list.getString(R.string.thanks_for_your_feedback), ShadowToast.getTextOfLatestToast())
        waitFor { rateUs() == null }
    }

    @Test
    fun clearingThenHidingAConversationEmptiesItHereAndOnTheServer() {
        val (luis, ids) = luisWithConversationsFrom("Ana")
        val id = ids.single()
        // Runs a Single on the io scheduler and blocks for its value, keeping the blocking work
        // off the test thread.
        fun <T : Any> Single<T>.io(): T = subscribeOn(Schedulers.io()).blockingGet()
        // Fetches the conversation's messages from the server and writes them into Room.
        fun storeMessages() = RoomMessage.updateMessages(MessageController.find(id, true, null, null).io()).subscribeOn(Schedulers.io()).blockingAwait()
        // Conversations and their messages are pulled in first, so there is local data for the
        // clear to remove.
        LocalConversationController.findNewConversations().io()
        storeMessages()

        // Clearing must leave an empty subtitle, no local messages in the first page of 10, and
        // none on the server.
        assertEquals("", NormalConversation.clearMessagesFromServerAndLocalAsync(id).io().subtitle)
        assertTrue(RoomMessage.findSingle(id, 10, 0).io().isEmpty())
        assertTrue(runBlocking { luis.backend.message.messages(id, false, null, 10) }.isEmpty())

        // A fresh message is stored before hiding, so the hide has local messages to remove as
        // well.
        runBlocking { luis.backend.message.createTextMessage(id, "Adiós", DateTime.now()) }
        storeMessages()
        NormalConversation.hide(id).io()
        // Hiding removes the local conversation at once. Its messages are waited for, as that may
        // finish later. The conversation must also leave Luis's server list.
        assertTrue(RoomConversation.findSingle(id).io().isEmpty())
        waitFor { RoomMessage.findSingle(id, 10, 0).io().isEmpty() }
        assertTrue(runBlocking { luis.backend.conversation.conversations(true, null) }.none { it.id == id })
    }
}
