/*
 * Defines the FollowerCreate GraphQL mutation for one target user info id. Callers build it with
 * builder() or the constructor. Apollo then uses variables(), queryDocument() and
 * composeRequestBody() to send it, and parse() or responseFieldMapper() to turn the reply into
 * Data. Data holds a nullable CreateFollower, whose Fragments part carries the
 * FollowerFieldsFragment fields read from the same response object.
 */
package queries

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
import fragment.FollowerFieldsFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FollowerCreateMutation(
  val targetUserInfoId: String
) : Mutation<FollowerCreateMutation.Data, FollowerCreateMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // valueMap and marshaller both expose the single variable under the name that the document
    // declares as $targetUserInfoId.
    override fun valueMap(): Map<String, Any> = mapOf("targetUserInfoId" to targetUserInfoId)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("targetUserInfoId", this@FollowerCreateMutation.targetUserInfoId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the operation's data type and its wrapped type, so wrapping returns it
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Every parse overload ends here. Byte strings are first wrapped in an okio Buffer, and calls
   * without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The default body sends the full query document and does not ask for automatic persisted
   * queries, as the false and true flags show when read against the named overload below.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * CreateFollower is the createFollower result object: its __typename plus the
   * FollowerFieldsFragment fields, grouped in Fragments.
   */
  data class CreateFollower(
    val __typename: String = "Follower",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CreateFollower.__typename)
      this@CreateFollower.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, and Fragments then reads the fragment's fields from the same
       * reader.
       */
      operator fun invoke(reader: ResponseReader): CreateFollower = CreateFollower(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }

    data class Fragments(
      val followerFieldsFragment: FollowerFieldsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.followerFieldsFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! means a createFollower object without the fragment fields throws a
         * NullPointerException, so any CreateFollower built here holds them.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          followerFieldsFragment = reader.readFragment<FollowerFieldsFragment>(RESPONSE_FIELDS[0]) {
            FollowerFieldsFragment(it)
          }!!
        )
      }
    }
  }

  data class Data(
    val createFollower: CreateFollower?
  ) : Operation.Data {
    /**
     * A null createFollower is written as null, because the safe call passes a null marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.createFollower?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's targetUserInfoId argument to the operation variable of
       * that name. The true flag lets createFollower be null; for example, a reply with
       * createFollower null gives Data(createFollower = null).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("createFollower", "createFollower", mapOf<String, Any>(
          "targetUserInfoId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "targetUserInfoId")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        createFollower = reader.readObject<CreateFollower>(RESPONSE_FIELDS[0]) { CreateFollower(it) }
      )
    }
  }

  /**
   * The internal constructor means code outside the module can get a Builder only through
   * builder().
   */
  class Builder internal constructor() {
    private var targetUserInfoId: String? = null

    fun targetUserInfoId(targetUserInfoId: String): Builder = apply { this.targetUserInfoId = targetUserInfoId }

    /**
     * build throws IllegalStateException with the message "targetUserInfoId == null" if the setter
     * was never called.
     */
    fun build(): FollowerCreateMutation = FollowerCreateMutation(checkNotNull(targetUserInfoId) { "targetUserInfoId == null" })
  }

  companion object {
    /**
     * operationId() returns this fixed identifier for the operation.
     */
    const val OPERATION_ID: String =
        "cd99c122c79a30c6bdbdb66d457a11dd0e67a6f3316a4f42289b3b5c7db7ee81"

    /**
     * ${'$'} puts a literal dollar sign into the raw string. trimMargin and then minify turn the
     * text into the compacted document sent to the server, with the fragment text written out
     * after the mutation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation FollowerCreate(${'$'}targetUserInfoId: String!) {
        |  createFollower(targetUserInfoId: ${'$'}targetUserInfoId) {
        |    __typename
        |    ...FollowerFieldsFragment
        |  }
        |}
        |fragment FollowerFieldsFragment on Follower {
        |  __typename
        |  id
        |  createdAt
        |}
        """.trimMargin()
    )

    /**
     * name() returns this constant, whose text matches the operation name in the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FollowerCreate"
    }

    fun builder(): Builder = Builder()
  }
}
