// Stands in for the Apollo Android 2 operations generated from the app's older GraphQL schema
// (Follower*, Server), which is not in the repository: the common part of each operation.
package queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

abstract class Apollo2Operation<D : Operation.Data>(
    private val document: String,
    private val operationName: String,
    private val values: Map<String, Any>
) : Operation<D, D, Operation.Variables> {

    abstract class Data : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { }
    }

    abstract fun read(reader: ResponseReader): D

    override fun queryDocument(): String = document

    override fun variables(): Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> = values

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            values.forEach { (name, value) -> if (value is Int) writer.writeInt(name, value) else writer.writeString(name, value.toString()) }
        }
    }

    override fun responseFieldMapper(): ResponseFieldMapper<D> = ResponseFieldMapper { read(it) }

    override fun wrapData(data: D?): D? = data

    override fun name(): OperationName = object : OperationName {
        override fun name() = operationName
    }

    override fun operationId(): String = operationName

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<D> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<D> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<D> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<D> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)
}
