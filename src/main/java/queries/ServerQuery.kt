/*
 * Describes a GraphQL query that takes no arguments and reads getServerTime as a nullable string.
 * The client sends the empty shared variables object and builds the body through
 * composeRequestBody. The reply goes through parse to SimpleOperationResponseParser and then to
 * Data.invoke through responseFieldMapper. ServerQuery is a plain class rather than a data class,
 * so two instances are equal only if they are the same object.
 */
package queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class ServerQuery : Query<ServerQuery.Data, ServerQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  /**
   * The query declares no input fields, so it returns Apollo's shared empty variables object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The ByteString overloads copy into a Buffer and delegate here, and the overloads without
   * adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The default body has automatic persisted queries off and includes the query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val getServerTime: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Data.getServerTime)
    }

    companion object {
      /**
       * The true marks the field as nullable, which matches String? in Data. A null getServerTime
       * in the reply therefore parses to null instead of throwing.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("getServerTime", "getServerTime", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        getServerTime = reader.readString(RESPONSE_FIELDS[0])
      )
    }
  }

  /**
   * Builder has no settings, so build returns a new ServerQuery each time.
   */
  class Builder internal constructor() {
    fun build(): ServerQuery = ServerQuery()
  }

  companion object {
    const val OPERATION_ID: String =
        "4ffa4c5d8bb3f12a81f70c06454dfca0d70dfbda5e5338b455acb3c07d534a4e"

    /**
     * The query text has no variables, so it needs no ${'$'} escapes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query Server {
        |  getServerTime
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Server"
    }

    fun builder(): Builder = Builder()
  }
}
