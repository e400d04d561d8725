/*
 * Deletes a conversation on a GraphQL server by its id and turns the server's reply into typed
 * Kotlin objects. The constructor's conversationId feeds operationVariables, which the
 * request-body composer sends along with QUERY_DOCUMENT and OPERATION_ID. On the way back, parse
 * hands the bytes to SimpleOperationResponseParser, which calls responseFieldMapper. Data then
 * reads the deleteConversation object, DeleteConversation reads its __typename, and Fragments
 * reads the ConversationFragment from that same reader. The marshallers walk the same fields to
 * write the objects back out.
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
import com.backend.fragment.ConversationFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Deletes a conversation from the system.
 */
@Suppress("NAME_SHADOWING", "USELESS_CAST")
data class DeleteConversationMutation(
  val conversationId: String
) : Mutation<DeleteConversationMutation.Data, DeleteConversationMutation.Data, Operation.Variables> {
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    // Returns a new map on each call with the single key conversationId, which must match the
    // $conversationId variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["conversationId"] = conversationId

      return result
    }

    // Writes the same single variable as a string, so valueMap and this marshaller have to be
    // changed together if variables are added.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("conversationId", this@DeleteConversationMutation.conversationId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns data unchanged, because the wrapped type and the parsed type are both Data.
   */
  override fun wrapData(data: com.backend.queries.DeleteConversationMutation.Data?):
      com.backend.queries.DeleteConversationMutation.Data? = data

  /**
   * The response parser calls this with the root reader, and Data(it) goes on to read the whole
   * response tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun variables(): Operation.Variables = operationVariables

  /**
   * Uses the default options: no automatic persisted query, the full query document included, and
   * default scalar adapters.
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
   * With autoPersistQueries set, OPERATION_ID can identify the document on the server, and
   * withQueryDocument = false leaves the document text out of the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, and every overload
   * ends in the BufferedSource variant below.
   */
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<com.backend.queries.DeleteConversationMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a fresh okio Buffer so they go through the same parser path as a stream.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<com.backend.queries.DeleteConversationMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The root of the response, holding exactly one non-null deleteConversation object.
   */
  data class Data(
    val deleteConversation: com.backend.queries.DeleteConversationMutation.DeleteConversation
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.deleteConversation.marshaller())
    }

    companion object {
      /**
       * The field's conversationId argument is bound to the operation variable of the same name
       * rather than to a literal value, and false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("deleteConversation", "deleteConversation", mapOf<String, Any>("conversationId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "conversationId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): com.backend.queries.DeleteConversationMutation.Data = reader.run {
        // The !! makes a null deleteConversation in the response throw a NullPointerException
        // instead of producing a Data.
        val deleteConversation = readObject<com.backend.queries.DeleteConversationMutation.DeleteConversation>(RESPONSE_FIELDS[0]) { reader ->
          com.backend.queries.DeleteConversationMutation.DeleteConversation.invoke(reader)
        }!!
        com.backend.queries.DeleteConversationMutation.Data(deleteConversation = deleteConversation)
      }

      fun Mapper(): ResponseFieldMapper<com.backend.queries.DeleteConversationMutation.Data> =
          ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The returned conversation, holding its type name and its fragment data. __typename defaults to
   * "Conversation" only when an instance is built directly in code.
   */
  data class DeleteConversation(
    val __typename: String = "Conversation",
    val fragments: com.backend.queries.DeleteConversationMutation.DeleteConversation.Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go into the same writer, so they sit flat beside __typename instead of
      // nested under a key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename",
          "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          com.backend.queries.DeleteConversationMutation.DeleteConversation = reader.run {
        // __typename is required, and a missing value throws at this !!.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader rather than a child object, because the fragment's fields
        // appear at the same JSON level as __typename.
        val fragments = com.backend.queries.DeleteConversationMutation.DeleteConversation.Fragments.invoke(reader)
        com.backend.queries.DeleteConversationMutation.DeleteConversation(__typename = __typename, fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<com.backend.queries.DeleteConversationMutation.DeleteConversation> =
          ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(conversationFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null)
        )

        operator fun invoke(reader: ResponseReader):
            com.backend.queries.DeleteConversationMutation.DeleteConversation.Fragments = reader.run {
          // The !! throws if the reader produces no ConversationFragment for this object.
          val conversationFragment = readFragment<ConversationFragment>(RESPONSE_FIELDS[0]) { reader ->
            ConversationFragment.invoke(reader)
          }!!
          com.backend.queries.DeleteConversationMutation.DeleteConversation.Fragments(conversationFragment = conversationFragment)
        }

        fun Mapper(): ResponseFieldMapper<com.backend.queries.DeleteConversationMutation.DeleteConversation.Fragments> =
            ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * When queries are auto-persisted, the server uses this identifier to look up the document, so
     * it has to stay consistent with QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "2b5fb40deeca4f68fdf6a4f1091e49f2e38d51b62ca4c27169a149c1490dd81c"

    /**
     * Minified once when the companion object loads. The text must contain every fragment the
     * mutation spreads, directly or through other fragments, because only this string is sent as
     * the document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation DeleteConversation(\$conversationId: String!) {\n  deleteConversation(conversationId: \$conversationId) {\n    __typename\n    ...ConversationFragment\n  }\n}\nfragment ConversationFragment on Conversation {\n  __typename\n  id\n  portalId\n  partner {\n    __typename\n    ...DiscoveryUserFragment\n  }\n  lastMessage {\n    __typename\n    ...MessageFragment\n  }\n  unreadMessagesCount\n  favorite\n  blocked\n  lastMessageCreatedAt\n  createdAt\n  updatedAt\n}\nfragment DiscoveryUserFragment on DiscoveryUser {\n  __typename\n  profilePhoto {\n    __typename\n    ...PhotoFragment\n  }\n  location {\n    __typename\n    ...LocationFragment\n  }\n  userId\n  userInfoId\n  displayName\n  age\n  profilePhotosCount\n  children\n  lastActiveAt\n  occupation\n  maritalStatus\n  lookingForRelationship\n  education\n  followersCount\n  online\n}\nfragment PhotoFragment on Photo {\n  __typename\n  id\n  thumbnail {\n    __typename\n    ...ImageFragment\n  }\n  original {\n    __typename\n    ...ImageFragment\n  }\n  likesCount\n}\nfragment ImageFragment on Image {\n  __typename\n  url\n  width\n  height\n}\nfragment LocationFragment on Location {\n  __typename\n  distance\n  country\n  city\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  conversationId\n  body\n  photo {\n    __typename\n    ...PhotoFragment\n  }\n  type\n  userId\n  video {\n    __typename\n    ...VideoFragment\n  }\n  createdAt\n  updatedAt\n}\nfragment VideoFragment on Video {\n  __typename\n  id\n  width\n  height\n  name\n  url\n}")

    /**
     * Returns "DeleteConversation", the same name as the operation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteConversation"
    }
  }
}
