/*
 * Describes one GraphQL query that fetches a video by id, for an Apollo client. The id flows into
 * the variables object, then into the request body alongside the query text. The response JSON is
 * parsed through responseFieldMapper into Data, then Video, then Fragments. Fragments hands the
 * shared reader to VideoFragment. Marshalling walks the same tree in the same order to write data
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
import com.backend.fragment.VideoFragment
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetVideoQuery(
  val id: String
) : Query<GetVideoQuery.Data, GetVideoQuery.Data, Operation.Variables> {
  /**
   * Not in the primary constructor, so equals and hashCode compare only id. The annotation keeps
   * this anonymous object, which holds a reference to the outer query, out of Java serialization.
   */
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    // The key "id" must match the $id variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = this@GetVideoQuery.id
      return result
    }

    // Writes the same single id entry as valueMap, so both views of the variables agree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("id", this@GetVideoQuery.id)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Always sends the full query text and never uses persisted-query mode; only the scalar adapters
   * vary.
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

  /**
   * The only overload that lets the caller drop the document or turn on persisted queries.
   */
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
   * Identity: the raw and wrapped data types are the same Data class.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer and reuses the BufferedSource overload, so every parse
   * path ends in SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = operationVariables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Shows only id and omits the variables object.
   */
  override fun toString(): String = "GetVideoQuery(id=$id)"

  data class Data(
    val video: Video
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Writes the nested video object under the field that carries the id argument.
        writer.writeObject(FIELDS[0], this@Data.video.marshaller())
      }
    }

    companion object {
      /**
       * The argument map points at the operation variable named id rather than a literal value, so
       * it resolves against whatever id this query holds.
       */
      private val FIELDS = arrayOf(
        ResponseField.forObject(
                "video",
                "video",
                mapOf<String, Any?>(
                        "id" to mapOf<String, Any?>(
                                "kind" to "Variable",
                                "variableName" to "id"
                        )
                ),
                false,
                null
        )
      )

      /**
       * The field is declared non-null, and !! throws if the reader still yields null for video.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
              video = reader.readObject<Video>(FIELDS[0]) { reader ->
                Video.invoke(reader)
              }!!)

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  data class Video(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // __typename goes first. The fragment's fields are then written into the same writer,
        // flattened into one object.
        writer.writeString(FIELDS[0], this@Video.__typename)
        this@Video.fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from the same reader as the type name, because the fragment's fields sit
       * at the same level as __typename in the response.
       */
      operator fun invoke(reader: ResponseReader): Video = Video(
              __typename = reader.readString(FIELDS[0])!!,
              fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Video> = ResponseFieldMapper.invoke { Video(it) }
    }

    data class Fragments(
      val videoFragment: VideoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // No field name is written; the fragment marshals its own fields.
          writer.writeFragment(this@Fragments.videoFragment.marshaller())
        }
      }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws if the reader returns no fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                videoFragment = reader.readFragment<VideoFragment>(FIELDS[0]) { reader ->
                  VideoFragment(reader)
                }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() as this operation's identifier.
     */
    const val OPERATION_ID: String = "4000e1c497f1f96a016c0f44d3314f25645ddeb968b5a1d502243b0a1bd327ce"

    /**
     * trimMargin strips the leading pipes, and ${'$'} puts a literal dollar sign into the raw
     * string. The fragment is defined inside the document, so the server receives both.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetVideo(${'$'}id: String!) {
      |  video(id: ${'$'}id) {
      |    __typename
      |    ...VideoFragment
      |  }
      |}
      |fragment VideoFragment on Video {
      |  __typename
      |  id
      |  width
      |  height
      |  name
      |  url
      |}
      """.trimMargin())

    /**
     * "GetVideo" matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "GetVideo"
    }
  }
}
