/*
 * Defines the FindConversations GraphQL query for the Apollo client: it holds three variables,
 * writes them into the request body and parses the JSON response into Data. Parsing runs from Data
 * into the conversations list, where ConversationListItemReader and ConversationReader build each
 * Conversation. Each Conversation's Fragments then reads the ConversationFragment fields from that
 * same JSON object. Writing goes the opposite way through each marshaller and
 * ConversationListWriter. The query text, operation name and operation id live in the companion
 * object and are returned as they are by the Operation methods.
 */
package com.backend.queries

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.ConversationFragment
import com.backend.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.joda.time.DateTime

/**
 * limit and lastMessageReceivedAt default to Input.absent() and are then left out of the request,
 * while newer has no default and is always sent, matching the non-null Boolean! in the query text.
 */
data class FindConversationsQuery(val limit: Input<Int> = Input.absent(), val newer: Boolean, val lastMessageReceivedAt: Input<DateTime> = Input.absent()) : Query<FindConversationsQuery.Data, FindConversationsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variableValues

  /**
   * As a body property rather than a constructor parameter, this object takes no part in equals,
   * hashCode or copy, and it reads the current instance's properties each time it is used.
   */
  @Transient
  private val variableValues = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (limit.defined) {
        writer.writeInt("limit", limit.value)
      }
      writer.writeBoolean("newer", newer)
      if (lastMessageReceivedAt.defined) {
        // writeCustom converts the DateTime through the scalar adapter for CustomType.DATETIME
        // instead of writing it as a plain value.
        writer.writeCustom("lastMessageReceivedAt", CustomType.DATETIME, lastMessageReceivedAt.value)
      }
    }

    // Mirrors the marshaller's rules so that both views of the variables agree; for example,
    // FindConversationsQuery(newer = true) yields {"newer": true} with no limit or
    // lastMessageReceivedAt keys.
    override fun valueMap(): Map<String, Any?> {
      val map = mutableMapOf<String, Any?>()
      if (limit.defined) {
        map["limit"] = limit.value
      }
      map["newer"] = newer
      if (lastMessageReceivedAt.defined) {
        map["lastMessageReceivedAt"] = lastMessageReceivedAt.value
      }
      return map
    }
  }

  /**
   * Each response is parsed by passing the root reader to Data's companion invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * Returns the data unchanged, because the raw and the wrapped data are both Data here.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that parsing takes the same path as a stream source.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Uses the flags false and true, so the body is sent without the automatic persisted-query
   * extension and always carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(val conversations: List<Conversation>) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeList(FIELDS[0], conversations, ConversationListWriter)
      }
    }

    companion object {
      /**
       * Each argument is described as a Variable reference, so its value is looked up by variable
       * name in the operation's variables rather than being fixed here.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("conversations", "conversations", mapOf<String, Any>(
          "limit" to mapOf(
              "kind" to "Variable",
              "variableName" to "limit"
          ),
          "newer" to mapOf(
              "kind" to "Variable",
              "variableName" to "newer"
          ),
          "lastMessageReceivedAt" to mapOf(
              "kind" to "Variable",
              "variableName" to "lastMessageReceivedAt"
          )
      ), false, null))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The outer !! throws if the conversations list is missing, and the inner !! throws if any
        // element is null, so Data never holds nulls.
        val conversations = readList(FIELDS[0], ConversationListItemReader)!!.map { t -> t!! }
        Data(conversations = conversations)
      }
    }
  }

  /**
   * Combines the object's __typename with its fragment data, both read from the same JSON object.
   */
  data class Conversation(val __typename: String = "Conversation", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Conversation> = ResponseFieldMapper.invoke { Conversation(it) }

      operator fun invoke(reader: ResponseReader): Conversation = reader.run {
        // __typename is read before the fragment fields, matching the order of the selection in
        // the query text; the !! makes a missing type name throw.
        val __typename = readString(FIELDS[0])!!
        // Fragments reads from the same reader, since fragment spreads are merged into this object
        // rather than nested under a key of their own.
        val fragments = Fragments(reader)
        Conversation(__typename = __typename, fragments = fragments)
      }
    }

    data class Fragments(val conversationFragment: ConversationFragment) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // The fragment's fields are written straight into the current object, not under a
          // separate key.
          writer.writeFragment(conversationFragment.marshaller())
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment field has no conditions, so a null result is treated as an error and
          // throws through the !!.
          val conversationFragment = readFragment(FIELDS[0], FindConversationsFragmentReader)!!
          Fragments(conversationFragment = conversationFragment)
        }
      }
    }
  }

  companion object {
    /**
     * The name must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindConversations"
    }

    const val OPERATION_ID: String = "e6d4bc71871654504fe1112a9f8cb00949651be54401a0433c86303a0f7943ad"

    /**
     * Every fragment reached from ConversationFragment is defined here, because GraphQL requires
     * each spread fragment to appear in the document. The ${'$'} form puts a literal dollar sign
     * into the raw string, trimMargin strips everything up to each leading pipe, and the text is
     * minified once when the class is loaded.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query FindConversations(${'$'}limit: Int, ${'$'}newer: Boolean!, ${'$'}lastMessageReceivedAt: DateTime) {
        |  conversations(limit: ${'$'}limit, newer: ${'$'}newer, lastMessageReceivedAt: ${'$'}lastMessageReceivedAt) {
        |    __typename
        |    ...ConversationFragment
        |  }
        |}
        |fragment ConversationFragment on Conversation {
        |  __typename
        |  id
        |  portalId
        |  partner {
        |    __typename
        |    ...DiscoveryUserFragment
        |  }
        |  lastMessage {
        |    __typename
        |    ...MessageFragment
        |  }
        |  unreadMessagesCount
        |  favorite
        |  blocked
        |  lastMessageCreatedAt
        |  createdAt
        |  updatedAt
        |}
        |fragment DiscoveryUserFragment on DiscoveryUser {
        |  __typename
        |  profilePhoto {
        |    __typename
        |    ...PhotoFragment
        |  }
        |  location {
        |    __typename
        |    ...LocationFragment
        |  }
        |  userId
        |  userInfoId
        |  displayName
        |  age
        |  profilePhotosCount
        |  children
        |  lastActiveAt
        |  occupation
        |  maritalStatus
        |  lookingForRelationship
        |  education
        |  followersCount
        |  online
        |}
        |fragment PhotoFragment on Photo {
        |  __typename
        |  id
        |  thumbnail {
        |    __typename
        |    ...ImageFragment
        |  }
        |  original {
        |    __typename
        |    ...ImageFragment
        |  }
        |  likesCount
        |}
        |fragment ImageFragment on Image {
        |  __typename
        |  url
        |  width
        |  height
        |}
        |fragment LocationFragment on Location {
        |  __typename
        |  distance
        |  country
        |  city
        |}
        |fragment MessageFragment on Message {
        |  __typename
        |  id
        |  conversationId
        |  body
        |  photo {
        |    __typename
        |    ...PhotoFragment
        |  }
        |  type
        |  userId
        |  video {
        |    __typename
        |    ...VideoFragment
        |  }
        |  createdAt
        |  updatedAt
        |}
        |fragment VideoFragment on Video {
        |  __typename
        |  id
        |  width
        |  height
        |  name
        |  url
        |}
        """.trimMargin()
    )
  }
}
