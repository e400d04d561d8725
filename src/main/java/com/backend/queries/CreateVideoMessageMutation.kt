/*
 * Describes a GraphQL mutation that sends an image file, a video file and a timestamp for a
 * conversation and reads back the created message. The constructor values become operation
 * variables, which the composer writes into the request body along with the minified document or
 * the operation id. On the way back, a parser feeds a ResponseReader to Data. Data reads the
 * createVideoMessage object through CreateVideoMessageReader, which in turn reads __typename and
 * then the MessageFragment fields through CreateVideoMessageFragmentReader. Each marshaller walks
 * the same field tables to write a parsed result back out.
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
 * Equality and copy cover only these four constructor values; imageFile and videoFile are typed
 * Any and reach the wire only through the FILE custom type when marshalled.
 */
data class CreateVideoMessageMutation(val conversationId: String, val imageFile: Any, val videoFile: Any, val timestamp: DateTime) :
        Mutation<CreateVideoMessageMutation.Data, CreateVideoMessageMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Lets the caller choose persisted-query mode and whether to include the document text; the
     * two overloads below fix these to false and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Data is both the parsed and the wrapped type, so the parsed result is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Every other parse overload ends up here: ByteString input is first copied into an okio
     * Buffer, and a call without adapters uses ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source,
            this, scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
            scalarTypeAdapters)

    /**
     * Builds Data from the root reader, starting the chain Data, then CreateVideoMessageReader,
     * then CreateVideoMessageFragmentReader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new mutable map on each call, keyed by the variable names declared in the query
        // document and holding the raw objects without any scalar conversion.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also { result ->
            result["conversationId"] = conversationId
            result["imageFile"] = imageFile
            result["videoFile"] = videoFile
            result["timestamp"] = timestamp
        }

        // The two files go through the FILE custom type and the timestamp through DATETIME, so the
        // matching scalar adapters decide their wire form; conversationId is written as a plain
        // string.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("conversationId", conversationId)
            writer.writeCustom("imageFile", CustomType.FILE, imageFile)
            writer.writeCustom("videoFile", CustomType.FILE, videoFile)
            writer.writeCustom("timestamp", CustomType.DATETIME, timestamp)
        }
    }

    /**
     * __typename defaults to "Message", the type that MessageFragment is declared on in the
     * document.
     */
    data class CreateVideoMessage(val __typename: String = "Message", val fragments: Fragments) {
        /**
         * Writes __typename first and then lets the fragment write its own fields into the same
         * writer, in the same order the reader takes them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val messageFragment: MessageFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(messageFragment.marshaller())
            }

            companion object {
                /**
                 * The single entry passes null as its condition list; readFragment uses it to read
                 * the MessageFragment fields from the current object.
                 */
                private val responseFields: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
                    Fragments.invoke(reader)
                }

                /**
                 * The !! makes a missing fragment fail with a NullPointerException instead of
                 * producing a partial message.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                        messageFragment = reader.readFragment(responseFields[0], CreateVideoMessageFragmentReader)!!
                )
            }
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<CreateVideoMessage> = ResponseFieldMapper.invoke { reader ->
                CreateVideoMessage.invoke(reader)
            }

            /**
             * __typename is read before the fragment fields, and the !! turns a null typename into
             * a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): CreateVideoMessage = CreateVideoMessage(
                    __typename = reader.readString(responseFields[0])!!,
                    fragments = Fragments.invoke(reader)
            )
        }
    }

    data class Data(val createVideoMessage: CreateVideoMessage) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(responseFields[0], createVideoMessage.marshaller())
        }

        companion object {
            /**
             * Each argument names an operation variable with kind "Variable", so its value comes
             * from the variables instead of being written inline; the false marks the field as not
             * optional.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            "createVideoMessage", "createVideoMessage", mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to
                            "conversationId"), "imageFile" to mapOf("kind" to "Variable", "variableName" to "imageFile"), "videoFile" to mapOf("kind"
                            to "Variable", "variableName" to "videoFile"), "timestamp" to mapOf("kind" to "Variable", "variableName" to "timestamp")), false, null
                    )
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
                Data.invoke(reader)
            }

            /**
             * readObject hands the nested object to CreateVideoMessageReader, and the !! rejects a
             * null payload.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    createVideoMessage = reader.readObject(responseFields[0], CreateVideoMessageReader)!!
            )
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId(), which the request body composer can send in
         * place of the document text when persisted queries are used.
         */
        const val OPERATION_ID: String = "21c87c6c93f24381a87c93a8dfd4a2ef3d201acdf9a8ee67a89409e4acf6de25"

        /**
         * The document carries every fragment that MessageFragment pulls in, down to
         * PhotoFragment, ImageFragment and VideoFragment, because the server needs each referenced
         * definition; minify collapses the whitespace before sending.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation CreateVideoMessage(\$conversationId: String!, \$imageFile: Upload!, \$videoFile: Upload!, \$timestamp: DateTime!) {\n  createVideoMessage(conversationId: \$conversationId, imageFile: \$imageFile, videoFile: \$videoFile, timestamp: \$timestamp) {\n    __typename\n    ...MessageFragment\n  }\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  conversationId\n  body\n  photo {\n    __typename\n    ...PhotoFragment\n  }\n  type\n  userId\n  video {\n    __typename\n    ...VideoFragment\n  }\n  createdAt\n  updatedAt\n}\nfragment PhotoFragment on Photo {\n  __typename\n  id\n  thumbnail {\n    __typename\n    ...ImageFragment\n  }\n  original {\n    __typename\n    ...ImageFragment\n  }\n  likesCount\n}\nfragment ImageFragment on Image {\n  __typename\n  url\n  width\n  height\n}\nfragment VideoFragment on Video {\n  __typename\n  id\n  width\n  height\n  name\n  url\n}"
        )

        /**
         * name() returns "CreateVideoMessage", the same name the mutation has in the document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CreateVideoMessage"
        }
    }
}
