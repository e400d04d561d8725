/*
 * Defines a GraphQL mutation that sends a target user info id and a likes flag and expects one
 * non-null boolean createMatch result. The constructor values feed both the variable map and the
 * input marshaller, and composeRequestBody sends them with the minified query document. Responses
 * go through SimpleOperationResponseParser, which uses responseFieldMapper to build Data from the
 * single field in Data's field table. Overloads without adapters use ScalarTypeAdapters.DEFAULT.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateMatchMutation(
	val targetUserInfoId: String,
	val likes: Boolean
		) : Mutation<CreateMatchMutation.Data, CreateMatchMutation.Data, Operation.Variables> {
	
	/**
	 * Left out of Java serialization; the object is built once per instance and reads the outer
	 * instance's values on each call.
	 */
	@Transient
	private val variableValues: Operation.Variables =
			object : Operation.Variables() {
		// Keys must match the variable names declared in QUERY_DOCUMENT, or the server sees the
		// arguments as unbound.
		override fun valueMap(): Map<String, Any> = mapOf(
			"targetUserInfoId" to this@CreateMatchMutation.targetUserInfoId,
				"likes" to this@CreateMatchMutation.likes
			)
		override fun marshaller(): InputFieldMarshaller {
			// Writes the same two values as valueMap, each through the writer method for its
			// declared GraphQL type.
			return InputFieldMarshaller.invoke { writer ->
				writer.writeString("targetUserInfoId", this@CreateMatchMutation.targetUserInfoId)
				writer.writeBoolean("likes", this@CreateMatchMutation.likes)
			}
		}
	}
	
	companion object {
		/**
		 * Returned unchanged by operationId, the same for every instance whatever its constructor
		 * values.
		 */
		const val OPERATION_ID: String =
				"4c5a348fb9e615d61d1460a419f3ff763012bfe62518c3b8b3a3e538eaff8c2e"
		
		/**
		 * Minified once when the companion is initialised; ${'$'} yields a literal dollar because
		 * a bare $ would start a Kotlin string template.
		 */
		val QUERY_DOCUMENT: String =
				QueryDocumentMinifier.minify("""
						mutation CreateMatch(${'$'}targetUserInfoId: String!, ${'$'}likes: Boolean!) {
						  createMatch(targetUserInfoId: ${'$'}targetUserInfoId, likes: ${'$'}likes)
						}
						""".trimIndent())
		
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "CreateMatch"
		}
	}
	
	override fun operationId(): String = Companion.OPERATION_ID
	
	override fun queryDocument(): String = Companion.QUERY_DOCUMENT
	
	override fun name(): com.apollographql.apollo.api.OperationName = Companion.OPERATION_NAME
	
	override fun variables(): Operation.Variables = variableValues
	
	override fun wrapData(data: Data?): Data? = data
	
	override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> =
			com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke {
		Data(it)
	}
	
	override fun parse(
		source: BufferedSource,
		scalarTypeAdapters: ScalarTypeAdapters
	): com.apollographql.apollo.api.Response<Data> =
			com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this,
			scalarTypeAdapters)
	
	/**
	 * Copies the bytes into a fresh okio Buffer so the BufferedSource overload does the actual
	 * parsing.
	 */
	override fun parse(
		byteString: ByteString,
		scalarTypeAdapters: ScalarTypeAdapters
	): com.apollographql.apollo.api.Response<Data> = parse(Buffer().write(byteString),
			scalarTypeAdapters)
	
	override
	fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> =
			parse(byteString, ScalarTypeAdapters.DEFAULT)
	
	override
	fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source,
			ScalarTypeAdapters.DEFAULT)
	
	/**
	 * Always sends the full query document and never requests automatic persisted queries.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(
				operation = this,
				autoPersistQueries = false,
				withQueryDocument = true,
				scalarTypeAdapters = scalarTypeAdapters)
	
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString =
			com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(
				operation = this,
				autoPersistQueries = autoPersistQueries,
				withQueryDocument = withQueryDocument,
				scalarTypeAdapters = scalarTypeAdapters)
	
	override
	fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)
	
	data class Data(
		val createMatch: Boolean
			) : Operation.Data {
		override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
				object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
			override
			fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
				// Index 0 is the only entry in fields, so response name and type come from that
				// one declaration.
				writer.writeBoolean(fields[0], this@Data.createMatch)
			}
		}
		
		companion object {
			/**
			 * The arguments point at the operation variables by name, and false marks the field as
			 * non-optional.
			 */
			private val fields =
					arrayOf<com.apollographql.apollo.api.ResponseField>(com.apollographql.apollo.api.ResponseField.forBoolean("createMatch", "createMatch", mapOf<String, Any>("targetUserInfoId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "targetUserInfoId"), "likes" to mapOf<String, Any>("kind" to "Variable", "variableName" to "likes")), false, null))
			
			operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
				// The !! throws NullPointerException if the reader yields null, for example when
				// the response has createMatch as null.
				return Data(reader.readBoolean(fields[0])!!)
			}
			
			/**
			 * Yields the same mapping as the outer responseFieldMapper, delegating to invoke.
			 */
			fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
				return com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke {
					Data.invoke(it)
				}
			}
		}
	}
}
