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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Request type: query
 */
data class GetDiscoveryUserQuery(
  val userInfoId: String
) : Query<GetDiscoveryUserQuery.Data, GetDiscoveryUserQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and wrapped data are the same type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Transient keeps the anonymous Variables object out of serialization of the data class; only
   * userInfoId is state.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the variable names declared in QUERY_DOCUMENT, or the server sees an unbound
    // variable.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        put("userInfoId", userInfoId)
      }

    // Writes the same single variable as valueMap; the two must stay in step when variables are
    // added.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("userInfoId", this@GetDiscoveryUserQuery.userInfoId)
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Sends the full query document without persisted-query hashing; the no-argument overload does
   * the same with default scalar adapters.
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

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(
      source = source,
      operation = this,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a fresh Buffer so the BufferedSource path does the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  data class Data(
    val discoveryUser: DiscoveryUser
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.discoveryUser.marshaller())
    }

    companion object {
      /**
       * The argument map ties the field's userInfoId argument to the operation variable of the
       * same name, so cache keys vary with the query's variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("discoveryUser", "discoveryUser", mapOf<String, Any?>("userInfoId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "userInfoId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // discoveryUser is declared non-null in the query, so a null here throws instead of
        // producing an empty Data.
        val discoveryUser = reader.readObject<DiscoveryUser>(RESPONSE_FIELDS[0]) { reader ->
          DiscoveryUser(reader)
        }!!
        return Data(
          discoveryUser = discoveryUser
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename before the fragment fields, mirroring the read order in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DiscoveryUser.__typename)
      this@DiscoveryUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Both entries are __typename; only index 0 is read or written here, and the fragment reader
       * reuses the same response object for its own fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DiscoveryUser {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments read from the same reader as the parent, so fragment fields come from the
        // discoveryUser object itself, not a nested one.
        val fragments = Fragments(reader)
        return DiscoveryUser(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<DiscoveryUser> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.discoveryUserFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment condition carries no type check, so the fragment is always read; the !!
         * throws if the reader returns null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          discoveryUserFragment = reader.readFragment<DiscoveryUserFragment>(RESPONSE_FIELDS[0]) { reader ->
            DiscoveryUserFragment(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "a806d69241ce216dee24e850057618bdbed3320ad293c3022a64af0b51e2d55f"

    /**
     * Minified once when the class loads; the hash in OPERATION_ID identifies this exact document,
     * so it must be regenerated whenever the query text or any included fragment changes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query GetDiscoveryUser(${'$'}userInfoId: String!) {
        |  discoveryUser(userInfoId: ${'$'}userInfoId) {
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

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name in the query text.
      override fun name(): String = "GetDiscoveryUser"
    }
  }
}
