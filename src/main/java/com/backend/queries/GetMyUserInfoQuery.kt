/*
 * Defines a GraphQL query with no variables for the Apollo client: it composes request bodies from
 * a fixed document and parses responses into a Data, MyUserInfo, Fragments and UserInfoFragment
 * tree. Every parse overload ends in SimpleOperationResponseParser, which builds the tree through
 * responseFieldMapper and then each nested type's invoke, all reading the same ResponseReader in
 * order. The marshaller methods walk the same tree the other way to write it back out. The
 * companion holds the document, its identifier and the operation name, which all instances share.
 */
package com.backend.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.UserInfoFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

public class GetMyUserInfoQuery :
        Query<GetMyUserInfoQuery.Data, GetMyUserInfoQuery.Data, Operation.Variables> {
    /**
     * Returns the fixed OPERATION_ID constant; nothing in this class computes it from
     * QUERY_DOCUMENT.
     */
    public override fun operationId(): String = OPERATION_ID

    public override fun queryDocument(): String = QUERY_DOCUMENT

    public override fun name(): OperationName = OPERATION_NAME

    /**
     * The query declares no variables, so the shared empty set is returned and every request body
     * carries none.
     */
    public override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Only this overload does the parsing; the other three adapt their input or fill in default
     * scalar adapters and then call it.
     */
    public override fun parse(source: BufferedSource,
            scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Writes the bytes into a new okio Buffer so they can be read as a BufferedSource.
     */
    public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    public override fun parse(source: BufferedSource): Response<Data> = parse(source,
            ScalarTypeAdapters.DEFAULT)

    public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
            ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the full query text and never uses persisted queries; only the adapters vary.
     */
    public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
            ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    /**
     * Lets the caller choose whether to use persisted queries and whether to include the document
     * text.
     */
    public override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Data serves as both the raw and the wrapped type, so it is returned unchanged.
     */
    public override fun wrapData(data: Data?): Data? = data

    /**
     * Builds the same mapper as Data.Mapper, so parsing starts at Data.invoke.
     */
    public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

    public data class Data(
        public val myUserInfo: MyUserInfo
    ) : Operation.Data {
        public override fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(Data.RESPONSE_FIELDS[0], myUserInfo.marshaller())
        }

        public companion object {
            /**
             * Declares myUserInfo as a non-optional object field with no arguments and no
             * conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("myUserInfo", "myUserInfo", null, false, null)
            )

            public fun Mapper(): ResponseFieldMapper<Data> =
                    ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

            public operator fun invoke(reader: ResponseReader): Data {
                // The !! throws if the reader returns null for myUserInfo, so a null or missing
                // field aborts parsing instead of producing a Data.
                val myUserInfo = reader.readObject<MyUserInfo>(RESPONSE_FIELDS[0]) { objectReader ->
                    MyUserInfo.invoke(objectReader)
                }!!
                return Data(myUserInfo)
            }
        }
    }

    /**
     * The default __typename applies only when an instance is built in code; invoke always passes
     * the value read from the response.
     */
    public data class MyUserInfo(
        public val __typename: String = "UserInfo",
        public val fragments: Fragments
    ) {
        /**
         * The fragment's fields go into this same writer after __typename, so they sit flat in
         * this object rather than under a nested key.
         */
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(MyUserInfo.RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            public fun Mapper(): ResponseFieldMapper<MyUserInfo> =
                    ResponseFieldMapper.invoke { reader -> MyUserInfo.invoke(reader) }

            public operator fun invoke(reader: ResponseReader): MyUserInfo {
                // The same reader is then handed to Fragments, so the fragment reads its fields
                // from this object rather than from a child object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return MyUserInfo(__typename, fragments)
            }
        }

        public data class Fragments(
            public val userInfoFragment: UserInfoFragment
        ) {
            public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(userInfoFragment.marshaller())
            }

            public companion object {
                /**
                 * A fragment field with no type conditions, keyed by __typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                public fun Mapper(): ResponseFieldMapper<Fragments> =
                        ResponseFieldMapper.invoke { reader -> Fragments.invoke(reader) }

                public operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! throws if readFragment returns null, so Fragments always holds a
                    // UserInfoFragment.
                    val userInfoFragment = reader.readFragment<UserInfoFragment>(RESPONSE_FIELDS[0]) {
                            fragmentReader -> UserInfoFragment.invoke(fragmentReader)
                    }!!
                    return Fragments(userInfoFragment)
                }
            }
        }
    }

    public companion object {
        public const val OPERATION_ID: String =
                "544f5639cbf61e7004ea2bfc44e5a9a886bde27438621d80e55fc3d386685586"

        /**
         * The fragment definition is appended after the query so the server receives it in the
         * same document; trimMargin strips up to each '|', and minify then compacts the text.
         */
        public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetMyUserInfo {
          |  myUserInfo {
          |    __typename
          |    ...UserInfoFragment
          |  }
          |}
          |fragment UserInfoFragment on UserInfo {
          |  __typename
          |  id
          |}
          """.trimMargin()
        )

        /**
         * Returns the same name that the query declares in QUERY_DOCUMENT.
         */
        public val OPERATION_NAME: OperationName = object : OperationName {
            public override fun name(): String = "GetMyUserInfo"
        }
    }
}
