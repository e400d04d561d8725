/*
 * Describes the CreateProfilePhoto GraphQL mutation for the Apollo client runtime. It carries the
 * upload value as its only variable, builds the request body from the minified query document, and
 * turns the JSON response into typed objects. Parsing runs from the parse overloads into
 * SimpleOperationResponseParser, which builds Data, then CreateProfilePhoto, then its
 * PhotoFragment through the reader objects. The marshallers walk the same tree to write a Data
 * back out.
 */
package com.backend.queries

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
import com.backend.fragment.PhotoFragment
import com.backend.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ClassName", "REDUNDANT_PROJECTION",
    "DEPRECATION")
/**
 * Equality, hashCode and copy depend only on imageFile, because the variables object is declared
 * in the body and not in the constructor.
 */
data class CreateProfilePhotoMutation(val imageFile: Any) :
    Mutation<CreateProfilePhotoMutation.Data, CreateProfilePhotoMutation.Data, Operation.Variables> {

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override
    // The map holds exactly one entry, imageFile, which may be any object the caller passed.
    fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      this["imageFile"] = this@CreateProfilePhotoMutation.imageFile
    }

    // Writes imageFile as the UPLOAD custom scalar, which matches the Upload! type of the variable
    // in the query document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("imageFile", CustomType.UPLOAD, this@CreateProfilePhotoMutation.imageFile)
    }
  }

  /**
   * Data is both the response type and the wrapped type, so no conversion is needed and null
   * passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into an okio Buffer, so every parse path ends in the BufferedSource overload
   * below.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Sends the full query text without persisted queries and uses the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )

  /**
   * Only this overload lets the caller choose persisted-query mode or leave out the query
   * document.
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

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  data class Data(
    val createProfilePhoto: CreateProfilePhoto
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(responseFields[0], createProfilePhoto.marshaller())
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-null, so !! throws NullPointerException if the reader returns
        // null. CreateProfilePhotoReader builds the nested object.
        val createProfilePhoto = reader.readObject(responseFields[0], CreateProfilePhotoReader)!!
        return Data(
          createProfilePhoto = createProfilePhoto
        )
      }

      /**
       * The argument map binds the createProfilePhoto argument imageFile to the operation variable
       * of the same name, not to a literal.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forObject(
        "createProfilePhoto",
        "createProfilePhoto",
      mapOf(
        "imageFile" to mapOf(
          "kind" to "Variable",
          "variableName" to "imageFile")),
        false,
        null)
      )
    }
  }

  data class CreateProfilePhoto(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(responseFields[0], __typename)
      // Fragment fields go into the same writer after __typename, so they land in the same object
      // and not in a nested one.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<CreateProfilePhoto> = ResponseFieldMapper.invoke {
        CreateProfilePhoto(it)
      }

      operator fun invoke(reader: ResponseReader): CreateProfilePhoto {
        val __typename = reader.readString(responseFields[0])!!
        // Fragments reads from the same reader, because the fragment's fields are spread into this
        // object.
        val fragments = Fragments.invoke(reader)
        return CreateProfilePhoto(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Only index 0 is read or written.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    data class Fragments(
      val photoFragment: PhotoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(photoFragment.marshaller())
      }

      companion object {
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null result from readFragment makes !! throw NullPointerException.
          val photoFragment = reader.readFragment<PhotoFragment>(responseFields[0], PhotoFragmentReader)!!
          return Fragments(
            photoFragment = photoFragment
          )
        }

        private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and available to the request composer as the operation's
     * identifier.
     */
    const val OPERATION_ID: String =
        "39985142a52f2ff6d189c92a9b960bd6fb12e534012ef572a961623626e60149"

    /**
     * trimMargin strips the leading pipes, and ${'$'} yields a literal dollar sign, so the text
     * holds $imageFile. The minifier then compacts the whitespace before the document is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation CreateProfilePhoto(${'$'}imageFile: Upload!) {
      |  createProfilePhoto(imageFile: ${'$'}imageFile) {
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

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the mutation name declared in QUERY_DOCUMENT.
      override fun name(): String = "CreateProfilePhoto"
    }
  }
}
