/*
 * Runs the same server lookup as the newer loader, but with false, a date from the caller (which
 * may be null) and 20, and maps each returned conversation into a RoomConversation.
 */
package com.fenranex.onlinedating.models

import com.fenranex.onlinedating.base.cloud.ConversationController
import com.fenranex.onlinedating.models.room.RoomConversation
import io.reactivex.Single

internal object OlderConversationsLoader : (String?) -> Single<List<RoomConversation>> {

  override fun invoke(date: String?): Single<List<RoomConversation>> {

    return ConversationController.find(false, date, 20)
        .map { conversations -> /* transform the NormalConversation list to List<RoomConversation> */
          conversations.map { RoomConversation.createFromNormalConversation(it) }
        }
  }
}
