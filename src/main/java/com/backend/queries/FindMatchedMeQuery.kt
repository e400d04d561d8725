/*
 * Defines a paged GraphQL query that sends a limit and a page number and turns the matchedMe reply
 * into typed Kotlin objects. The query object gives the Apollo runtime its operation id, minified
 * document and variables, and the runtime builds the request body from them. A reply goes through
 * parse into SimpleOperationResponseParser, which uses responseFieldMapper. Data then reads the
 * matchedMe list, and each MatchedMe reads its __typename and passes the same reader to Fragments
 * to build a MatchedMeFragment. The marshallers walk the same tree the other way to write the
 * objects back out.
 */
package com.backend.queries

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.MatchedMeFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both limit and page are sent as non-null Int variables, and as a data class two instances with
 * equal limit and page compare equal.
 */
data class FindMatchedMeQuery(
        val limit: Int,
        val page: Int
) : Query<FindMatchedMeQuery.Data, FindMatchedMeQuery.Data, Operation.Variables> {
    /**
     * The id is one constant shared by every instance, so it names the operation document and not
     * the particular limit and page values.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is used unchanged as the wrapped type, which is why the first two type parameters are
     * both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = operationVariables

    /**
     * The runtime calls this mapper with a reader at the response data, and it only defers to
     * Data.invoke, so all the parsing rules live in the nested companions.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the real
     * parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The overloads without an adapter fall back to ScalarTypeAdapters.DEFAULT, so custom scalar
     * mappings apply only when an adapter set is passed in.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The fixed flags pass false for autoPersistQueries and true for withQueryDocument, so by
     * default the full document text is sent rather than only a persisted query id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    private val operationVariables: Operation.Variables = object : Operation.Variables() {
        // The names written here must match the $limit and $page variables declared in
        // QUERY_DOCUMENT for the values to bind.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("limit", this@FindMatchedMeQuery.limit)
            writer.writeInt("page", this@FindMatchedMeQuery.page)
        }

        // Gives the same two entries as plain values, so limit 20 and page 2 yield {limit=20,
        // page=2}.
        override fun valueMap(): Map<String, Any> = mapOf(
                "limit" to limit,
                "page" to page
        )
    }

    data class Data(
            val matchedMe: List<MatchedMe>
    ) : Operation.Data {
        /**
         * Writes the list under FIELDS[0] with MatchedMeListWriter, which marshals each item
         * through its own marshaller in turn.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(FIELDS[0], matchedMe, Data.MatchedMeListWriter)        }

        companion object {
            /**
             * The argument map tells the runtime to fill the field's limit and page arguments from
             * the operation variables of the same names, and the false marks the list as not
             * optional.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("matchedMe", "matchedMe", mapOf("limit" to mapOf("kind" to "Variable", "variableName" to "limit"), "page" to mapOf("kind" to "Variable", "variableName" to "page")), false, null)
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
                invoke(reader)
            }

            /**
             * Both !! operators mean that a null list or a null entry throws NullPointerException
             * instead of giving a partial Data. An empty list maps to an empty matchedMe.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    matchedMe = reader.readList(FIELDS[0], MatchedMeListItemReader)!!.map { it!! }
            )

            /**
             * Reads each list element as a nested object and passes it to MatchedMeReader, which
             * builds it through MatchedMe.invoke.
             */
            private object MatchedMeListItemReader : (ResponseReader.ListItemReader) -> MatchedMe {
                override fun invoke(reader: ResponseReader.ListItemReader): MatchedMe = reader.readObject(MatchedMeReader)
            }

            private object MatchedMeReader : (ResponseReader) -> MatchedMe {
                override fun invoke(reader: ResponseReader): MatchedMe = MatchedMe.invoke(reader)
            }

            /**
             * A null list writes nothing, and an empty list writes no items.
             */
            private object MatchedMeListWriter : (List<MatchedMe>?, ResponseWriter.ListItemWriter) -> Unit {
                override fun invoke(listItems: List<MatchedMe>?, listItemWriter: ResponseWriter.ListItemWriter) {
                    listItems?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                }
            }
        }
    }

    /**
     * __typename defaults to the GraphQL type name, so instances built in code carry the same
     * value the server sends.
     */
    data class MatchedMe(
            val __typename: String = "MatchedMe",
            val fragments: Fragments
    ) {
        /**
         * The type name is written first, and then the fragment's fields go into the same writer,
         * so they sit at this object's level and are not nested under it.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        /**
         * Holds the fragment spread from the query document. It reads from the same reader as its
         * parent MatchedMe, not from a child object.
         */
        data class Fragments(
    val matchedMeFragment: MatchedMeFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(matchedMeFragment.marshaller())
            }

            companion object {
                /**
                 * The fragment is keyed on __typename, and no type conditions are passed.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null)
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
                    invoke(reader)
                }

                /**
                 * A null fragment result throws on the !!, so every MatchedMe must carry a
                 * MatchedMeFragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                        matchedMeFragment = reader.readFragment(FIELDS[0], MatchedMeFragmentReader)!!
                )

                private object MatchedMeFragmentReader : (ResponseReader) -> MatchedMeFragment {
                    override fun invoke(reader: ResponseReader): MatchedMeFragment = MatchedMeFragment.invoke(reader)
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)

            )

            fun Mapper(): ResponseFieldMapper<MatchedMe> = ResponseFieldMapper.invoke { reader ->
                invoke(reader)
            }

            /**
             * __typename is read first, and then the same reader goes to Fragments.invoke, so the
             * fragment's fields come from this object's level of the response. A missing type name
             * throws.
             */
            operator fun invoke(reader: ResponseReader): MatchedMe = MatchedMe(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
            )
        }
    }

    companion object {
        /**
         * A fixed hex id for the operation, which operationId returns for every instance.
         */
        const val OPERATION_ID: String =
                "0707071d8a8b10a6c9f905fd5b7de777a76faa7a1cf41424ddbfac5823d2d88b"

        /**
         * Minified once, when the companion is initialised. The document declares both variables
         * as Int! and defines every fragment it spreads, down to ImageFragment and
         * LocationFragment, because a GraphQL document must define each fragment it uses.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query FindMatchedMe(\$limit: Int!, \$page: Int!) {\n" +
                "  matchedMe(limit: \$limit, page: \$page) {\n" +
                "    __typename\n" +
                "    ...MatchedMeFragment\n" +
                "  }\n" +
                "}\n" +
                "fragment MatchedMeFragment on MatchedMe {\n" +
                "  __typename\n" +
                "  discoveryUser {\n" +
                "    __typename\n" +
                "    ...DiscoveryUserFragment\n" +
                "  }\n" +
                "  matchedAt\n" +
                "}\n" +
                "fragment DiscoveryUserFragment on DiscoveryUser {\n" +
                "  __typename\n" +
                "  profilePhoto {\n" +
                "    __typename\n" +
                "    ...PhotoFragment\n" +
                "  }\n" +
                "  location {\n" +
                "    __typename\n" +
                "    ...LocationFragment\n" +
                "  }\n" +
                "  userId\n" +
                "  userInfoId\n" +
                "  displayName\n" +
                "  age\n" +
                "  profilePhotosCount\n" +
                "  children\n" +
                "  lastActiveAt\n" +
                "  occupation\n" +
                "  maritalStatus\n" +
                "  lookingForRelationship\n" +
                "  education\n" +
                "  followersCount\n" +
                "  online\n" +
                "}\n" +
                "fragment PhotoFragment on Photo {\n" +
                "  __typename\n" +
                "  id\n" +
                "  thumbnail {\n" +
                "    __typename\n" +
                "    ...ImageFragment\n" +
                "  }\n" +
                "  original {\n" +
                "    __typename\n" +
                "    ...ImageFragment\n" +
                "  }\n" +
                "  likesCount\n" +
                "}\n" +
                "fragment ImageFragment on Image {\n" +
                "  __typename\n" +
                "  url\n" +
                "  width\n" +
                "  height\n" +
                "}\n" +
                "fragment LocationFragment on Location {\n" +
                "  __typename\n" +
                "  distance\n" +
                "  country\n" +
                "  city\n" +
                "}"
        )

        /**
         * Matches the operation name FindMatchedMe declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FindMatchedMe"
        }
    }
}
