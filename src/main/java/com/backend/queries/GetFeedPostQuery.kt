/*
 * Defines a GraphQL query that fetches one feed post by its string id, along with the types that
 * read the JSON reply into Kotlin objects and write them back out. A caller builds the query with
 * an id. The variables object turns that id into the request's $id value, and composeRequestBody
 * packs the query text and variables into a request body. The reply goes through parse to
 * SimpleOperationResponseParser, which calls responseFieldMapper: Data reads feedPost, FeedPost
 * reads __typename, and Fragments hands the same reader to FeedPostFragment. The marshaller
 * methods walk the same tree in the same order to write the objects back.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetFeedPostQuery(
  val id: String
) : Query<GetFeedPostQuery.Data, GetFeedPostQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns the id under the key "id", matching both $id in QUERY_DOCUMENT and the variableName
    // in Data's field arguments; each call builds a new map.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      return result
    }

    // Writes id as a JSON string into the request's variables object under the same "id" key.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("id", id)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The parser passes the reader for the reply's data object here, and Data.invoke reads the whole
   * tree below it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Data is both the raw and the wrapped result type, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Without explicit flags, the body carries the full query text and autoPersistQueries is false,
   * i.e. compose(false, true, adapters).
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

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

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends here; the scalar adapters decide how custom scalars in the reply
   * become Kotlin values.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a new okio Buffer so the ByteString form can reuse the BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  data class Data(
    val feedPost: FeedPost
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], feedPost.marshaller())
    }

    companion object {
      /**
       * The argument map ties feedPost's id argument to the variable named "id", the key valueMap
       * supplies; the false flag marks the field as not optional.
       */
      private val FIELDS = arrayOf(
        ResponseField.forObject("feedPost", "feedPost", mapOf("id" to mapOf(
            "kind" to "Variable",
            "variableName" to "id"
          )), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! turns a null feedPost in the reply into a NullPointerException, so parsing fails
        // rather than producing a Data without a post.
        val feedPost = readObject<FeedPost>(FIELDS[0]) { reader ->
          FeedPost(reader)
        }!!
        Data(
          feedPost = feedPost
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  data class FeedPost(
    val __typename: String = "FeedPost",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      // Fragment fields are written into the same object after __typename, not as a nested object,
      // mirroring how invoke reads them from one reader.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): FeedPost = reader.run {
        // __typename is read first, then the same reader goes to Fragments, so the fragment's
        // fields come from this same JSON object.
        val __typename = readString(FIELDS[0])!!
        val fragments = Fragments(reader)
        FeedPost(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<FeedPost> = ResponseFieldMapper.invoke { FeedPost(it) }
    }

    data class Fragments(
      val feedPostFragment: FeedPostFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(feedPostFragment.marshaller())
      }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // readFragment runs FeedPostFragment on the current object; the !! makes a missing
          // fragment throw, so a built Fragments always holds a post fragment.
          val feedPostFragment = readFragment(FIELDS[0]) { reader ->
            FeedPostFragment(reader)
          }!!
          Fragments(
            feedPostFragment = feedPostFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to its | and ${'$'} inserts a literal $, since a bare $ would
     * start a Kotlin template; minify then squeezes the whitespace. Every fragment spread, direct
     * or nested, has its definition in this text, because GraphQL rejects a document that spreads
     * an undefined fragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetFeedPost(${'$'}id: String!) {
      |  feedPost(id: ${'$'}id) {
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

    const val OPERATION_ID: String = "d9fa5ca6a5dbbba18d8ccb320ca809f819fadcbb38312ef226506300084f04fd"

    /**
     * The name returned by name(); it matches the GetFeedPost operation name written in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetFeedPost"
    }
  }
}
