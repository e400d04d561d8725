/*
 * Sends a GraphQL mutation that likes one feed post by its id and reads back the created like
 * through the Apollo runtime. The single variable, feedPostId, is exposed twice, as a value map
 * and as an input marshaller. Requests are built by OperationRequestBodyComposer and responses are
 * parsed by SimpleOperationResponseParser using Data.Mapper. That mapper descends Data, then
 * CreateFeedPostLike, then Fragments, then LikeFragment. Each nested class reads fields in the
 * order of its RESPONSE_FIELDS array and writes them back in the same order, and overloads without
 * adapters use ScalarTypeAdapters.DEFAULT.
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
import com.backend.fragment.LikeFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateFeedPostLikeMutation(val feedPostId: String) : Mutation<CreateFeedPostLikeMutation.Data, CreateFeedPostLikeMutation.Data, Operation.Variables> {
@Transient private val variables: Operation.Variables = object: Operation.Variables() {
    override fun valueMap():Map<String, Any> = mapOf<String, Any>("feedPostId" to feedPostId)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer -> 
        writer.writeString("feedPostId", feedPostId)
        
    }
}

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): CreateFeedPostLikeMutation.Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
     * query text rather than only the operation id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,false,true,scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,false,true,ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this,autoPersistQueries,withQueryDocument,scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source,ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(source,this,scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in a fresh okio Buffer so the BufferedSource overload does the parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) : Response<Data> =
    parse(Buffer().write(byteString),scalarTypeAdapters)
    override fun name(): OperationName = OPERATION_NAME

    data class Data(val createFeedPostLike: CreateFeedPostLike) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], createFeedPostLike.marshaller())
            
        }

        companion object {
            fun invoke(reader: ResponseReader): Data {
                
                

                // The field is declared non-optional, and the !! throws a NullPointerException if
                // the response has createFeedPostLike as null or missing.
                return Data(
                createFeedPostLike = reader.readObject<CreateFeedPostLike>(RESPONSE_FIELDS[0]) { reader ->
                    CreateFeedPostLike.invoke(reader)
                }!!
                
                )
            }
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { reader -> 
                    invoke(reader)
                }
            }
            /**
             * The argument is recorded as a reference to the operation variable feedPostId, not a
             * literal, so it is resolved from variables() when the field is read or written. The
             * false marks the field non-optional, and null means no conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("createFeedPostLike", "createFeedPostLike", mapOf(
                "feedPostId" to mapOf(
                "kind" to "Variable", "variableName" to "feedPostId"
                ))
                
                
            ,false,null))
        }
    }

    /**
     * The "Like" default applies only when the class is built by hand, because invoke always
     * passes the value read from the response.
     */
    data class CreateFeedPostLike(val __typename: String = "Like", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> 
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            
            // Fragment fields are written after __typename, mirroring the order invoke reads them
            // in.
            fragments.marshaller().marshal(writer)
            
        }

        companion object {
            fun invoke(reader: ResponseReader): CreateFeedPostLike {
                
                // Throws if __typename is absent, since the field is declared non-optional.
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                

                return CreateFeedPostLike(
                __typename = __typename
                
                ,
                fragments = Fragments.invoke(reader)
                )
            }
            fun Mapper(): ResponseFieldMapper<CreateFeedPostLike> {
                return ResponseFieldMapper.invoke { reader -> 
                    invoke(reader)
                }
            }
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null,false,null),ResponseField.forString("__typename", "__typename", null,false,null))
        }

        data class Fragments(val likeFragment: LikeFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer -> 
                writer.writeFragment(likeFragment.marshaller())
                
            }

            companion object {
                fun invoke(reader: ResponseReader): Fragments {
                    
                    // LikeFragment reads its own fields from the same response object. The !!
                    // throws if the reader returns no fragment.
                    val likeFragment = reader.readFragment<LikeFragment>(RESPONSE_FIELDS[0]) { reader ->
                        LikeFragment.invoke(reader)}!!

                    return Fragments(
                        likeFragment = likeFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.invoke { reader -> 
                        invoke(reader)
                    }
                }

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

            }

        }

    }
    companion object {
        /**
         * Returned by operationId() to identify this operation, for example when only the id is
         * sent with autoPersistQueries.
         */
        const val OPERATION_ID: String = "264745d58215e9adcea9ff0b8ebacb070471a05e82f3feb4c99a5b73b91b206a"

        /**
         * The ${'$'} emits a literal dollar sign so Kotlin does not treat $feedPostId as a string
         * template. trimMargin drops everything up to each '|', and minify compacts the result.
         * The fragment definition is included so the server can expand ...LikeFragment.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation CreateFeedPostLike(${'$'}feedPostId: String!) {
          |  createFeedPostLike(feedPostId: ${'$'}feedPostId) {
          |    __typename
          |    ...LikeFragment
          |  }
          |}
          |fragment LikeFragment on Like {
          |  __typename
          |  id
          |}
          """.trimMargin()
        )

        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CreateFeedPostLike"
        }

    }
}
