/*
 * Defines a GraphQL mutation that uploads a photo into a conversation and reads back the message
 * that was created. The three constructor arguments become the operation's variables. The
 * companion object holds the request text, its name and its id. The composeRequestBody overloads
 * pass the operation to OperationRequestBodyComposer, which builds the request bytes. Every parse
 * overload ends in SimpleOperationResponseParser, which uses responseFieldMapper, so reading runs
 * through Data, then CreatePhotoMessage, then Fragments, then MessageFragment. Each of these types
 * can write itself back out through its marshaller method.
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

/**
 * imageFile is typed Any and is written as the UPLOAD custom scalar, so how it is turned into
 * request content is left to the ScalarTypeAdapters used when the body is composed.
 */
data class CreatePhotoMessageMutation(
  val conversationId: String,
  val timestamp: DateTime,
  val imageFile: Any
) : Mutation<CreatePhotoMessageMutation.Data, CreatePhotoMessageMutation.Data, Operation.Variables> {
  /**
   * The ${'$'} sequences put a literal dollar sign into the text so that the GraphQL variable
   * names are not read as Kotlin string templates. trimMargin strips everything up to and
   * including each '|'. All nested fragment definitions travel in the same document because the
   * mutation refers to them by name.
   */
  companion object {
    /**
     * The GraphQL query, minified by QueryDocumentMinifier
     */
    val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
      """
      |mutation CreatePhotoMessage(${'$'}conversationId: String!, ${'$'}timestamp: DateTime!, ${'$'}imageFile: Upload!) {
      |  createPhotoMessage(conversationId: ${'$'}conversationId, imageFile: ${'$'}imageFile, timestamp: ${'$'}timestamp) {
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
     * Operation name
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): kotlin.String = "CreatePhotoMessage"
    }

    /**
     * Returned by operationId(). The two shorter composeRequestBody overloads still send the full
     * document text, because they fix withQueryDocument to true.
     */
    const val OPERATION_ID: kotlin.String = "fc7a5a18f2dd40f05160aa38396e9c32e6d3c25de39489cff1ad3ce509486fb6"
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // valueMap exposes the raw objects, while marshaller below writes them through the scalar
    // adapters. Both must use the same three keys as the $-variables in QUERY_DOCUMENT.
    override fun valueMap(): Map<kotlin.String, Any?> = mutableMapOf<kotlin.String, Any?>().apply {
      put("conversationId", conversationId)
      put("timestamp", timestamp)
      put("imageFile", imageFile)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("conversationId", this@CreatePhotoMessageMutation.conversationId)
      writer.writeCustom("timestamp", CustomType.DATETIME, this@CreatePhotoMessageMutation.timestamp)
      writer.writeCustom("imageFile", CustomType.UPLOAD, this@CreatePhotoMessageMutation.imageFile)
    }
  }

  override fun operationId(): kotlin.String = OPERATION_ID

  override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Each call builds a new mapper that hands the reader to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Data serves as both the raw and the wrapped data type, so no wrapping is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Uses the defaults: no automatic persisted queries, the document included, and the default
   * scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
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
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * ByteString input is copied into an okio Buffer so that every overload reaches the same
   * BufferedSource parser.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Data returned by the mutation.
   */
  data class Data(
    val createPhotoMessage: CreatePhotoMessage
  ) : Operation.Data {
    // Writes under the same FIELDS[0] descriptor that invoke reads, so the field name and
    // arguments match in both directions.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(FIELDS[0], createPhotoMessage.marshaller())
    }

    companion object {
      /**
       * Each argument is recorded as a reference to the variable of the same name. The false marks
       * the field as not optional, and the null means there are no conditions.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
            "createPhotoMessage", "createPhotoMessage", mapOf<kotlin.String, Any?>(
            "conversationId" to mapOf<kotlin.String, Any?>(
                "kind" to "Variable", 
                "variableName" to "conversationId"
            ),
            "imageFile" to mapOf<kotlin.String, Any?>(
                "kind" to "Variable", 
                "variableName" to "imageFile"
            ),
            "timestamp" to mapOf<kotlin.String, Any?>(
                "kind" to "Variable", 
                "variableName" to "timestamp"
            )
        ),
        false,
            null
        )
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }

      /**
       * A missing or null createPhotoMessage makes readObject return null, and the !! then throws
       * a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val createPhotoMessage = readObject<CreatePhotoMessage>(FIELDS[0]) {
          CreatePhotoMessage(it)
        }
        Data(
            createPhotoMessage!!
        )
      }
    }
  }

  /**
   * __typename defaults to "Message", the type named in the fragment's "on Message" clause.
   */
  data class CreatePhotoMessage(
    val __typename: kotlin.String = "Message",
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields are written into the same writer after __typename, so they sit flat in
     * this object instead of nesting under a separate key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(messageFragment.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on __typename with no conditions, so it is read from the same
         * object's fields.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        // If the reader yields no fragment, the !! below throws.
        val messageFragment = readFragment<MessageFragment>(FIELDS[0]) { MessageFragment(it) }
          Fragments(
            messageFragment!!
        )
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<CreatePhotoMessage> = ResponseFieldMapper.invoke {
        CreatePhotoMessage(it)
      }

      /**
       * __typename is read first, and then the same reader is passed to Fragments, so both read
       * from one response object.
       */
      operator fun invoke(reader: ResponseReader): CreatePhotoMessage = reader.run {
        val __typename = readString(FIELDS[0])
        val fragments = CreatePhotoMessage.Fragments(reader)
        CreatePhotoMessage(
          __typename!!,
          fragments
        )
      }
    }
  }
}
