/*
 * Refreshes locally stored conversation data when a push payload in JSON reports a new message.
 * sync parses the payload, ignores every other type and catches any exception.
 * updateConversationAndMessages chains three steps on the io scheduler: fetch the conversation
 * remotely, write it to Room, then look for its new messages. The call returns at once, and
 * success and error results are ignored.
 */
package com.fenranex.onlinedating.notification.sync

import com.fenranex.onlinedating.base.cloud.ConversationController
import com.fenranex.onlinedating.base.cloud.models.NormalConversation
import com.fenranex.onlinedating.inlines.toSingle
import com.fenranex.onlinedating.models.room.RoomConversation
import com.fenranex.onlinedating.notification.PayloadNotification

import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class RemoteConversationSync {

    companion object {
        /**
         * A single shared instance is created eagerly, though the constructor itself stays public.
         */
        val instance: RemoteConversationSync = RemoteConversationSync()
    }

    fun sync(data: JSONObject) {
        try {
            val payload = PayloadNotification(data)
            when(payload.type) {
                PayloadNotification.Type.NEW_MESSAGE -> {
                    // A null conversationId throws here, and the catch below absorbs it, so no
                    // sync happens.
                    updateConversationAndMessages(payload.conversationId!!)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
        }
    }

    fun updateConversationAndMessages(conversationId: String) {
        // The conversation is saved here so the second step can use it, because the first flatMap
        // emits the Room update result instead of the conversation.
        var conversation: NormalConversation? = null
        ConversationController.findOne(conversationId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap {
                conversation = it
                RoomConversation.updateConversation(it).toSingle()
            }
            .flatMap {
                conversation?.findNewMessagesAsync()
            }
            .subscribe({
            }, {
            })
    }
}
