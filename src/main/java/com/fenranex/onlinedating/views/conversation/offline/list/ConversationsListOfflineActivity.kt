/*
 * Hosts the offline conversation list fragment and opens ConversationActivity for the conversation
 * it is asked for. The id can come from the launching intent's conversationId extra, which opens
 * it right after the fragment is added. It can also come from a TYPE_CONVERSATION_SELECTED_CHANGE
 * bus event whose data is a String id.
 */
package com.fenranex.onlinedating.views.conversation.offline.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.conversation.offline.list.fragments.ConversationsListOfflineFragment

/**
 * Hosts the offline conversation list. A row tap arrives as TYPE_CONVERSATION_SELECTED_CHANGE and
 * opens that conversation; a conversationId extra opens it at once.
 */
class ConversationsListOfflineActivity : BaseActivity() {

    companion object {
        fun intent(context: Context) = Intent(context, ConversationsListOfflineActivity::class.java)

        fun open(context: Context) {
            context.startActivity(intent(context))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversations_list_offline)
        setBackArrow(findViewById(R.id.toolbar))
        setTitle(R.string.conversations)

        // The same id is also passed to the fragment, so both know which conversation was asked
        // for.
        val conversationId = intent?.getStringExtra("conversationId")
        // Only on first creation: after a configuration change the fragment manager restores the
        // fragment, and the conversation is not opened a second time.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, ConversationsListOfflineFragment.newInstance(conversationId))
                .commit()
            conversationId?.let { ConversationActivity.open(this, it) }
        }

        // Events of other types, or with data that is not a String, are ignored.
        addLocalEventListener { item ->
            if (item.type == RxBus.Type.TYPE_CONVERSATION_SELECTED_CHANGE) {
                (item.data as? String)?.let { ConversationActivity.open(this, it) }
            }
        }
    }
}
