/*
 * Defines the GraphQL mutation that sends a conversation id, a text body and a DateTime timestamp,
 * and reads back the created message. The three constructor values feed both the variables
 * marshaller and the value map. Every composeRequestBody overload hands this operation to
 * OperationRequestBodyComposer. Responses go from ByteString to a Buffer to
 * SimpleOperationResponseParser. That parser uses responseFieldMapper to build Data, which reads
 * createTextMessage through CreateTextMessageReader. That reader reads __typename and then the
 * MessageFragment through MessageFragmentReader. Write order in each marshaller matches read order
 * in the matching invoke.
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
import com.backend.fragment.MessageFragment
import com.backend.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.joda.time.DateTime
import kotlin.jvm.Transient

data class CreateTextMessageMutation(
  val conversationId: String,
  val body: String,
  val timestamp: DateTime
) : Mutation<CreateTextMessageMutation.Data, CreateTextMessageMutation.Data, Operation.Variables> {
  /**
   * Built once per instance from the constructor values; kotlin.jvm.Transient keeps it out of Java
   * serialization, and as a body property it takes no part in the data class equals or hashCode.
   */
  @Transient
  private val variableValues: Operation.Variables = object : Operation.Variables() {
    // The names written here must match the $conversationId, $body and $timestamp variables
    // declared in QUERY_DOCUMENT. The timestamp goes through writeCustom with CustomType.DATETIME,
    // so the adapter registered for that scalar converts the DateTime rather than it being written
    // as a plain string.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("conversationId", conversationId)
      writer.writeString("body", body)
      writer.writeCustom("timestamp", CustomType.DATETIME, timestamp)
    }

    // Unlike the marshaller, this map holds the raw values, so timestamp stays a DateTime object.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("conversationId", conversationId)
      put("body", body)
      put("timestamp", timestamp)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Always asks for the full query document and turns automatic persisted queries off, using the
   * caller's scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same flags as the overload above but with ScalarTypeAdapters.DEFAULT, which only matters for
   * how the DATETIME timestamp is converted.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller choose whether to send the persisted-query id, the
   * document text, or both.
   */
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

  override fun variables(): Operation.Variables = variableValues

  /**
   * Data is both the raw and the wrapped type here, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every parse overload ends in the BufferedSource version below; ByteString input is first
   * copied into a fresh Buffer.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * Root of the response, holding the single non-optional createTextMessage object.
   */
  data class Data(val createTextMessage: CreateTextMessage) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(field = FIELDS[0], objectMarshaller = createTextMessage.marshaller())
    }

    companion object {
      /**
       * Each argument is described as a reference to the operation variable of the same name, with
       * kind Variable and a variableName, rather than as a literal value.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "createTextMessage",
          fieldName = "createTextMessage",
          arguments = mutableMapOf<String, Any>().apply {
            put("conversationId", mutableMapOf<String, Any>().apply {
              put("kind", "Variable")
              put("variableName", "conversationId")
            })
            put("body", mutableMapOf<String, Any>().apply {
              put("kind", "Variable")
              put("variableName", "body")
            })
            put("timestamp", mutableMapOf<String, Any>().apply {
              put("kind", "Variable")
              put("variableName", "timestamp")
            })
          },
          optional = false,
          conditions = null
          )
      )

      /**
       * The !! throws a NullPointerException if the reader returns null for createTextMessage, in
       * line with the field being declared non-optional.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          createTextMessage = reader.readObject(FIELDS[0], CreateTextMessageReader)!!
        )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * __typename defaults to "Message" when built directly, but parsing always takes the value from
   * the response.
   */
  data class CreateTextMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then lets the fragment write its own fields into the same writer, so
     * one flat object holds both.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(field = FIELDS[0], value = __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(val messageFragment: MessageFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(messageFragment.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        /**
         * Reads MessageFragment from the same object that holds __typename; the !! fails with a
         * NullPointerException if the reader yields no fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val messageFragment = reader.readFragment(FIELDS[0], MessageFragmentReader)!!
          return Fragments(
          messageFragment = messageFragment
        )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader: ResponseReader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null,
        optional = false, conditions = null),
        ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null,
        optional = false, conditions = null)
      )

      /**
       * Reads only FIELDS[0] for __typename, then passes the same reader to Fragments.invoke, so
       * both views are built from one JSON object.
       */
      operator fun invoke(reader: ResponseReader): CreateTextMessage = CreateTextMessage(
        __typename = reader.readString(FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<CreateTextMessage> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "f462cfb4f56c0e5959ad027d07167d938b060df89fa09f0df9c7340949554b2d"

    /**
     * Minified once when the companion is initialised. trimMargin strips the leading | markers,
     * and ${'$'} emits a literal $ inside the raw string. PhotoFragment, ImageFragment and
     * VideoFragment are included because MessageFragment spreads them in turn.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |mutation CreateTextMessage(${'$'}conversationId: String!, ${'$'}body: String!, ${'$'}timestamp: DateTime!) {
      |  createTextMessage(conversationId: ${'$'}conversationId, body: ${'$'}body, timestamp: ${'$'}timestamp) {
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
     * Matches the operation name declared after the mutation keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateTextMessage"
    }
  }
}
