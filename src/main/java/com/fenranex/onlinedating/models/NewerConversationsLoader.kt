/*
 * Fetches from the server the conversations newer than the first locally held one and turns each
 * result into a RoomConversation, so callers can pass in the stored list directly.
 */
package com.fenranex.onlinedating.models

import com.fenranex.onlinedating.base.cloud.ConversationController
import com.fenranex.onlinedating.models.room.RoomConversation
import io.reactivex.Single

internal object NewerConversationsLoader : (List<RoomConversation>) -> Single<List<RoomConversation>> {

  override operator fun invoke(items: List<RoomConversation>): Single<List<RoomConversation>> {

    // Only the first item's timestamp counts: for an empty list or a null
    // lastMessageReceivedAtString, find is called with a null date.
    val date =
        if (items.isNotEmpty() && items.first().lastMessageReceivedAtString != null) items.first().lastMessageReceivedAtString
        else null

    return ConversationController.find(true, date, null)
        .map { conversations -> /* transform the NormalConversation list to List<RoomConversation> */
          conversations.map { RoomConversation.createFromNormalConversation(it) }
        }
  }
}
