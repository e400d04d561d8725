/*
 * Describes the GetConversation GraphQL query for the Apollo runtime. It holds the minified query
 * text, binds the single id variable, builds request bodies and turns response bytes into a typed
 * Data tree. Every parse overload ends in SimpleOperationResponseParser with this operation.
 * Data.invoke reads the conversation object through GetConversationReader, and Conversation then
 * reads __typename and builds Fragments from the same reader, which gets ConversationFragment
 * through GetConversationFragmentReader. The marshallers write the same fields back in the order
 * they are read, and all three nested types offer Mapper() as a ResponseFieldMapper around their
 * invoke.
 */
package com.backend.queries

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.ConversationFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode depend on id alone, because variableValues is declared in the class body
 * rather than in the constructor.
 */
data class GetConversationQuery(
        val id: String) : Query<GetConversationQuery.Data, GetConversationQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the response type and the wrapped type, so the parsed value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Both short parse overloads fix ScalarTypeAdapters.DEFAULT. A ByteString is copied into an okio
   * Buffer and then takes the BufferedSource path, so every overload parses the same way.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Both short overloads send the full query document with automatic persisted queries off; only
   * the three-argument overload lets the caller change either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  @Transient
  private val variableValues: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      // Example: GetConversationQuery("c1") gives the map {id=c1}, and the marshaller writes the
      // string "c1" under the key id.
      this["id"] = id
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("id", id)
    }
  }

  override fun variables(): Operation.Variables = variableValues

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data.invoke(reader)
  }

  override fun name(): OperationName = OPERATION_NAME

  data class Data(
    val conversation: Conversation
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], conversation.marshaller())
    }

    companion object {
      /**
       * The arguments map binds the conversation field's id argument to the operation variable
       * named id rather than to a literal value, and false marks the field as non-optional.
       */
      private val FIELDS = arrayOf(
        ResponseField.forObject("conversation", "conversation", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "id"
          )
        ), false, null)
      )

      /**
       * The !! turns a null or missing conversation into a NullPointerException instead of a Data
       * with a null field.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        conversation = reader.readObject(FIELDS[0], GetConversationReader)!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * The default __typename applies only when an instance is built by hand; invoke always takes the
   * value from the response.
   */
  data class Conversation(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The fragment's fields are written into this same object after __typename, in the same
      // order invoke reads them.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from the same reader as __typename, so the fragment fields come from this
       * conversation object rather than from a nested one.
       */
      operator fun invoke(reader: ResponseReader): Conversation = Conversation(
        __typename = reader.readString(FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<Conversation> = ResponseFieldMapper.invoke { reader ->
        Conversation.invoke(reader)
      }
    }

    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(conversationFragment.marshaller())
      }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment hands the reader to GetConversationFragmentReader, and the !! throws if no
         * ConversationFragment comes back.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
          conversationFragment = reader.readFragment(FIELDS[0], GetConversationFragmentReader)!!
        )}

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "380c117b5fa02bbb21bc6919dc9ebe76cf3131d3a505711e21fcfb19a39ef000"

    /**
     * trimMargin strips each line up to its leading pipe, and ${'$'} yields a literal dollar sign
     * inside the raw string, so minify receives plain GraphQL. The fragments listed after the
     * query cover every spread that ConversationFragment reaches, directly or through nested
     * fragments.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """query GetConversation(${'$'}id: String!) {
      |  conversation(id: ${'$'}id) {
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
      |}""".trimMargin()
          )

    /**
     * Reports GetConversation, which matches the operation name declared in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetConversation"
    }
  }
}
