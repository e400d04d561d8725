// Stands in for the Apollo Android 2 ServerQuery generated from the app's older GraphQL schema,
// which is not in the repository.
package queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

class ServerQuery : Apollo2Operation<ServerQuery.Data>("query Server { getServerTime }", "Server", emptyMap()),
    Query<ServerQuery.Data, ServerQuery.Data, Operation.Variables> {

    /**
     * getServerTime is the server's clock as an ISO 8601 string.
     */
    class Data(val getServerTime: String?) : Apollo2Operation.Data()

    class Builder {
        fun build() = ServerQuery()
    }

    override fun read(reader: ResponseReader) =
        Data(reader.readString(ResponseField.forString("getServerTime", "getServerTime", null, true, null)))

    companion object {
        fun builder() = Builder()
    }
}
