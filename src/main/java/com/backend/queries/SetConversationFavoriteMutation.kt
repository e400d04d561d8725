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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.ConversationFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SetConversationFavoriteMutation(
  val conversationId: String,
  val isFavorite: Boolean
) : Mutation<SetConversationFavoriteMutation.Data, SetConversationFavoriteMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type here, so it is returned unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer so that the BufferedSource overload does all of the
   * parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default adapters, so any custom scalar adapters registered elsewhere are not applied
   * on this path.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full document without a persisted-query hash by default.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries set, the request carries OPERATION_ID; withQueryDocument controls
   * whether QUERY_DOCUMENT is sent along with it.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $conversationId and $isFavorite declarations in QUERY_DOCUMENT
    // exactly, since the server binds variables by name.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("conversationId", conversationId)
      put("isFavorite", isFavorite)
    }

    // Writes the same two variables as valueMap; both are non-null in the document, so both are
    // always written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("conversationId", this@SetConversationFavoriteMutation.conversationId)
      writer.writeBoolean("isFavorite", this@SetConversationFavoriteMutation.isFavorite)
    }
  }

  data class Data(
    val setConversationFavorite: SetConversationFavorite
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], setConversationFavorite.marshaller())
      }
    }

    companion object {
      /**
       * The argument map ties each field argument to an operation variable by name; the names must
       * match the keys used in valueMap and the marshaller, or the server receives no value for
       * them.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("setConversationFavorite", "setConversationFavorite", mapOf(
          "conversationId" to mapOf(
            "kind" to "Variable",
            "variableName" to "conversationId"
          ),
          "isFavorite" to mapOf(
            "kind" to "Variable",
            "variableName" to "isFavorite"
          )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The field is declared non-nullable, so a null setConversationFavorite in the response
        // fails here with an exception instead of producing a Data with no payload.
        val setConversationFavorite = readObject<SetConversationFavorite>(RESPONSE_FIELDS[0]) {
          SetConversationFavorite(it)
        }!!
        Data(setConversationFavorite)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  data class SetConversationFavorite(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written into the same object as __typename, mirroring how they are
        // read, so the serialized shape matches the server's flattened response.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetConversationFavorite = reader.run {
        // __typename is declared non-null in RESPONSE_FIELDS, so a missing value throws here
        // rather than falling back to the constructor default of "Conversation".
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(this)
        SetConversationFavorite(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<SetConversationFavorite> = ResponseFieldMapper.invoke {
        SetConversationFavorite(it)
      }
    }

    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(conversationFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment is read from the same object as __typename, so the reader here is the one
          // positioned on setConversationFavorite, not a nested one; the !! makes a response that
          // lacks the fragment fail parsing instead of yielding a partial object.
          val conversationFragment = readFragment<ConversationFragment>(RESPONSE_FIELDS[0]) { reader ->
            ConversationFragment(reader)
          }!!
          Fragments(conversationFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }
  }

  companion object {
    /**
     * Identifies this exact document for persisted-query requests, so it has to change whenever
     * QUERY_DOCUMENT or any fragment it includes changes.
     */
    const val OPERATION_ID: String =
        "df396cdba8c4e81f630aa5cdcb51710f99c8fffbfd74edfbdb79dfa388da8ade"

    /**
     * Every fragment the mutation spreads, directly or through other fragments, has to be present
     * in this one string, because the server validates the document as a whole.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation SetConversationFavorite(${'$'}conversationId: String!, ${'$'}isFavorite: Boolean!) {
      |  setConversationFavorite(conversationId: ${'$'}conversationId, isFavorite: ${'$'}isFavorite) {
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

    /**
     * Must equal the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetConversationFavorite"
    }
  }
}
