/*
 * Describes a single GraphQL query that reads the server's isFollowerExists field for one
 * targetUserInfoId and turns the reply into a nullable Boolean. When sending, the client reads the
 * id from variables() and builds the request body with a composeRequestBody overload. When
 * receiving, the bytes go through a parse overload into SimpleOperationResponseParser. The parser
 * then builds Data through responseFieldMapper, which reads the single entry of RESPONSE_FIELDS.
 * Every convenience overload delegates to the full-argument form and fills in
 * ScalarTypeAdapters.DEFAULT. Builder offers a second way to construct the query, and it checks
 * that the id was set.
 */
package queries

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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FollowerExistsQuery(
  val targetUserInfoId: String
) : Query<FollowerExistsQuery.Data, FollowerExistsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // valueMap and marshaller both read the same property, so they always agree. For id "u1", both
    // yield targetUserInfoId = "u1".
    override fun valueMap(): Map<String, Any> = mapOf("targetUserInfoId" to targetUserInfoId)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("targetUserInfoId", this@FollowerExistsQuery.targetUserInfoId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed type and the wrapped type, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The other three parse overloads end here. The ByteString forms first copy the bytes into an
   * okio Buffer, and the forms without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The default body has automatic persisted queries turned off and includes the full query text.
   * The three-argument overload lets the caller choose both settings.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val isFollowerExists: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.isFollowerExists)
    }

    companion object {
      /**
       * Both invoke and marshaller address index 0. The argument map tells Apollo to take
       * targetUserInfoId from the operation variable of that name. The true marks the field as
       * nullable, which matches Boolean? in Data.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("isFollowerExists", "isFollowerExists", mapOf<String, Any>(
          "targetUserInfoId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "targetUserInfoId")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        isFollowerExists = reader.readBoolean(RESPONSE_FIELDS[0])
      )
    }
  }

  class Builder internal constructor() {
    private var targetUserInfoId: String? = null

    fun targetUserInfoId(targetUserInfoId: String): Builder = apply { this.targetUserInfoId = targetUserInfoId }

    /**
     * Throws IllegalStateException("targetUserInfoId == null") if the setter was never called.
     * Because the constructor is internal, code outside the module gets a Builder only through
     * builder().
     */
    fun build(): FollowerExistsQuery = FollowerExistsQuery(checkNotNull(targetUserInfoId) { "targetUserInfoId == null" })
  }

  companion object {
    const val OPERATION_ID: String =
        "eb20281199b7852b8bdec6b6af9ab67577816e2d3c92151603fdad7ace234da7"

    /**
     * The document is minified once, when the companion object initializes. Each ${'$'} yields a
     * literal $ inside the raw string, because GraphQL variable syntax needs one.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query FollowerExists(${'$'}targetUserInfoId: String!) {
        |  isFollowerExists(targetUserInfoId: ${'$'}targetUserInfoId)
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FollowerExists"
    }

    fun builder(): Builder = Builder()
  }
}
