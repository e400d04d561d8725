/*
 * Covers the offline conversation list and the conversation screen end to end against a GraphQL
 * stub server started before and stopped after every test. conversationFromAnaToLuis signs both
 * users up, has Ana open a conversation with Hola and logs Luis in. Each test then builds a screen
 * with Robolectric, clicks or types, and waits until the screen, the server or Room shows the
 * result. The two paging tests scroll or pause and resume, then count what Room stores.
 */
package com.fenranex.onlinedating.views

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.backend.type.ProfileSettingsGender
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.models.room.RoomMessage
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.graphql.GraphqlStubServer

@RunWith(RobolectricTestRunner::class)
class ConversationsTest {
    /**
     * A new server is started before each test and stopped after it, unlike the class-wide server
     * in the other screen tests.
     */
    private lateinit var server: GraphqlStubServer

    @Before fun start() { server = GraphqlStubServer.start(4000) }
    @After fun stop() = server.stop()

    private fun signUp(name: String, gender: ProfileSettingsGender) = signUpOn(server, name, gender)

    /**
     * Collects that view's text from each laid-out row that has it; rows without it are skipped.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /**
     * The first laid-out row whose title starts with Ana, or null while none is shown.
     */
    private fun row(rows: RecyclerView) = (0 until rows.childCount).map { rows.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.titleTextView)?.text?.startsWith("Ana") == true }

    /** Ana wrote to Luis; Luis is logged in on the app. */
    private fun conversationFromAnaToLuis(): Triple<StandInUser, StandInUser, String> {
        val luis = signUp("Luis", ProfileSettingsGender.Male)
        val ana = signUp("Ana", ProfileSettingsGender.Female)
        val conversationId = runBlocking {
            ana.backend.conversation.createConversation(luis.userInfoId).id.also {
                ana.backend.message.createTextMessage(it, "Hola", DateTime.now())
            }
        }
        // Luis is made the app's current user only after Ana has written, so his screens load her
        // conversation.
        UserSharePreferences.currentUser.session = luis.session
        return Triple(luis, ana, conversationId)
    }

    @Test
    fun theListIsFilledFromTheServerWithItsUnreadCountAndATapOpensTheConversation() {
        val (_, _, conversationId) = conversationFromAnaToLuis()
        val list = Robolectric.buildActivity(ConversationsListOfflineActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { row(rows) != null }
        // Ana's single Hola is unread, so the row's count badge reads 1.
        assertEquals("1", row(rows)!!.findViewById<TextView>(R.id.unreadMessagesCountTextView).text.toString())
        row(rows)!!.findViewById<View>(R.id.containerLinearLayout).performClick()
        // The started ConversationActivity must receive the conversation id as its conversationId
        // extra.
        assertEquals(conversationId, waitStarted(list, ConversationActivity::class.java).getStringExtra("conversationId"))
    }

    @Test
    fun aLongPressClearsThenDeletesTheConversationOnTheServer() {
        val (luis, _, conversationId) = conversationFromAnaToLuis()
        val list = Robolectric.buildActivity(ConversationsListOfflineActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Long-presses the Ana row and picks option from the dialog's list. The main looper runs
        // so the confirm dialog appears, then it is confirmed.
        fun choose(option: Int) {
            waitFor { row(rows) != null }
            row(rows)!!.findViewById<View>(R.id.containerLinearLayout).performLongClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, option, 0)
            // Without idling, the confirm dialog would not yet be the latest dialog when its
            // button is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }

        // Option 0 clears: the server's messages must go, and Room's queue of pending conversation
        // changes must drain.
        choose(0)
        waitFor { runBlocking { luis.backend.message.messages(conversationId, false, null, 10) }.isEmpty() }
        waitFor { Single.fromCallable { Application.database.roomConversationQueueDao().findAll() }.subscribeOn(Schedulers.io()).blockingGet().isEmpty() }
        // Option 1 deletes: the conversation leaves Luis's server list and its row leaves the
        // screen.
        choose(1)
        waitFor { runBlocking { luis.backend.conversation.conversations(true, null) }.none { it.id == conversationId } }
        waitFor { row(rows) == null }
    }

    @Test
    fun theConversationShowsItsMessagesSendsATextAndIsMarkedRead() {
        val (luis, ana, conversationId) = conversationFromAnaToLuis()
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)
            .putExtra("conversationId", conversationId)
        val screen = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        val messages = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { messages.texts(R.id.bodyTextView).contains("Hola") }
        // Opening and showing the messages must mark the conversation read, bringing Luis's unread
        // count on the server to 0.
        waitFor { runBlocking { luis.backend.conversation.countUnreadConversations() } == 0 }

        screen.findViewById<EditText>(R.id.messageEditText).setText("Qué tal")
        screen.findViewById<View>(R.id.sendButton).performClick()
        // The sent text must reach the server, where Ana reads it, and then appear in the message
        // list.
        waitFor { runBlocking { ana.backend.message.messages(conversationId, false, null, 10) }.any { it.body == "Qué tal" } }
        waitFor { messages.texts(R.id.bodyTextView).contains("Qué tal") }
    }

    @Test
    fun openedForAUserWithoutAConversationItCreatesOne() {
        val luis = signUp("Luis", ProfileSettingsGender.Male)
        val ana = signUp("Ana", ProfileSettingsGender.Female)
        UserSharePreferences.currentUser.session = luis.session
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)
            .putExtra("userInfoId", ana.userInfoId)
        val screen = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        waitFor { screen.title?.startsWith("Ana") == true }

        screen.findViewById<EditText>(R.id.messageEditText).setText("Hola Ana")
        screen.findViewById<View>(R.id.sendButton).performClick()
        // Sending the first message creates the conversation, which Ana then counts as one unread.
        waitFor { runBlocking { ana.backend.conversation.countUnreadConversations() } == 1 }
    }

    @Test
    fun theListFetchesAnOlderPageAtItsLastRowAndNewerConversationsOnResume() {
        val luis = signUp("Luis", ProfileSettingsGender.Male)
        fun writeToLuis(name: String) = signUp(name, ProfileSettingsGender.Female).let { writer ->
            runBlocking { writer.backend.message.createTextMessage(writer.backend.conversation.createConversation(luis.userInfoId).id, "Hola", DateTime.now()) }
        }
        // 21 conversations, one more than the 20 the first load stores.
        repeat(21) { writeToLuis("Ana$it") }
        UserSharePreferences.currentUser.session = luis.session
        val screen = Robolectric.buildActivity(ConversationsListOfflineActivity::class.java).setup()
        val rows = screen.get().findViewById<RecyclerView>(R.id.recyclerView)
        fun stored() = Application.database.roomConversationDao().findSingle().subscribeOn(Schedulers.io()).blockingGet()

        // The first load stores 20 conversations while the adapter already holds more than 20
        // items.
        waitFor { stored().size == 20 && rows.adapter!!.itemCount > 20 }
        // Scrolling to the last item fetches the older page, so Room then holds all 21.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        waitFor { stored().size == 21 }
        // Zoe writes after the list has loaded; pausing and resuming must fetch her conversation,
        // giving 22 with one titled Zoe.
        writeToLuis("Zoe")
        screen.pause().resume()
        waitFor { stored().size == 22 && stored().any { it.title?.startsWith("Zoe") == true } }
    }

    @Test
    fun theConversationFetchesOlderMessagesWhenScrolledToTheTop() {
        val (_, ana, conversationId) = conversationFromAnaToLuis()
        // 24 more messages plus Hola make 25 in the conversation.
        runBlocking { repeat(24) { ana.backend.message.createTextMessage(conversationId, "Mensaje $it", DateTime.now()) } }
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)
            .putExtra("conversationId", conversationId)
        val messages = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        // A page limit of 100 counts every stored message of the conversation, not just the first
        // page.
        fun stored() = RoomMessage.findSingle(conversationId, 100, 0).subscribeOn(Schedulers.io()).blockingGet().size

        // The first load stores 20 messages and shows the newest, Mensaje 23.
        waitFor { stored() == 20 && messages.texts(R.id.bodyTextView).contains("Mensaje 23") }
        // A large upward scroll reaches the top, which fetches the older messages until all 25 are
        // stored.
        messages.scrollBy(0, -100_000)
        waitFor { stored() == 25 }
    }
}
