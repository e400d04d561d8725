/*
 * Defines the CreateConversation GraphQL mutation for Apollo, holding its single targetUserInfoId
 * variable, the minified query document with every fragment it spreads, and an operation id and
 * name. Request bodies are built by OperationRequestBodyComposer from the variables and the
 * document. Responses are parsed by SimpleOperationResponseParser, which uses responseFieldMapper
 * to build Data. Data reads the createConversation object through CreateConversationReader, and
 * CreateConversation reads __typename and then Fragments from that same reader, which reads
 * ConversationFragment through CreateConversationFragmentReader. The marshaller methods walk the
 * same tree in the same order to write the data back out.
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
import com.backend.fragment.ConversationFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing come from targetUserInfoId alone, as it is the only constructor property,
 * so two mutations for the same user compare equal.
 */
data class CreateConversationMutation(
    val targetUserInfoId: String,
) : Mutation<CreateConversationMutation.Data, CreateConversationMutation.Data, Operation.Variables>{
    companion object {
        /**
         * Held as a constant so every instance reports the same id whatever its variables.
         */
        const val OPERATION_ID: String = "44a99703455ebfe4420375e2064a06de90e8be6d948295951508cf75bc34b20d"

        /**
         * Every fragment spread here is defined in the same text, as GraphQL requires, down to
         * ImageFragment and VideoFragment. ${'$'} puts a literal dollar sign into the raw string
         * instead of starting a Kotlin template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            mutation CreateConversation(${'$'}targetUserInfoId: String!) {
              createConversation(targetUserInfoId: ${'$'}targetUserInfoId) {
                __typename
                ...ConversationFragment
              }
            }
            fragment ConversationFragment on Conversation {
              __typename
              id
              portalId
              partner {
                __typename
                ...DiscoveryUserFragment
              }
              lastMessage {
                __typename
                ...MessageFragment
              }
              unreadMessagesCount
              favorite
              blocked
              lastMessageCreatedAt
              createdAt
              updatedAt
            }
            fragment DiscoveryUserFragment on DiscoveryUser {
              __typename
              profilePhoto {
                __typename
                ...PhotoFragment
              }
              location {
                __typename
                ...LocationFragment
              }
              userId
              userInfoId
              displayName
              age
              profilePhotosCount
              children
              lastActiveAt
              occupation
              maritalStatus
              lookingForRelationship
              education
              followersCount
              online
            }
            fragment PhotoFragment on Photo {
              __typename
              id
              thumbnail {
                __typename
                ...ImageFragment
              }
              original {
                __typename
                ...ImageFragment
              }
              likesCount
            }
            fragment ImageFragment on Image {
              __typename
              url
              width
              height
            }
            fragment LocationFragment on Location {
              __typename
              distance
              country
              city
            }
            fragment MessageFragment on Message {
              __typename
              id
              conversationId
              body
              photo {
                __typename
                ...PhotoFragment
              }
              type
              userId
              video {
                __typename
                ...VideoFragment
              }
              createdAt
              updatedAt
            }
            fragment VideoFragment on Video {
              __typename
              id
              width
              height
              name
              url
            }
        """.trimIndent()
        )
        /**
         * The name given here matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object: OperationName {
            override fun name(): String = "CreateConversation"
        }
    }

    @Transient private val variableValues = object: Operation.Variables() {
        // Builds a new map on each call; the key must match the $targetUserInfoId variable in
        // QUERY_DOCUMENT and the variableName in Data's field arguments.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also { result ->
            result["targetUserInfoId"] = targetUserInfoId
        }

        // Writes the same single variable as a string; this@CreateConversationMutation points at
        // the outer property rather than at anything on the anonymous object.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("targetUserInfoId", this@CreateConversationMutation.targetUserInfoId)
        }
    }
    override fun variables(): Operation.Variables = variableValues
    /**
     * SimpleOperationResponseParser uses this mapper to turn the response's data object into Data
     * through Data's invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    override fun name(): OperationName = OPERATION_NAME
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * Data serves as both the operation data and the wrapped result type, so it is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Delegates to Apollo's parser, which reads the JSON from source and maps its data with
     * responseFieldMapper; read failures surface as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so this overload shares the BufferedSource path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The positional arguments map to autoPersistQueries = false and withQueryDocument = true, as
     * the three-argument overload names them, so this form and the next send the full query
     * document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes all three settings straight through for callers that need persisted-query behaviour.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the response tree; its single non-null property means Data exists only when a
     * createConversation object was read.
     */
    data class Data(
        val createConversation: CreateConversation,
    )  : Operation.Data {
        companion object {
            /**
             * The argument map marks targetUserInfoId as taken from the operation variable of that
             * name rather than a literal; optional = false pairs with the !! in invoke.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    responseName = "createConversation",
                    fieldName = "createConversation",
                    arguments = mapOf(
                        "targetUserInfoId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "targetUserInfoId"
                        )
                    ),

                    optional = false,
                    conditions = null
                )
            )

            /**
             * Factory form of invoke for callers that need a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }

            operator fun invoke(reader: ResponseReader): Data {
                // !! turns a null createConversation into a NullPointerException instead of a Data
                // with a null field.
                val createConversation = reader.readObject(fields[0], CreateConversationReader.instance)!!
                return Data(createConversation)
            }
        }

        // Writes createConversation under the same ResponseField used for reading and delegates
        // the nested object to CreateConversation.marshaller.
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(Data.Companion.fields.get(0), createConversation.marshaller())
            }
        }
    }

    /**
     * The __typename default applies only when an instance is built by hand; invoke always passes
     * the value read from the response.
     */
    data class CreateConversation(
        val __typename: String = "Conversation",

        val fragments: Fragments,
    )  {
        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            fun Mapper(): ResponseFieldMapper<CreateConversation> = ResponseFieldMapper.invoke { invoke(it) }

            /**
             * Reads __typename first and then the fragment data from the same reader, because the
             * fragment's fields sit in the same JSON object rather than a nested one.
             */
            operator fun invoke(reader: ResponseReader): CreateConversation {
                val typename = reader.readString(fields[0])!!
                val fragments = Fragments.invoke(reader)
                return CreateConversation(typename, fragments)
            }
        }

        /**
         * Holds the ConversationFragment data read from the same JSON object as
         * CreateConversation.
         */
        data class Fragments(
            val conversationFragment: ConversationFragment,
        )  {
            companion object {
                /**
                 * A fragment field keyed on __typename with conditions = null, handed to
                 * readFragment in invoke.
                 */
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = null
                    )
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Reads ConversationFragment through the shared
                    // CreateConversationFragmentReader instance; !! throws a NullPointerException
                    // if the reader yields null.
                    val conversationFragment = reader.readFragment(fields[0], CreateConversationFragmentReader.instance)!!
                    return Fragments(conversationFragment)
                }
            }

            /**
             * writeFragment lets ConversationFragment's own marshaller write its fields into the
             * current object.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(conversationFragment.marshaller())
                }
            }
        }

        /**
         * Mirrors invoke by writing __typename and then the fragments into the same writer, so the
         * output keeps the order in which fields were read.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(CreateConversation.Companion.fields.get(0), __typename)
                // Calling marshal on this writer, not writeObject, keeps the fragment fields flat
                // in this object instead of nesting them.
                fragments.marshaller().marshal(writer)
            }
        }
    }
}
