/*
 * Sends a GraphQL mutation that clears one conversation, chosen by its id, and turns the server's
 * reply into typed Kotlin data. Every composeRequestBody overload hands this operation to
 * OperationRequestBodyComposer, which uses QUERY_DOCUMENT and the variables built from
 * conversationId. Every parse overload ends in the BufferedSource overload, where
 * SimpleOperationResponseParser calls responseFieldMapper. That mapper builds Data, which reads
 * clearConversation through ClearConversationReader; ClearConversation then reads __typename, and
 * Fragments reads ConversationFragment through ConversationFragmentReader. The marshaller methods
 * walk the same tree the other way to write the data back out.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.ConversationFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * GraphQL mutation `ClearConversation` for the conversation with the given id.
 */
data class ClearConversationMutation(
  val conversationId: String
) : Mutation<ClearConversationMutation.Data, ClearConversationMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The full query text is always sent, and automatic persisted queries are off; only the scalar
   * adapters come from the caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same request body as the overload above, built with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Wraps the bytes in a new okio Buffer, so byte input takes the same BufferedSource parsing path
   * as stream input.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Both parse paths above end here; the parser builds Data through responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Passes the caller's flags straight through, so the caller can turn off the query text or turn
   * on persisted queries.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * This is the root mapper the response parser calls to turn the top-level object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  /**
   * The data type and the wrapped type are both Data, so the value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Marked transient, so Java serialization skips this field; it reads conversationId from the
   * enclosing instance each time it is used.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
          // A new map is built on each call, and it holds the single entry conversationId.
          val result = mutableMapOf<String, Any>()
          result["conversationId"] = conversationId
          return result
      }

    // The key written here must match the $conversationId variable declared in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("conversationId", this@ClearConversationMutation.conversationId)
    }
  }

  override fun variables(): Operation.Variables = variables

  data class Data(
    val clearConversation: ClearConversation
  ) : Operation.Data {
    /**
     * Writes the nested object under the one declared field, delegating its contents to
     * ClearConversation's marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeObject(responseFields[0], this@Data.clearConversation.marshaller())
      }

    companion object {
      /**
       * The argument map says that conversationId is taken from the operation variable of that
       * name, and false marks the field as non-optional.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forObject("clearConversation", "clearConversation", mapOf<String, Any>(
                "conversationId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "conversationId")
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException if the response has null or no clearConversation.
        val clearConversation = reader.readObject(responseFields[0], ClearConversationReader)!!
        return Data(clearConversation)
      }

      /**
       * Gives the same mapping as responseFieldMapper, for callers that ask Data for its mapper
       * directly.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }
    }
  }

  /**
   * The default "Conversation" applies only when the class is built by hand; reading a response
   * always sets __typename.
   */
  data class ClearConversation(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    /**
     * The fragment is written into the same writer after __typename, so its fields sit flat beside
     * __typename, as the fragment spread does in the query.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(responseFields[0], this@ClearConversation.__typename)
      this@ClearConversation.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ClearConversation {
        // The !! throws if __typename is missing; the fragment is then read from the same reader,
        // so both come from one response object.
        val __typename = reader.readString(responseFields[0])!!
        val fragments = Fragments.invoke(reader)
        return ClearConversation(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<ClearConversation> =
          ResponseFieldMapper.invoke { ClearConversation.invoke(it) }
    }

    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      /**
       * writeFragment merges the fragment's fields into the current object rather than nesting
       * them under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.conversationFragment.marshaller())
      }

      companion object {
        private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws a NullPointerException if the reader returns no fragment for this
          // object.
          val conversationFragment = reader.readFragment(responseFields[0],
              ConversationFragmentReader)!!
          return Fragments(conversationFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper.invoke { Fragments.invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId as a fixed string.
     */
    const val OPERATION_ID: String =
        "a59e3d43b6d34f7a886cc3ecbbb1f44d1dfbb2a3e0f034cb9c0548a90b112551"

    /**
     * Every fragment reached through a spread is defined in the same document:
     * ConversationFragment pulls in DiscoveryUserFragment and MessageFragment, and those pull in
     * the rest, because a GraphQL document must define every fragment it spreads. In the Kotlin
     * raw string, ${'$'} writes a literal dollar sign, and trimMargin removes everything up to and
     * including each leading "|".
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation ClearConversation(${'$'}conversationId: String!) {
        |  clearConversation(conversationId: ${'$'}conversationId) {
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
        """.trimMargin())

    /**
     * This name matches the operation name ClearConversation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ClearConversation"
    }
  }
}
