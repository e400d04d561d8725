/*
 * Sends a GraphQL mutation that unblocks the user named by targetUserInfoId and reads back one
 * boolean result. The id is the operation's only variable; it is exposed both as a map and through
 * a marshaller that writes it as a string. Request bodies are built by
 * OperationRequestBodyComposer. Responses are parsed by SimpleOperationResponseParser, which reads
 * fields through responseFieldMapper into Data. Every parse overload ends in the BufferedSource
 * variant, with ScalarTypeAdapters.DEFAULT used when no adapters are given.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UnblockUserMutation(
  val targetUserInfoId: String
) : Mutation<UnblockUserMutation.Data, UnblockUserMutation.Data, Operation.Variables> {
  /**
   * Transient keeps this object out of Java serialization; it is created once per instance and
   * reads targetUserInfoId from the enclosing mutation.
   */
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // The key must match the variable name $targetUserInfoId declared in QUERY_DOCUMENT.
      result["targetUserInfoId"] = targetUserInfoId
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("targetUserInfoId", this@UnblockUserMutation.targetUserInfoId)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the data unchanged, since both the wrapped type and the data type are Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = operationVariables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  /**
   * This overload and the no-argument one below never use automatic persisted queries and always
   * include the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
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

  /**
   * Wraps the bytes in an Okio Buffer so parsing goes through the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun name(): OperationName = OPERATION_NAME

  data class Data(
    val unblockUser: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.unblockUser)
    }

    companion object {
      /**
       * The single field reads response key unblockUser, passes the targetUserInfoId variable as
       * its argument, is marked non-optional (false) and has no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean(
          "unblockUser",
          "unblockUser",
          mapOf<String, Any>("targetUserInfoId" to mapOf<String, Any>("kind" to "Variable",
              "variableName" to "targetUserInfoId")),
          false,
          null
        )
      )

      fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException if the field is null or missing, matching the
        // non-null Boolean in Data.
        val unblockUser = reader.readBoolean(RESPONSE_FIELDS[0])!!
        return Data(
          unblockUser = unblockUser
        )
      }

      /**
       * Gives the same mapping as responseFieldMapper() on the mutation.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId().
     */
    const val OPERATION_ID: String =
        "8a529cdd1e01cdc33defdfd03f72cd768dcd40a889eacfb0e58d560ed1946442"

    /**
     * Minified once when the companion is initialized; ${'$'} puts a literal dollar sign into the
     * raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation UnblockUser(${'$'}targetUserInfoId: String!) {
        |  unblockUser(targetUserInfoId: ${'$'}targetUserInfoId)
        |}
        """.trimMargin()
    )

    /**
     * Reports "UnblockUser", the same name the mutation declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UnblockUser"
    }
  }
}
