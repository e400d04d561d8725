/*
 * Parses and writes ConversationFragment JSON. The ConversationFragment adapter reads scalar
 * fields by name and hands partner and lastMessage to the Partner and LastMessage adapters, each
 * wrapped in obj(true) so that its object is buffered. Those two read __typename, rewind the
 * reader to the object's start, and pass it to the DiscoveryUserFragment or MessageFragment
 * adapter, which reads the same object again. Writing runs the other way, merging each nested
 * fragment's fields into the object that holds __typename.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.joda.time.DateTime

object ConversationFragmentImpl_ResponseAdapter {
  object ConversationFragment : Adapter<com.backend.fragment.ConversationFragment> {
    /**
     * The order of names here fixes the index selectName returns, and the branches in fromJson
     * rely on it: 0 is id, 2 is partner and 9 is updatedAt.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "portalId", "partner", "lastMessage", "unreadMessagesCount", "favorite", "blocked", "lastMessageCreatedAt", "createdAt", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.ConversationFragment {
      var _id: String? = null
      var _portalId: String? = null
      var _partner: com.backend.fragment.ConversationFragment.Partner? = null
      var _lastMessage: com.backend.fragment.ConversationFragment.LastMessage? = null
      var _unreadMessagesCount: Int? = null
      var _favorite: Boolean? = null
      var _blocked: Boolean? = null
      var _lastMessageCreatedAt: DateTime? = null
      var _createdAt: DateTime? = null
      var _updatedAt: DateTime? = null
      // Fields may arrive in any order; each is stored when its name matches, and any index
      // outside the branches ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _portalId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) opens the partner object and buffers it, which Partner.fromJson needs in
          // order to rewind.
          2 -> _partner = Partner.obj(true).fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null LastMessage, the case of a conversation
          // without messages.
          3 -> _lastMessage = LastMessage.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _unreadMessagesCount = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _favorite = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _blocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The DateTime adapter comes from CustomScalarAdapters, so the client must register one
          // for the DateTime scalar; nullable() admits null here, while createdAt and updatedAt
          // below do not.
          7 -> _lastMessageCreatedAt = customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          8 -> _createdAt = customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader, customScalarAdapters)
          9 -> _updatedAt = customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field except lastMessage and lastMessageCreatedAt is required, and !! throws a
      // NullPointerException if one never arrived; the two nullable ones may also be missing from
      // the JSON without failing.
      return com.backend.fragment.ConversationFragment(
        id = _id!!,
        portalId = _portalId!!,
        partner = _partner!!,
        lastMessage = _lastMessage,
        unreadMessagesCount = _unreadMessagesCount!!,
        favorite = _favorite!!,
        blocked = _blocked!!,
        lastMessageCreatedAt = _lastMessageCreatedAt,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order into an object opened by the caller; a null
     * lastMessage or lastMessageCreatedAt is written as an explicit null rather than left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.ConversationFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("portalId")
      StringAdapter.toJson(writer, customScalarAdapters, value.portalId)
      writer.name("partner")
      Partner.obj(true).toJson(writer, customScalarAdapters, value.partner)
      writer.name("lastMessage")
      LastMessage.obj(true).nullable().toJson(writer, customScalarAdapters, value.lastMessage)
      writer.name("unreadMessagesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.unreadMessagesCount)
      writer.name("favorite")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.favorite)
      writer.name("blocked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.blocked)
      writer.name("lastMessageCreatedAt")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).nullable().toJson(writer, customScalarAdapters, value.lastMessageCreatedAt)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  /**
   * Reads a partner object twice: once for __typename, then again from the start for the
   * DiscoveryUserFragment fields.
   */
  object Partner : Adapter<com.backend.fragment.ConversationFragment.Partner> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.ConversationFragment.Partner {
      var _typename: String? = null
      // With only __typename listed, this loop stores that one value and leaves everything else in
      // the object to the second pass.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind() returns the buffered reader to the start of the partner object so the fragment
      // adapter can read all of its fields from the beginning.
      reader.rewind()
      val discoveryUserFragment = DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader,
          customScalarAdapters)
      return com.backend.fragment.ConversationFragment.Partner(
        __typename = _typename!!,
        discoveryUserFragment = discoveryUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.ConversationFragment.Partner
    ) {
      // No name is written before the fragment's fields, so they land in the same object as
      // __typename rather than in a nested one.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer, customScalarAdapters,
          value.discoveryUserFragment)
    }
  }

  /**
   * Does for lastMessage what Partner does for partner, with MessageFragment as the nested
   * fragment.
   */
  object LastMessage : Adapter<com.backend.fragment.ConversationFragment.LastMessage> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.ConversationFragment.LastMessage {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Going back to the object's start lets MessageFragment read the fields skipped while
      // looking for __typename.
      reader.rewind()
      val messageFragment = MessageFragmentImpl_ResponseAdapter.MessageFragment.fromJson(reader,
          customScalarAdapters)
      return com.backend.fragment.ConversationFragment.LastMessage(
        __typename = _typename!!,
        messageFragment = messageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.ConversationFragment.LastMessage
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MessageFragmentImpl_ResponseAdapter.MessageFragment.toJson(writer, customScalarAdapters,
          value.messageFragment)
    }
  }
}
