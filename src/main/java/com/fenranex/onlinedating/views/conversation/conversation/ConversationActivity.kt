/*
 * Shows one conversation once two things have loaded: the current user's id and the conversation.
 * That load builds the adapter and attaches Room's live message list for the conversation to
 * showMessages. loadNewMessages and loadOlderMessages only write server results into Room, and the
 * screen redraws through the live query rather than from their results. conversationId stays null
 * until that first load, and every loader, the sender and the video opener return early while it
 * is null. Newer messages are fetched again on resume, on network or new-message bus events, and
 * on payloads naming this conversation.
 */
package com.fenranex.onlinedating.views.conversation.conversation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.cloud.ConversationController
import com.fenranex.onlinedating.base.cloud.MessageController
import com.fenranex.onlinedating.models.NormalConversation
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.models.room.RoomMessage
import com.fenranex.onlinedating.views.gallery.photos.PhotosGalleryActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.json.JSONObject

/**
 * One conversation: its stored messages shown live from Room, newer ones fetched from the server
 * (older ones when scrolled to the top), a text box that sends text messages, and the
 * conversation marked read while it is shown. Opened for a user, it asks the server for the
 * conversation with that user, which creates it when there is none.
 */
class ConversationActivity : BaseActivity() {

    /**
     * Each opener sets exactly one of the two extras; onCreate prefers the conversation id and
     * otherwise requires the user-info id.
     */
    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversationId"
        private const val EXTRA_USER_INFO_ID = "userInfoId"

        fun open(context: Context, conversationId: String) {
            context.startActivity(Intent(context, ConversationActivity::class.java).putExtra(EXTRA_CONVERSATION_ID, conversationId))
        }

        fun open(context: Context, userInfo: UserInfo) {
            openByUserInfoId(context, userInfo.objectId)
        }

        fun openByUserInfoId(context: Context, userInfoId: String) {
            context.startActivity(Intent(context, ConversationActivity::class.java).putExtra(EXTRA_USER_INFO_ID, userInfoId))
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var messageEditText: EditText
    private var adapter: ConversationAdapter? = null
    private var conversationId: String? = null
    /**
     * Id of the newest message the list was last scrolled to; it starts null, so the first
     * non-empty list is scrolled to its end.
     */
    private var lastShownMessageId: String? = null
    /**
     * Set while an older-page request runs, so repeated top-of-list scroll events start only one
     * request at a time; it is cleared on success and on failure.
     */
    private var loadingOlder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        setBackArrow(findViewById(R.id.toolbar))
        recyclerView = findViewById(R.id.recyclerView)
        // stackFromEnd lays items out from the bottom, so a short conversation sits next to the
        // text box.
        recyclerView.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        messageEditText = findViewById(R.id.messageEditText)
        findViewById<View>(R.id.sendButton).setOnClickListener { sendTextMessage() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // Fires only on an upward scroll (negative dy) once the list cannot scroll further
                // up, that is, when the oldest shown message is at the top.
                if (dy < 0 && !view.canScrollVertically(-1)) loadOlderMessages()
            }
        })

        // A conversation id extra loads that conversation; without one, the user-info id extra
        // must be present or the !! throws before anything loads.
        val conversationSingle = intent.getStringExtra(EXTRA_CONVERSATION_ID)?.let { ConversationController.findOne(it) }
            ?: ConversationController.create(intent.getStringExtra(EXTRA_USER_INFO_ID)!!)
        showIndeterminateProgressBar()
        execute {
            // zip waits for both the current user's id and the conversation and fails as soon as
            // either fails, so onConversationLoaded always receives both.
            Single.zip(MyDataManager.me(true).map { it.userId }, conversationSingle,
                BiFunction { myUserId: String, conversation: NormalConversation -> Pair(myUserId, conversation) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onConversationLoaded(it.first, it.second) }, {
                    // On failure the spinner is cleared here; on success it stays until
                    // showMessages or loadNewMessages finishes.
                    hideIndeterminateProgressBar()
                    catchCommonErrors(it)
                })
        }

        addLocalEventListener {
            when (it.type) {
                // Both events only refetch newer messages; before the conversation has loaded,
                // loadNewMessages returns at once.
                RxBus.Type.TYPE_NETWORK_CONNECTED, RxBus.Type.TYPE_CONVERSATION_NEW_MESSAGE -> loadNewMessages()
                else -> {}
            }
        }
    }

    private fun onConversationLoaded(myUserId: String, conversation: NormalConversation) {
        val id = conversation.conversationId
        conversationId = id
        title = conversation.title
        adapter = ConversationAdapter(this, recyclerView, myUserId).also {
            it.setOnItemClickListener(object : ConversationAdapter.OnItemClickListener {
                override fun onPhotoClick(photoId: String) {
                    PhotosGalleryActivity.openConversationPhotos(this@ConversationActivity, id, photoId)
                }

                override fun onVideoClick(videoId: String) {
                    openVideo(videoId)
                }
            })
        }
        recyclerView.adapter = adapter
        // Room emits again on every change to this conversation's stored messages, so all loaders
        // reach the screen through this one observer, which stops with the activity's lifecycle.
        Application.database.roomMessageDao().findLive(id).observe(this) { showMessages(it) }
        // Runs after the observer is attached, so the fetched messages are shown as soon as they
        // are stored.
        loadNewMessages()
    }

    /**
     * The list stays where it is unless a newer message arrived, which is scrolled into view.
     */
    private fun showMessages(messages: List<RoomMessage>) {
        // Null until onConversationLoaded has built it; the guard covers any emission that arrives
        // before then.
        val adapter = adapter ?: return
        val items = ConversationAdapter.getConversationItems(messages)
        execute {
            adapter.calculateDiff(items)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    adapter.updateDataSet(result, items)
                    hideIndeterminateProgressBar()
                    // Example: the last item was m5 and a fetch stores m6, so newest becomes m6
                    // and the list jumps to the last position. An older page changes only the
                    // first items, so newest stays m5 and the position holds.
                    val newest = items.lastOrNull()?.message?.messageId
                    if (newest != null && newest != lastShownMessageId) {
                        lastShownMessageId = newest
                        recyclerView.scrollToPosition(items.size - 1)
                    }
                }, { })
        }
    }

    /**
     * Fetches the messages after the newest stored one into Room, then marks the conversation read.
     */
    private fun loadNewMessages() {
        // Nothing to fetch for until the conversation has loaded.
        val id = conversationId ?: return
        execute {
            // The first row from findSingle(id, 1, 0) supplies the createdAtString bound; with
            // nothing stored, null is passed to MessageController.find. The conversation is marked
            // read only after the fetched messages are saved.
            RoomMessage.findSingle(id, 1, 0)
                .flatMap { MessageController.find(id, true, it.firstOrNull()?.createdAtString, null) }
                .flatMapCompletable { RoomMessage.updateMessages(it) }
                .andThen(ConversationController.read(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ hideIndeterminateProgressBar() }, {
                    hideIndeterminateProgressBar()
                    catchCommonErrors(it)
                })
        }
    }

    /**
     * Fetches up to 20 messages older than the row findOlderSingle returns, stores them in Room,
     * and lets the live list add them at the top.
     */
    private fun loadOlderMessages() {
        val id = conversationId ?: return
        // A second call while a page is loading is dropped rather than queued.
        if (loadingOlder) return
        loadingOlder = true
        execute {
            RoomMessage.findOlderSingle(id)
                .flatMap { MessageController.find(id, false, it.firstOrNull()?.createdAtString, 20) }
                .flatMapCompletable { RoomMessage.updateMessages(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadingOlder = false }, { loadingOlder = false })
        }
    }

    /**
     * The sent message is stored by MessageController, so the live list shows it.
     */
    private fun sendTextMessage() {
        val id = conversationId ?: return
        val body = messageEditText.text.toString().trim()
        // Whitespace-only text sends nothing and leaves the box as typed.
        if (body.isEmpty()) return
        // The box is cleared before the request and refilled with the trimmed body if it fails, so
        // the text is not lost.
        messageEditText.setText("")
        execute {
            MessageController.createText(id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, {
                    messageEditText.setText(body)
                    catchCommonErrors(it)
                })
        }
    }

    /**
     * RoomMessage keeps no video address, so the video message is looked up on the server by its
     * creation time and the video is handed to a player.
     */
    private fun openVideo(videoId: String) {
        val id = conversationId ?: return
        // The creation time comes from the adapter's current items; if no shown message has this
        // video id, or it has no createdAt, nothing opens.
        val createdAt = adapter?.items?.map { (it as ConversationItem).message }?.firstOrNull { it.videoId == videoId }?.createdAt ?: return
        execute {
            rxSingle {
                // The request uses false, a bound one millisecond after the message's creation
                // time, a limit of one and the "video" filter. first() fails when no returned
                // message has this video id, and that error reaches catchCommonErrors.
                backendManager.backend().message.messages(id, false, DateTime(createdAt).plusMillis(1), 1, listOf("video"))
                    .first { it.video?.id == videoId }.video!!.url
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ url ->
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"))
                    } catch (e: Exception) {
                        catchCommonErrors(e)
                    }
                }, { catchCommonErrors(it) })
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every return to the screen; before the conversation has loaded, the call
        // returns at once.
        loadNewMessages()
    }

    override fun onPayloadReceived(payload: JSONObject) {
        super.onPayloadReceived(payload)
        // A payload for another conversation, or any payload that arrives before this one has
        // loaded, triggers nothing.
        if (payload.optString("conversationId") == conversationId) loadNewMessages()
    }
}
