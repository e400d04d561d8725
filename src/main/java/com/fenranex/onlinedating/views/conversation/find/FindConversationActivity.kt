/*
 * Searches the stored conversations by title without a server call. Room's live conversation list
 * is cached in conversations, and both a new list and each edit to the search text run
 * showMatches. showMatches filters the cache and replaces the adapter's rows.
 */
package com.fenranex.onlinedating.views.conversation.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.models.room.RoomConversation
import com.fenranex.onlinedating.views.conversation.list.normal.ConversationsNormalListAdapter

/**
 * Finds stored conversations whose title contains the typed text (all of them while the text is
 * empty); a row opens its conversation.
 */
class FindConversationActivity : BaseActivity() {

    companion object {
        fun open(context: BaseActivity) {
            context.startActivity(Intent(context, FindConversationActivity::class.java))
        }
    }

    /**
     * The last list Room delivered; it is empty until the first emission, so early typing shows no
     * rows.
     */
    private var conversations: List<RoomConversation> = emptyList()
    private lateinit var adapter: ConversationsNormalListAdapter
    private lateinit var searchEditText: EditText
    private lateinit var welcomeTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_conversation)
        setBackArrow(findViewById(R.id.toolbar))
        setTitle(R.string.search_conversations)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ConversationsNormalListAdapter(this, recyclerView)
        recyclerView.adapter = adapter
        welcomeTextView = findViewById(R.id.welcomeTextView)
        searchEditText = findViewById(R.id.searchEditText)
        // Each edit filters the cached list again instead of querying Room.
        searchEditText.doAfterTextChanged { showMatches() }
        // Every change to the stored conversations replaces the cache and filters it again with
        // the current text, so the results stay live while searching.
        Application.database.roomConversationDao().findLive().observe(this) {
            conversations = it
            showMatches()
        }
    }

    private fun showMatches() {
        val query = searchEditText.text.toString().trim()
        // The query is trimmed, so "  ann " matches the title "Hannah" regardless of case; a
        // conversation with a null title matches only the empty query.
        val matches = conversations.filter { query.isEmpty() || it.title?.contains(query, ignoreCase = true) == true }
        adapter.updateDataSet(ConversationsNormalListAdapter.getConversationListItemsByRoom(matches))
        // The welcome text replaces the list whenever nothing matches, including when no
        // conversations are stored.
        welcomeTextView.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
    }
}
