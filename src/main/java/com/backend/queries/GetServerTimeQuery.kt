/*
 * Defines a GraphQL query with no variables that asks the server for its current time and exposes
 * it as a Joda DateTime. Outgoing requests go through composeRequestBody, which hands this
 * operation to OperationRequestBodyComposer. That composer can read the name, query text and id
 * held in the companion object. Responses go through the parse overloads, which all end in
 * SimpleOperationResponseParser, and it builds Data through responseFieldMapper. Data reads and
 * writes its one serverTime field as the custom DATETIME scalar, so the ScalarTypeAdapters
 * supplied must be able to convert that type.
 */
package com.backend.queries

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
import com.backend.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.joda.time.DateTime

class GetServerTimeQuery : Query<GetServerTimeQuery.Data, GetServerTimeQuery.Data, Operation.Variables> {

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * The query declares no variables, so the shared empty instance is returned rather than a new
     * Variables object.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // Every other parse overload ends up here, and the parser builds the result through
        // responseFieldMapper() below.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        // The bytes are wrapped in an okio Buffer so the BufferedSource path above can be reused.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // By default the request is not sent as an automatically persisted query, and the full
        // minified query text is included.
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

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

    /**
     * Data serves as both the raw and wrapped data type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    data class Data(val serverTime: DateTime) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeCustom(FIELDS[0] as ResponseField.CustomTypeField, serverTime)
            }
        }

        companion object {
            /**
             * The single field is declared non-optional, and both the marshaller and invoke read
             * it at index 0.
             */
            private val FIELDS = arrayOf<ResponseField>(
                ResponseField.forCustomType(
                    responseName = "serverTime",
                    fieldName = "serverTime",
                    arguments = null,
                    optional = false,
                    scalarType = CustomType.DATETIME,
                    conditions = null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The !! throws a NullPointerException if the reader yields no serverTime value,
                // rather than building a Data object with a null time.
                return Data(reader.readCustomType<DateTime>(FIELDS[0] as ResponseField.CustomTypeField)!!)
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper<Data> { reader -> invoke(reader) }
            }
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetServerTime"
            }
        }

        const val OPERATION_ID: String =
            "8117b5c2325f452657dbfcd36067c7bec134c1f7979dfa06b420844a6140b954"

        /**
         * The text is minified once, when the companion is initialised, and queryDocument()
         * returns this same string on every call.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
          |query GetServerTime {
          |  serverTime
          |}
          """.trimMargin()
        )
    }
}
