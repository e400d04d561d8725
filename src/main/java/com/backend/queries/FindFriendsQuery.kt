/*
 * Defines a paginated GraphQL query that asks the server for a page of friends, each expanded
 * through DiscoveryUserFragment. The limit and page values reach the request through
 * variablesValue, and composeRequestBody hands the query with its document to
 * OperationRequestBodyComposer. Responses pass through the parse overloads into
 * SimpleOperationResponseParser, which uses Data.Mapper. From there Data reads the list,
 * FriendListItemReader and FriendReaderFunction turn each entry into a Friend, and Fragments reads
 * the fragment through FindFriendsFragmentReader. Marshalling walks the same tree back through
 * FriendListWriter and the nested marshallers.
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
import com.backend.fragment.DiscoveryUserFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both values are non-null Int, matching the Int! variables of QUERY_DOCUMENT, so two queries with
 * the same limit and page compare equal.
 */
data class FindFriendsQuery(
  val limit: Int,
  val page: Int
) : Query<FindFriendsQuery.Data, FindFriendsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped result type, so parsed data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variablesValue

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This overload and the next turn off automatic persisted queries and always send the full query
   * text; the next one uses ScalarTypeAdapters.DEFAULT.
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

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * ByteString input is written into an okio Buffer and reuses the BufferedSource path; the
   * one-argument overloads below supply ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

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

  /**
   * Neither friends nor any of its items is null, because invoke asserts both while reading.
   */
  data class Data(val friends: List<Friend>) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(FIELDS[0], friends, FriendListWriter)
    }

    companion object {
      /**
       * Both arguments refer to the operation variables limit and page rather than fixed values;
       * for example, FindFriendsQuery(limit = 20, page = 2) yields friends(limit: 20, page: 2).
       * The false argument marks the field as not optional.
       */
      private val FIELDS = arrayOf(
        ResponseField.forList(
          "friends",
          "friends",
          mapOf<String, Any>(
          "limit" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "limit"
            ),
            "page" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "page"
            )
          ),
          false,
          null
        )
      )

      /**
       * A missing list or any null entry throws a NullPointerException from the !! assertions, so
       * a partial Data is never built.
       */
      operator fun invoke(reader: ResponseReader): FindFriendsQuery.Data = Data(
        friends = reader.readList(FIELDS[0], FriendListItemReader)!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Friend(val __typename: kotlin.String = "DiscoveryUser", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The fragment's fields go into the same writer right after __typename, so they sit inline
      // in the friend's object.
      this.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename must be present, and the fragment is then read from this same reader. A
       * fragment that reads as null fails through the !! in Fragments.invoke.
       */
      operator fun invoke(reader: ResponseReader): FindFriendsQuery.Friend = Friend(
        __typename = reader.readString(FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Friend> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(val discoveryUserFragment: DiscoveryUserFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(discoveryUserFragment.marshaller())
      }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment passes the friend's own reader to FindFriendsFragmentReader, which builds
         * DiscoveryUserFragment from those inline fields.
         */
        operator fun invoke(reader: ResponseReader): FindFriendsQuery.Friend.Fragments = Fragments(
          discoveryUserFragment = reader.readFragment<DiscoveryUserFragment>(FIELDS[0], FindFriendsFragmentReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId as this operation's fixed identifier.
     */
    const val OPERATION_ID: String =
        "164621f3a47f0ad2ab9601c7713555a0b97e62b6fdb93d50b32d7259f121556c"

    /**
     * Minified once, when the companion is initialized. The document also inlines every fragment
     * it spreads, both directly and nested, so the server receives it whole.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify(
          """
        |query FindFriends(${'$'}limit: Int!, ${'$'}page: Int!) {
        |  friends(limit: ${'$'}limit, page: ${'$'}page) {
        |    __typename
        |    ...DiscoveryUserFragment
        |  }
        |}
        |fragment DiscoveryUserFragment on DiscoveryUser {
        |  __typename
        |  profilePhoto {
        |    __typename
        |    ...PhotoFragment
        |  }
        |  location {
        |    __typename
        |    ...LocationFragment
        |  }
        |  userId
        |  userInfoId
        |  displayName
        |  age
        |  profilePhotosCount
        |  children
        |  lastActiveAt
        |  occupation
        |  maritalStatus
        |  lookingForRelationship
        |  education
        |  followersCount
        |  online
        |}
        |fragment PhotoFragment on Photo {
        |  __typename
        |  id
        |  thumbnail {
        |    __typename
        |    ...ImageFragment
        |  }
        |  original {
        |    __typename
        |    ...ImageFragment
        |  }
        |  likesCount
        |}
        |fragment ImageFragment on Image {
        |  __typename
        |  url
        |  width
        |  height
        |}
        |fragment LocationFragment on Location {
        |  __typename
        |  distance
        |  country
        |  city
        |}
        """.trimMargin()
        )

    /**
     * Supplies FindFriends, the name used in the query declaration of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindFriends"
    }
  }

  /**
   * Marked transient so that Java serialization skips this anonymous object. It reads limit and
   * page from the enclosing query on each call.
   */
  @Transient
  private val variablesValue: Operation.Variables = object : Operation.Variables() {
    // A new map is built on every call, so changing it cannot change the query. Its keys match the
    // $limit and $page variable names.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["limit"] = limit
      result["page"] = page
      return result
    }

    // Writes the same two values as valueMap, in the same order, as Int input fields.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("limit", limit)
      writer.writeInt("page", page)
    }
  }
}
