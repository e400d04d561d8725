/*
 * Describes the FindMessages GraphQL query and converts data both ways: constructor values become
 * request variables and a request body, and response JSON becomes Data. Parsing goes from
 * SimpleOperationResponseParser to responseFieldMapper and Data, then through
 * MessageListItemReader and MessageReader to Message. Each Message's Fragments then reads
 * MessageFragment from that same object. Marshalling goes back through MessageListWriter and each
 * marshaller, and the variables object reads values from the query instance that built it.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.MessageFragment
import com.backend.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.joda.time.DateTime

/**
 * 887772110139554b3ef3281f3b967be614b3d168d92983565f14e11ce35570c0
 */
data class FindMessagesQuery(
  val conversationId: String,
  val newer: Boolean,
  val types: List<String>,
  val limit: Input<Int> = Input.absent(),
  val lastMessageCreatedAt: Input<DateTime> = Input.absent()
) : Query<FindMessagesQuery.Data, FindMessagesQuery.Data, Operation.Variables> {
  @Transient
  private val variablesValue: Operation.Variables = object : Operation.Variables() {
    // The three required values are always present, but limit and lastMessageCreatedAt appear only
    // when their Input is defined: Input.absent() gives no "limit" key, while a defined Input
    // holding null puts "limit" -> null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("conversationId", conversationId)
      put("newer", newer)
      put("types", types)
      if (limit.defined) {
        put("limit", limit.value)
      }
      if (lastMessageCreatedAt.defined) {
        put("lastMessageCreatedAt", lastMessageCreatedAt.value)
      }
    }

    // Same presence rules as valueMap; the DateTime goes through the adapter that the
    // ScalarTypeAdapters in use maps to CustomType.DATETIME.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("conversationId", this@FindMessagesQuery.conversationId)
      writer.writeBoolean("newer", this@FindMessagesQuery.newer)
      // Each types entry becomes one string item; an empty list writes a list with no items.
      writer.writeList("types", FindMessagesTypesListWriter(this@FindMessagesQuery))
      if (this@FindMessagesQuery.limit.defined) {
        writer.writeInt("limit", this@FindMessagesQuery.limit.value)
      }
      if (this@FindMessagesQuery.lastMessageCreatedAt.defined) {
        writer.writeCustom("lastMessageCreatedAt", CustomType.DATETIME,
            this@FindMessagesQuery.lastMessageCreatedAt.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variablesValue

  /**
   * The parser calls this with a reader positioned on the response's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Data is both the response type and the exposed type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Overloads without adapters use ScalarTypeAdapters.DEFAULT, and ByteString input is copied into
   * a Buffer, so every overload ends in SimpleOperationResponseParser.parse.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both fixed overloads always send the full query document without automatic persisted queries;
   * the three-argument overload lets the caller choose both.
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

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  data class Data(
    val messages: List<Message>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], messages, MessageListWriter)
    }

    companion object {
      /**
       * Binds each argument of messages to the operation variable of the same name; false marks
       * the field non-optional and null means no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("messages", "messages", mapOf<String, Any>(
          "conversationId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "conversationId"
          ),
          "newer" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "newer"
          ),
          "types" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "types"
          ),
          "limit" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "limit"
          ),
          "lastMessageCreatedAt" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "lastMessageCreatedAt"
          )
        ), false, null)
      )

      /**
       * Reads each item with MessageListItemReader; a null list or null item fails on !! with a
       * NullPointerException, so messages never holds nulls.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        messages = reader.readList<Message>(RESPONSE_FIELDS[0], MessageListItemReader)!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  data class Message(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the fragment's fields into the same object, in the order invoke
     * reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(messageFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reads the fragment from this object's own reader, not a nested one; a null result
          // throws on !!.
          val messageFragment = reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0], FindMessagesFragmentReader)!!
          return Fragments(
            messageFragment = messageFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the same reader to Fragments after reading __typename, so both come from one JSON
       * object; a missing __typename throws on !!.
       */
      operator fun invoke(reader: ResponseReader): Message = Message(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<Message> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "887772110139554b3ef3281f3b967be614b3d168d92983565f14e11ce35570c0"

    /**
     * trimMargin strips each line up to its '|', ${'$'} yields a literal $ in the raw string, and
     * minify collapses whitespace. Only limit and lastMessageCreatedAt are nullable here, matching
     * the Input-wrapped constructor parameters.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query FindMessages(${'$'}conversationId: String!, ${'$'}newer: Boolean!, ${'$'}types: [String!]!, ${'$'}limit: Int, ${'$'}lastMessageCreatedAt: DateTime) {
        |  messages(conversationId: ${'$'}conversationId, newer: ${'$'}newer, types: ${'$'}types, limit: ${'$'}limit, lastMessageCreatedAt: ${'$'}lastMessageCreatedAt) {
        |    __typename
        |    ...MessageFragment
        |  }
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
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindMessages"
    }
  }
}
