/*
 * Defines an Apollo GraphQL query that fetches one page of likedMe entries for a given limit and
 * page number. The query supplies its minified document, fixed operation id and name, and exposes
 * the two integers as variables, both as a map and through an input marshaller. A response is
 * parsed by SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data
 * reads the list and builds each LikedMe, and each LikedMe reads __typename and then its fragment
 * through LikedMeFragment. The marshallers walk the same tree the other way to write a response
 * back out.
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
import com.backend.fragment.LikedMeFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * limit and page are passed unchanged as the $limit and $page arguments of likedMe. Both are
 * declared Int! in the document, so every request writes both.
 */
data class FindLikedMeQuery(
  val limit: Int,
  val page: Int
) : Query<FindLikedMeQuery.Data, FindLikedMeQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the variable names in QUERY_DOCUMENT and the variableName entries in
    // Data.FIELDS, or the arguments will not resolve.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["limit"] = limit
      result["page"] = page
      return result
    }

    // This writes the same two values as valueMap when the request body is composed, so the two
    // must be kept in step.
    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke { writer ->
      writer.writeInt("limit", limit)
      writer.writeInt("page", page)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped type here, so the value is returned as it is, including
   * null.
   */
  override fun wrapData(data: FindLikedMeQuery.Data?): FindLikedMeQuery.Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer and passed to the BufferedSource overload, so both
   * paths use the same parser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The false and true arguments turn automatic persisted queries off and include the full query
   * document in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val likedMe: List<LikedMe>
  ) : Operation.Data {
    // Each non-null element is written through its own marshaller. A null list writes no items.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
      writer.writeList(FIELDS[0], likedMe,
          {
            listItem: List<LikedMe>?,
            listItemWriter: ResponseWriter.ListItemWriter ->
            if (listItem != null) {
              for (item in listItem) {
                listItemWriter.writeObject(item.marshaller())
              }
            }
          })
    })

    companion object {
      // Each argument refers to a query variable by name instead of holding a value. The two
      // trailing arguments mark the field as required (not optional) and unconditional.
      private val FIELDS = arrayOf(
        ResponseField.forList("likedMe", "likedMe", mapOf<String, Any>(
          "limit" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "limit"
          ), 
          "page" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "page"
          )), false, null)
      )

      // Both !! operators make a missing list or any null element throw NullPointerException
      // instead of producing partial data. An empty list gives an empty likedMe.
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          likedMe = reader.readList<LikedMe>(FIELDS[0]) { reader ->
            reader.readObject<LikedMe> { reader ->
              LikedMe(reader)
            }
          }!!.map { it!! }
        )
      }

      // This builds the same mapper as the query's responseFieldMapper, for use where only the
      // Data type is at hand.
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  data class LikedMe(
    val __typename: String = "LikedMe",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The fragment writes into the same writer right after __typename, so its fields land flat
      // in the same JSON object and are not nested.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first. Fragments then reads from the same reader positioned on the same
       * object, so both views come from one JSON object.
       */
      operator fun invoke(reader: ResponseReader): LikedMe {
        return LikedMe(
          __typename = reader.readString(FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<LikedMe> = ResponseFieldMapper { reader ->
        LikedMe(reader)
      }
    }

    data class Fragments(
      val likedMeFragment: LikedMeFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(likedMeFragment.marshaller())
      }

      companion object {
        /**
         * The fragment field carries no arguments or conditions. The !! below makes a null
         * fragment result throw instead of building a LikedMe without data.
         */
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            likedMeFragment = reader.readFragment<LikedMeFragment>(FIELDS[0]) { reader ->
              LikedMeFragment(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }
  }

  companion object {
    /**
     * operationId() returns this fixed value. It identifies the operation when a request body is
     * composed with autoPersistQueries set to true.
     */
    const val OPERATION_ID: String =
        "bf9099743f8d4026e31f7b4efdd5ab0e62bd3beb49972efceae275812feddf19"

    /**
     * Minification runs once, when the companion object is initialized. trimMargin removes the |
     * prefixes, and ${'$'} yields the literal $ that GraphQL variables need. The fragment
     * selections here must match the fields that LikedMeFragment reads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FindLikedMe(${'$'}limit: Int!, ${'$'}page: Int!) {
          |  likedMe(limit: ${'$'}limit, page: ${'$'}page) {
          |    __typename
          |    ...LikedMeFragment
          |  }
          |}
          |fragment LikedMeFragment on LikedMe {
          |  __typename
          |  discoveryUser {
          |    __typename
          |    ...DiscoveryUserFragment
          |  }
          |  likedAt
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
     * The name returned here matches the operation name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindLikedMe"
    }
  }
}
