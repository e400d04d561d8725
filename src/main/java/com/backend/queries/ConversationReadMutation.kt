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

data class ConversationReadMutation(
  val conversationId: String
) : Mutation<ConversationReadMutation.Data, ConversationReadMutation.Data, Operation.Variables> {
  /**
   * Transient keeps this anonymous object, which captures the outer instance, out of Java
   * serialization. Equality and hashCode of the data class depend only on conversationId.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // A new map is built on every call, so changes made by callers never reach the next request.
      result["conversationId"] = conversationId
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("conversationId", this@ConversationReadMutation.conversationId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data and the wrapped type are the same class, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * These defaults send the full query text and never use a persisted-query hash; OPERATION_ID is
   * still available for callers that choose the three-argument overload.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a new Buffer so the shared parse path can consume a BufferedSource. The
   * caller's ByteString stays unchanged.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  data class Data(
    val conversationRead: ConversationRead
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(responseFields[0], conversationRead.marshaller())
    }

    companion object {
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "conversationRead",
          fieldName = "conversationRead",
          arguments = mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to "conversationId")),
          optional = false,
          conditions = null
        )
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }

      /**
       * "conversationRead" is declared non-optional, and the "!!" makes a null payload fail
       * parsing rather than yield a Data with no conversation.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          conversationRead = readObject<ConversationRead>(responseFields[0]) { reader ->
            ConversationRead(reader)
          }!!
        )
      }
    }
  }

  data class ConversationRead(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(responseFields[0], __typename)
      // The fragment's fields are written into the same object after "__typename", so the
      // marshalled output stays flat, as the query selects it.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(conversationFragment.marshaller())
      }

      companion object {
        private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment read is keyed on "__typename", which lets the reader decide whether the
          // object's type matches the fragment. The "!!" turns a non-matching or absent fragment
          // into a NullPointerException, because Fragments has no nullable slot.
          val conversationFragment = readFragment<ConversationFragment>(responseFields[0]) { reader ->
            ConversationFragment(reader)
          }!!
          Fragments(
            conversationFragment = conversationFragment
          )
        }
      }
    }

    companion object {
      /**
       * Both entries describe "__typename". Only index 0 is read or written in this class; the
       * fragment's own field list is separate.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      fun Mapper(): ResponseFieldMapper<ConversationRead> = ResponseFieldMapper.invoke {
        ConversationRead(it)
      }

      operator fun invoke(reader: ResponseReader): ConversationRead = reader.run {
        // Reads the "__typename" string first; the reader then reuses the same response object for
        // the fragment read below. A null here throws instead of producing a ConversationRead
        // without a type name.
        val __typename = readString(responseFields[0])!!
        // Fragments is read from the same reader, so the conversation fragment parses its own
        // fields from this same JSON object, not from a nested one.
        val fragments = Fragments(reader)
        ConversationRead(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * Identifies this exact query text for persisted queries. If QUERY_DOCUMENT or any fragment it
     * includes changes, this value must be regenerated too.
     */
    const val OPERATION_ID: String =
        "b7ac236343f4a3a79cf67c9a728d9f1bbac5bcce28bdbe46bfd5d0a9f300b310"

    /**
     * All fragments that ConversationFragment depends on, directly or through other fragments, are
     * inlined here because the server needs every fragment definition in the same document.
     * Minifying only removes whitespace, so the fields stay the same.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          mutation ConversationRead(${'$'}conversationId: String!) {
            conversationRead(conversationId: ${'$'}conversationId) {
              __typename
              ...ConversationFragment
            }
          }
          fragment ConversationFragment on Conversation {
            __typename
            id
            portalId
            partner {
              __typename
              ...DiscoveryUserFragment
            }
            lastMessage {
              __typename
              ...MessageFragment
            }
            unreadMessagesCount
            favorite
            blocked
            lastMessageCreatedAt
            createdAt
            updatedAt
          }
          fragment DiscoveryUserFragment on DiscoveryUser {
            __typename
            profilePhoto {
              __typename
              ...PhotoFragment
            }
            location {
              __typename
              ...LocationFragment
            }
            userId
            userInfoId
            displayName
            age
            profilePhotosCount
            children
            lastActiveAt
            occupation
            maritalStatus
            lookingForRelationship
            education
            followersCount
            online
          }
          fragment PhotoFragment on Photo {
            __typename
            id
            thumbnail {
              __typename
              ...ImageFragment
            }
            original {
              __typename
              ...ImageFragment
            }
            likesCount
          }
          fragment ImageFragment on Image {
            __typename
            url
            width
            height
          }
          fragment LocationFragment on Location {
            __typename
            distance
            country
            city
          }
          fragment MessageFragment on Message {
            __typename
            id
            conversationId
            body
            photo {
              __typename
              ...PhotoFragment
            }
            type
            userId
            video {
              __typename
              ...VideoFragment
            }
            createdAt
            updatedAt
          }
          fragment VideoFragment on Video {
            __typename
            id
            width
            height
            name
            url
          }
          """.trimIndent()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must equal the operation name inside QUERY_DOCUMENT.
      override fun name(): String = "ConversationRead"
    }
  }
}
