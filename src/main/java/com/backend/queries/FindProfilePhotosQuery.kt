/*
 * Sends a GraphQL request for one page of profile photos and turns the reply into typed Kotlin
 * objects. The page and limit values flow from the variables object into the request body,
 * together with the minified query text. The reply goes through SimpleOperationResponseParser to
 * the root mapper, which reads Data, then each ProfilePhoto, then its Fragments and PhotoFragment
 * from the same reader. The marshaller methods walk the same tree in the opposite direction and
 * write it back out.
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
import com.backend.fragment.PhotoFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FindProfilePhotosQuery(
  val page: Int,
  val limit: Int
) : Query<FindProfilePhotosQuery.Data, FindProfilePhotosQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on every call. Its keys must match the $page and $limit variables
    // declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("page", page)
      put("limit", limit)
    }

    // Writes the same two keys as valueMap, so the JSON variables and the map always agree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeInt("page", page)
      it.writeInt("limit", limit)
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * autoPersistQueries is false and withQueryDocument is true, so the composer puts the full query
   * text into the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in an okio Buffer so that byte input goes through the same stream parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Data is both the raw and the wrapped type in the Query generics, so the value is passed
   * through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = operationVariables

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

  data class Data(
    val profilePhotos: List<ProfilePhoto>
  ) : Operation.Data {
    // Each list item writes through its own marshaller. A null list writes no items.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], profilePhotos) { list, listItemWriter ->
        list?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * The arguments map points page and limit at the operation variables. The false marks the
       * field as non-optional, so a reply without it is an error.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forList(
          "profilePhotos",
          "profilePhotos",
          mapOf<String, Any?>(
          "page" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "page"
      ),
          "limit" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "limit"
      )
      ),
          false,
          null
      )
      )

      /**
       * The two !! operators reject a null list or a null item with an exception. For example,
       * "profilePhotos": [] yields Data(emptyList()).
       */
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readList<ProfilePhoto>(
          RESPONSE_FIELDS[0]) { listReader ->
        listReader.readObject<ProfilePhoto> { objectReader -> ProfilePhoto(objectReader) }
      }!!.map { it!! })

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  data class ProfilePhoto(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the fragment fields into the same writer. This mirrors how invoke
     * reads both from one object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ProfilePhoto.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val photoFragment: PhotoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(photoFragment.marshaller())
      }

      companion object {
        /**
         * The fragment condition list is null, so the PhotoFragment fields are read for every
         * item.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * PhotoFragment reads from the same object as ProfilePhoto. If the fragment reader returns
         * null, !! throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
            Fragments(reader.readFragment<PhotoFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
              PhotoFragment.invoke(fragmentReader)
            }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read by invoke and written by marshaller.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, then the same reader is handed to Fragments, so both come from
       * one JSON object.
       */
      operator fun invoke(reader: ResponseReader): ProfilePhoto = ProfilePhoto(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<ProfilePhoto> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "4856c971603dca61c5da96d168883b33b6d19b5456dadc9541aceb82279d3ec4"

    /**
     * The PhotoFragment and ImageFragment definitions are sent with the query so the server can
     * resolve the spreads. ${'$'} produces a literal dollar sign inside the raw string, and
     * trimMargin removes the leading | characters.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query FindProfilePhotos(${'$'}page: Int!, ${'$'}limit: Int!) {
      |  profilePhotos(page: ${'$'}page, limit: ${'$'}limit) {
      |    __typename
      |    ...PhotoFragment
      |  }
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
      """.trimMargin()
    )

    /**
     * Must match the operation name FindProfilePhotos in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindProfilePhotos"
    }
  }
}
