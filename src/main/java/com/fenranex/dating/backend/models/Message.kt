/*
 * Copies a message fragment into a plain model. Body, photo and video are each optional, and a
 * photo or video fragment that is present becomes its Photo or Video model.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.MessageFragment
import org.joda.time.DateTime

class Message(message: MessageFragment) {
    val id: String = message.id
    val conversationId: String = message.conversationId
    val userId: String = message.userId
    val type: String = message.type
    val body: String? = message.body
    val photo: Photo? = message.photo?.let { Photo(it.photoFragment) }
    val video: Video? = message.video?.let { Video(it.videoFragment) }
    val createdAt: DateTime = message.createdAt
    val updatedAt: DateTime = message.updatedAt
}
