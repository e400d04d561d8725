/*
 * Defines a GraphQL query that fetches profile visits for given limit and page values, and turns
 * the server's JSON reply into typed objects. The query supplies its variables, text, name and
 * identifier to the request composer. When a reply is parsed, Data.Mapper reads the profileVisits
 * list through ProfileVisitListReader and ProfileVisitReader into ProfileVisit.invoke, and then
 * into the shared ProfileVisitFragment. The marshaller methods walk the same tree, in the same
 * field order, to write the data back out.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.ProfileVisitFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The parsed type and the wrapped type are both Data. Equality and hashing use only limit and
 * page, because variables is declared in the body and not in the constructor.
 */
data class FindProfileVisitsQuery(
    val limit: Int,
    val page: Int
) : Query<FindProfileVisitsQuery.Data, FindProfileVisitsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call from the current limit and page. The keys match the
        // $limit and $page names declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> {
            return mapOf(
                "limit" to limit,
                "page" to page
            )
        }

        // Passes the outer query rather than this Variables object, so the marshaller reads limit
        // and page straight from the query's properties.
        override fun marshaller(): InputFieldMarshaller {
            return FindProfileVisitsQueryVariablesMarshaller(this@FindProfileVisitsQuery)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Without explicit flags, the body turns auto-persisting off and includes the full query
     * document. The three-argument overload further down lets callers choose both.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Data is both the raw and the wrapped type, so the value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The other parse overloads all end up here, with the source and the scalar adapters to use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio Buffer so the BufferedSource overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT when the caller passes no custom scalar adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source,
        ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                    scalarTypeAdapters)

    /**
     * Returns the fixed OPERATION_ID, which stays the same whatever limit and page are set to.
     */
    override fun operationId(): String = OPERATION_ID

    companion object {
        const val OPERATION_ID: String =
                "328d51dbcbd2a0b1be3d88118b29af712a54898e1818c50a2c652e595938f1d5"

        /**
         * Minified once, when the companion object is initialized. Every fragment that
         * ProfileVisitFragment pulls in is spelled out in the same document. The dollar signs are
         * escaped so that Kotlin does not treat $limit and $page as string templates.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query FindProfileVisits(\$limit: Int!, \$page: Int!) {\n"
                        + "  profileVisits(limit: \$limit, page: \$page) {\n"
                        + "    __typename\n"
                        + "    ...ProfileVisitFragment\n"
                        + "  }\n"
                        + "}\n"
                        + "fragment ProfileVisitFragment on ProfileVisit {\n"
                        + "  __typename\n"
                        + "  id\n"
                        + "  lastVisitAt\n"
                        + "  discoveryUser {\n"
                        + "    __typename\n"
                        + "    ...DiscoveryUserFragment\n"
                        + "  }\n"
                        + "}\n"
                        + "fragment DiscoveryUserFragment on DiscoveryUser {\n"
                        + "  __typename\n"
                        + "  profilePhoto {\n"
                        + "    __typename\n"
                        + "    ...PhotoFragment\n"
                        + "  }\n"
                        + "  location {\n"
                        + "    __typename\n"
                        + "    ...LocationFragment\n"
                        + "  }\n"
                        + "  userId\n"
                        + "  userInfoId\n"
                        + "  displayName\n"
                        + "  age\n"
                        + "  profilePhotosCount\n"
                        + "  children\n"
                        + "  lastActiveAt\n"
                        + "  occupation\n"
                        + "  maritalStatus\n"
                        + "  lookingForRelationship\n"
                        + "  education\n"
                        + "  followersCount\n"
                        + "  online\n"
                        + "}\n"
                        + "fragment PhotoFragment on Photo {\n"
                        + "  __typename\n"
                        + "  id\n"
                        + "  thumbnail {\n"
                        + "    __typename\n"
                        + "    ...ImageFragment\n"
                        + "  }\n"
                        + "  original {\n"
                        + "    __typename\n"
                        + "    ...ImageFragment\n"
                        + "  }\n"
                        + "  likesCount\n"
                        + "}\n"
                        + "fragment ImageFragment on Image {\n"
                        + "  __typename\n"
                        + "  url\n"
                        + "  width\n"
                        + "  height\n"
                        + "}\n"
                        + "fragment LocationFragment on Location {\n"
                        + "  __typename\n"
                        + "  distance\n"
                        + "  country\n"
                        + "  city\n"
                        + "}"
        )

        /**
         * Must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FindProfileVisits"
        }
    }

    /**
     * Root of the parsed reply. Once read, profileVisits is non-null and contains no null items.
     */
    data class Data(
        val profileVisits: List<ProfileVisit>
    ) : Operation.Data {
        /**
         * Writes the list under the same ResponseField that is used to read it, and hands each
         * item to ProfileVisitListWriter.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeList(FIELDS[0], profileVisits, ProfileVisitListWriter)
        }

        companion object {
            /**
             * The arguments map records that limit and page are taken from the operation's
             * variables. The false marks the list as non-optional.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("profileVisits", "profileVisits", mapOf<String, Any>(
                    "limit" to mapOf<String, Any>(
                            "kind" to "Variable", 
                            "variableName" to "limit"
                ),
                    "page" to mapOf<String, Any>(
                            "kind" to "Variable", 
                            "variableName" to "page"
                )
                ), false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // Both !! calls throw NullPointerException if the reply holds a null list or a
                // null entry. An empty list gives a Data with no visits.
                val profileVisits = reader.readList(FIELDS[0], ProfileVisitListReader)!!.map { it!! }
                return Data(
                    profileVisits = profileVisits
                )
            }

            /**
             * responseFieldMapper() returns this mapper, which passes the parser's reader straight
             * to invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { op ->
                invoke(op)
            }
        }
    }

    /**
     * A single visit: the GraphQL type name plus the ProfileVisitFragment fields, both read from
     * the same JSON object.
     */
    data class ProfileVisit(
        val __typename: String = "ProfileVisit",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then the fragment's fields into the same writer, in the same
         * order that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        override fun toString(): String = "ProfileVisit(__typename=$__typename, fragments=$fragments)"

        /**
         * Combines the two hashes. For example, a __typename hash of 5 and a fragments hash of 7
         * give 31 * 5 + 7 = 162.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProfileVisit) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        /**
         * Groups the fragment data read for a visit. Here it holds only ProfileVisitFragment.
         */
        data class Fragments(
            val profileVisitFragment: ProfileVisitFragment
        ) {
            /**
             * Delegates writing to the fragment's own marshaller, using the writer it is given.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(profileVisitFragment.marshaller())
            }

            override fun toString(): String =
                    "Fragments(profileVisitFragment=$profileVisitFragment)"

            override fun hashCode(): Int {
                var result = profileVisitFragment.hashCode()
                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (profileVisitFragment != other.profileVisitFragment) return false

                return true
            }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads from the same reader that ProfileVisit.invoke used for __typename, so the
                 * fragment's fields come from the same JSON object. The !! throws if the reader
                 * returns null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val profileVisitFragment = reader.readFragment<ProfileVisitFragment>(FIELDS[0],
                            ProfileVisitFragmentReader)!!
                    return Fragments(
                        profileVisitFragment = profileVisitFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { op ->
                    invoke(op)
                }
            }
        }

        companion object {
            /**
             * Only FIELDS[0] is read or written by this class.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename before handing the reader on to Fragments. The !! throws
             * NullPointerException if the field is missing or null.
             */
            operator fun invoke(reader: ResponseReader): ProfileVisit {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments(reader)
                return ProfileVisit(
                    __typename = __typename, 
                    fragments =  fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<ProfileVisit> = ResponseFieldMapper { op ->
                invoke(op)
            }
        }
    }
}
