/*
 * Describes the FindFeedPosts GraphQL query for Apollo: three variables, the request body, the
 * document text and a typed result. Each parse overload ends in SimpleOperationResponseParser. Its
 * reads run through responseFieldMapper into Data, then into one FeedPost per list item, then into
 * the FeedPostFragment on that same object. The marshallers walk that tree back out, from Data
 * through FeedPostListWriter and FeedPost to Fragments.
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
import com.backend.fragment.FeedPostFragment
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FindFeedPostsQuery(
  val page: Int,
  val limit: Int,
  val types: List<String>
) : Query<FindFeedPostsQuery.Data, FindFeedPostsQuery.Data, Operation.Variables> {

  @Transient
  private val variableValues: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call; mutableMapOf keeps the insertion order page, limit, types.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("page", page)
      put("limit", limit)
      put("types", types)
    }

    // Writes the same three values by name, taken from the enclosing query rather than from
    // valueMap.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("page", this@FindFeedPostsQuery.page)
      writer.writeInt("limit", this@FindFeedPostsQuery.limit)
      // TypesListWriter writes each string of types in list order; an empty list writes no items.
      writer.writeList("types", TypesListWriter(this@FindFeedPostsQuery))
    }
  }

  override fun variables(): Operation.Variables = variableValues

  /**
   * Defaults to autoPersistQueries false and withQueryDocument true, so the body carries the full
   * query document.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Data is both the raw and the wrapped result type, so the input is returned unchanged, null
   * included.
   */
  override fun wrapData(data: FindFeedPostsQuery.Data?): FindFeedPostsQuery.Data? = data

  /**
   * The parse overloads fill in ScalarTypeAdapters.DEFAULT or wrap the bytes in an okio Buffer
   * until all of them reach the BufferedSource form.
   */
  override fun parse(byteString: ByteString): Response<FindFeedPostsQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<FindFeedPostsQuery.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<FindFeedPostsQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<FindFeedPostsQuery.Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser applies this mapper to the root reader, which is where Data.invoke begins.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<FindFeedPostsQuery.Data> =
      ResponseFieldMapper.invoke { Data.invoke(it) }

  data class Data(
    val feedPosts: List<FeedPost>
  ) : Operation.Data {
    /**
     * Writes feedPosts under the same ResponseField used for reading, with FeedPostListWriter
     * marshalling each post.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(FeedPosts[0], feedPosts, FeedPostListWriter)
    }

    companion object {
      /**
       * Each argument is a Variable reference to the operation variable of the same name, so its
       * value is taken from variables() at execution; false marks the field as not optional.
       */
      private val FeedPosts: Array<ResponseField> = arrayOf(
          ResponseField.forList("feedPosts", "feedPosts", mapOf(
              "page" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "page"
              ),
              "limit" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "limit"
              ),
              "types" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "types"
              )
          ), false, null)
      )

      /**
       * A null list or any null item fails here with a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readList<FeedPost>(FeedPosts[0], FeedPostListItemReader)!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * __typename defaults to FeedPost; every other field is held in fragments.
   */
  data class FeedPost(
    val __typename: String = "FeedPost",
    val fragments: Fragments
  ) {
    /**
     * __typename is written first, then the fragment's fields go into the same writer, so they
     * land on this object rather than on a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@FeedPost.__typename)
        fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the FeedPostFragment spread, read from the same response object as its FeedPost.
     */
    data class Fragments(
      val feedPostFragment: FeedPostFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(feedPostFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null fragment result throws a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<FeedPostFragment>(RESPONSE_FIELDS[0], FeedPostFragmentReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads the non-null __typename, then passes the same reader to Fragments so the fragment's
       * fields come from this object; a null __typename throws.
       */
      operator fun invoke(reader: ResponseReader): FeedPost = FeedPost(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<FeedPost> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "5526037438852529122bdb090daa51876e411e65d17ad52b840c12ad6befdea8"

    /**
     * trimMargin strips the leading bars and each ${'$'} yields a literal dollar sign; minifying
     * runs once, when the companion loads. FeedPostFragment spreads PhotoFragment and
     * DiscoveryUserFragment, which spread ImageFragment and LocationFragment, and all of them are
     * declared in this one document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query FindFeedPosts(${'$'}page: Int!, ${'$'}limit: Int!, ${'$'}types: [String!]!) {
        |  feedPosts(page: ${'$'}page, limit: ${'$'}limit, types: ${'$'}types) {
        |    __typename
        |    ...FeedPostFragment
        |  }
        |}
        |fragment FeedPostFragment on FeedPost {
        |  __typename
        |  id
        |  photo {
        |    __typename
        |    ...PhotoFragment
        |  }
        |  discoveryUser {
        |    __typename
        |    ...DiscoveryUserFragment
        |  }
        |  likesCount
        |  commentsCount
        |  publishedAt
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
        |fragment LocationFragment on Location {
        |  __typename
        |  distance
        |  country
        |  city
        |}
      """.trimMargin()
    )

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindFeedPosts"
    }
  }
}
