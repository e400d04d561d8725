/*
 * Defines a GraphQL query for one page of discovery users, given a page size, a page number and
 * user info ids to leave out. To send it, composeRequestBody passes it to
 * OperationRequestBodyComposer, which reads the variables through variables() and
 * VariablesMarshaller. Every parse overload ends in SimpleOperationResponseParser, which calls
 * responseFieldMapper. Reading then runs Data.invoke, DiscoveryUserItemReader and
 * DiscoveryUserReader for each item, and then Fragments.invoke. Writing back runs the reverse
 * chain through the marshaller methods and DiscoveryUserListWriter.
 */
package com.backend.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.DiscoveryUserFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two queries with equal limit, page and id list are equal; the three values
 * become $limit, $page and $avoidUserInfoIds in QUERY_DOCUMENT.
 */
data class FindDiscoveryUsersQuery(
    val limit: Int,
    val page: Int,
    val avoidUserInfoIds: List<String>
) : Query<FindDiscoveryUsersQuery.Data, FindDiscoveryUsersQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Fixes automatic persisted queries off and query text on, so the composed body carries
     * QUERY_DOCUMENT itself rather than only the id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )

    /**
     * Copies the bytes into an okio Buffer, so parsing happens in the BufferedSource overload with
     * the same adapters.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
        ScalarTypeAdapters.DEFAULT)

    /**
     * All four parse overloads arrive here; the parser builds Data through responseFieldMapper and
     * returns it inside a Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source,
        ScalarTypeAdapters.DEFAULT)

    /**
     * This is the only overload that passes the caller's autoPersistQueries and withQueryDocument
     * flags through, instead of fixing them to false and true.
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

    override fun wrapData(data: Data?): Data? = data

    class VariablesMarshaller internal constructor(
        private val query: FindDiscoveryUsersQuery
    ) : InputFieldMarshaller {
        /**
         * Writes the variables under the same names and in the same order as valueMap; each name
         * matches a $-variable declared in QUERY_DOCUMENT.
         */
        override fun marshal(writer: InputFieldWriter) {
            writer.writeInt("limit", query.limit)
            writer.writeInt("page", query.page)
            writer.writeList("avoidUserInfoIds", AvoidUserInfoIdsWriter(query))
        }
    }

    override fun variables(): Operation.Variables = variableValues

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    @Transient
    private val variableValues: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call from the current properties; for example limit 20, page 2
        // and ids ["a"] give {limit=20, page=2, avoidUserInfoIds=[a]}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
            it["limit"] = limit
            it["page"] = page
            it["avoidUserInfoIds"] = avoidUserInfoIds
        }

        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@FindDiscoveryUsersQuery)
    }

    data class DiscoveryUser(val __typename: String = "DiscoveryUser", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes the typename first and then the fragment fields into the same writer,
                // matching the read order in invoke below.
                fragments.marshaller().marshal(writer)
            }

        data class Fragments(val discoveryUserFragment: DiscoveryUserFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(discoveryUserFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * Reads the fragment's fields from the same reader that supplied the typename; a
                 * null fragment result throws NullPointerException at the !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(reader.readFragment(RESPONSE_FIELDS[0],
                        DiscoveryUserFragmentReader)!!)

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * A null __typename throws NullPointerException at the !!, so a response item without
             * one fails parsing and yields no user.
             */
            operator fun invoke(reader: ResponseReader): DiscoveryUser =
                    DiscoveryUser(reader.readString(RESPONSE_FIELDS[0])!!,
                            Fragments.invoke(reader))

            fun Mapper(): ResponseFieldMapper<DiscoveryUser> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    data class Data(val discoveryUsers: List<DiscoveryUser>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], discoveryUsers, DiscoveryUserListWriter)
        }

        companion object {
            /**
             * The arguments refer to query variables by name. Renaming a variable means changing
             * it here, in valueMap, in VariablesMarshaller and in QUERY_DOCUMENT together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forList(
                        responseName = "discoveryUsers",
                        fieldName = "discoveryUsers",
                        arguments = mapOf(
                            "limit" to mapOf("kind" to "Variable", "variableName" to "limit"),
                            "page" to mapOf("kind" to "Variable", "variableName" to "page"),
                            "avoidUserInfoIds" to mapOf("kind" to "Variable", "variableName" to "avoidUserInfoIds")
                        ),
                        optional = false,
                        conditions = null
                    ))

            /**
             * Each item goes through DiscoveryUserItemReader; a null list or any null item throws
             * NullPointerException at the !!, so no partial list is returned.
             */
            operator fun invoke(reader: ResponseReader): Data =
                    Data(reader.readList(RESPONSE_FIELDS[0], DiscoveryUserItemReader)!!.map { it!! })

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "09c7a9b3ae5a645d5da7839ae37954533736480e5a3e88539d4e2b5ef89c0b68"

        /**
         * Minified once when the companion is initialized. The \$ escapes keep Kotlin from
         * treating the GraphQL variables as string templates, and every fragment the operation
         * spreads is defined after it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query FindDiscoveryUsers(\$limit: Int!, \$page: Int!, \$avoidUserInfoIds: [String!]!) {\n  discoveryUsers(limit: \$limit, page: \$page, avoidUserInfoIds: \$avoidUserInfoIds) {\n    __typename\n    ...DiscoveryUserFragment\n  }\n}\nfragment DiscoveryUserFragment on DiscoveryUser {\n  __typename\n  profilePhoto {\n    __typename\n    ...PhotoFragment\n  }\n  location {\n    __typename\n    ...LocationFragment\n  }\n  userId\n  userInfoId\n  displayName\n  age\n  profilePhotosCount\n  children\n  lastActiveAt\n  occupation\n  maritalStatus\n  lookingForRelationship\n  education\n  followersCount\n  online\n}\nfragment PhotoFragment on Photo {\n  __typename\n  id\n  thumbnail {\n    __typename\n    ...ImageFragment\n  }\n  original {\n    __typename\n    ...ImageFragment\n  }\n  likesCount\n}\nfragment ImageFragment on Image {\n  __typename\n  url\n  width\n  height\n}\nfragment LocationFragment on Location {\n  __typename\n  distance\n  country\n  city\n}"
        )

        /**
         * Returns the same operation name that QUERY_DOCUMENT declares after the query keyword.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String =
                    "FindDiscoveryUsers"
        }
    }
}
