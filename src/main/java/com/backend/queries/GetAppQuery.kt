/*
 * Fetches one app by its Android identifier through the Apollo runtime, sending the identifier as
 * the query's only variable along with the minified document. Parsing passes this query to
 * SimpleOperationResponseParser, which uses Data's mapper: Data reads the app object, App reads
 * __typename, and Fragments hands the same reader to AppFragment. Each marshaller writes that
 * shape back out in the same order.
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
import com.backend.fragment.AppFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Since androidIdentifier is the only constructor property, two queries with the same identifier
 * are equal and hash alike.
 */
data class GetAppQuery(val androidIdentifier: String) : Query<GetAppQuery.Data, GetAppQuery.Data, Operation.Variables> {
  /**
   * Holds no state of its own and reads androidIdentifier from the enclosing query on each call.
   */
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    // The name written here must match the $androidIdentifier declared in the document, or the
    // variable will not bind.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("""androidIdentifier""", androidIdentifier)
    }

    // Builds a fresh single-entry map on each call, under the same key the marshaller writes.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
        it["androidIdentifier"] = androidIdentifier
      }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = operationVariables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Holder object for types that can have operation data
   */
  data class Data(val app: App) : Operation.Data {
    /**
     * Writes app as the field at index 0 and lets App's marshaller fill in its contents.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], app.marshaller())
    }

    companion object {
      /**
       * The argument's value refers to the androidIdentifier variable rather than holding a
       * literal, and the false marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("""app""", """app""", mapOf<String, Any>(
          "androidIdentifier" to mapOf<String, Any>(
              "kind" to """Variable""",
              "variableName" to """androidIdentifier"""
            )
        ), false, null))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

      /**
       * A null app makes the !! throw a NullPointerException, so a partial Data is never returned.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          app = readObject<App>(RESPONSE_FIELDS[0]) { reader1 ->
            App.invoke(reader1)
          }!!
        )
      }
    }
  }

  data class App(
    val __typename: String = "App",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so its fields sit beside __typename rather than
      // under a separate key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<App> = ResponseFieldMapper { App.invoke(it) }

      /**
       * Passes the same reader, not a sub-reader, to Fragments, because the fragment's fields are
       * at the same level as __typename.
       */
      operator fun invoke(reader: ResponseReader): App = reader.run {
        App(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }

    data class Fragments(val appFragment: AppFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(appFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }

        /**
         * If readFragment returns null, the !! throws, so an app without AppFragment data cannot
         * be mapped.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            appFragment = readFragment<AppFragment>(RESPONSE_FIELDS[0]) { reader1 ->
              AppFragment.invoke(reader1)
            }!!
          )
        }
      }
    }
  }

  /**
   * Includes the full document and turns persisted queries off, using the given adapters for
   * custom scalars.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose whether the document is sent and whether persisted queries are used.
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

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(
    source = source,
    operation = this,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a new okio Buffer so they take the same BufferedSource path as streamed
   * input.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Data already serves as the returned type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  companion object {
    const val OPERATION_ID: String = "12febf644974679640a50e298845ec9cb94b5afed448f418735e21a8559b4c29"

    // Minified once, when the companion is initialized. trimMargin cuts each line up to its |, and
    // ${'$'} yields a literal $. Every fragment that AppFragment nests is included so the document
    // is self-contained.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query GetApp(${'$'}androidIdentifier: String!) {
        |  app(androidIdentifier: ${'$'}androidIdentifier) {
        |    __typename
        |    ...AppFragment
        |  }
        |}
        |fragment AppFragment on App {
        |  __typename
        |  id
        |  androidIdentifier
        |  defaultPortal {
        |    __typename
        |    ...PortalFragment
        |  }
        |  portalsList {
        |    __typename
        |    ...PortalFragment
        |  }
        |}
        |fragment PortalFragment on Portal {
        |  __typename
        |  id
        |  language {
        |    __typename
        |    ...LanguageFragment
        |  }
        |}
        |fragment LanguageFragment on Language {
        |  __typename
        |  id
        |  code
        |  name
        |}
        """.trimMargin()
        )

    // Must agree with the name after the query keyword in the document.
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetApp"
    }
  }
}
