/*
 * Describes a paged GraphQL query that fetches findMyFollowers for a page and limit, where each
 * element carries the fields of FollowerAllFieldsFragment. When sending, the variables object
 * writes both ints, and composeRequestBody builds a body whose document also holds both fragment
 * definitions. When receiving, parse passes the reply to SimpleOperationResponseParser, which
 * calls responseFieldMapper and then Data.invoke. Data.invoke reads the list and builds each
 * element with FindMyFollower.invoke. That method reads __typename and hands the same reader on to
 * Fragments.invoke. The marshallers walk the same nesting in reverse to write the objects back
 * out, and Builder refuses to build until both page and limit are set.
 */
package queries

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
import fragment.FollowerAllFieldsFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FollowerFindMyQuery(
  val page: Int,
  val limit: Int
) : Query<FollowerFindMyQuery.Data, FollowerFindMyQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // For page 2 and limit 20, this gives {"page": 2, "limit": 20}. Nothing here checks the range,
    // so zero or negative values reach the server as they are.
    override fun valueMap(): Map<String, Any> = mapOf("page" to page, "limit" to limit)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("page", this@FollowerFindMyQuery.page)
      writer.writeInt("limit", this@FollowerFindMyQuery.limit)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * All four parse overloads converge here. ByteString input is first copied into a Buffer, and
   * missing adapters default to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The default body has persisted queries off and includes the query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Represents one element of the list. The default __typename applies only when the object is
   * built by hand, since invoke always takes the value from the response.
   */
  data class FindMyFollower(
    val __typename: String = "Follower",
    val fragments: Fragments
  ) {
    // Writes __typename and then the fragment's fields into the same writer. The element therefore
    // serializes as one flat object, with the fragment's fields alongside __typename rather than
    // nested under a key.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FindMyFollower.__typename)
      this@FindMyFollower.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! throws NullPointerException if __typename is absent, because the field is declared
       * non-null. The same reader then goes to Fragments, so the fragment reads its fields from
       * this same JSON object.
       */
      operator fun invoke(reader: ResponseReader): FindMyFollower = FindMyFollower(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }

    data class Fragments(
      val followerAllFieldsFragment: FollowerAllFieldsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.followerAllFieldsFragment.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on __typename and declared without type conditions.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * If readFragment yields null, the !! throws NullPointerException. A parsed element
         * therefore always holds a FollowerAllFieldsFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          followerAllFieldsFragment = reader.readFragment<FollowerAllFieldsFragment>(RESPONSE_FIELDS[0]) {
            FollowerAllFieldsFragment(it)
          }!!
        )
      }
    }
  }

  data class Data(
    val findMyFollowers: List<FindMyFollower>?
  ) : Operation.Data {
    /**
     * A null list skips item writing through value?.forEach. Each present element is written as an
     * object by its own marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.findMyFollowers) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * Binds the page and limit arguments to the operation variables of the same names. The true
       * marks the list itself as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("findMyFollowers", "findMyFollowers", mapOf<String, Any>(
          "page" to mapOf<String, Any>("kind" to "Variable", "variableName" to "page"), "limit" to mapOf<String, Any>("kind" to "Variable", "variableName" to "limit")), true, null)
      )

      /**
       * A missing list stays null through ?.map. A null element inside the list makes it!! throw,
       * so a reply such as [{…}, null] fails the whole parse.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        findMyFollowers = reader.readList<FindMyFollower>(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<FindMyFollower> { FindMyFollower(it) }
        }?.map { it!! }
      )
    }
  }

  class Builder internal constructor() {
    private var page: Int? = null
    private var limit: Int? = null

    fun page(page: Int): Builder = apply { this.page = page }

    fun limit(limit: Int): Builder = apply { this.limit = limit }

    /**
     * The checks run in argument order, so with neither value set, the error names page.
     */
    fun build(): FollowerFindMyQuery = FollowerFindMyQuery(checkNotNull(page) { "page == null" }, checkNotNull(limit) { "limit == null" })
  }

  companion object {
    const val OPERATION_ID: String =
        "c5af8838d8d15449c02d5fc0d323d233489bdf9f4df1b156e6126d27b6ebd92f"

    /**
     * The document includes both FollowerAllFieldsFragment and the DiscoveryUserFieldsFragment
     * that it spreads, because every fragment used in a query must be defined in the same
     * document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query FollowerFindMy(${'$'}page: Int!, ${'$'}limit: Int!) {
        |  findMyFollowers(page: ${'$'}page, limit: ${'$'}limit) {
        |    __typename
        |    ...FollowerAllFieldsFragment
        |  }
        |}
        |fragment FollowerAllFieldsFragment on Follower {
        |  __typename
        |  id
        |  createdAt
        |  discoveryUser {
        |    __typename
        |    ...DiscoveryUserFieldsFragment
        |  }
        |}
        |fragment DiscoveryUserFieldsFragment on DiscoveryUser {
        |  __typename
        |  userId
        |  userInfoId
        |  displayName
        |  profilePhotoThumbnailUrl
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FollowerFindMy"
    }

    fun builder(): Builder = Builder()
  }
}
