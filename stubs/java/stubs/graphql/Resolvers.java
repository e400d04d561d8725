// Stand-in for the app's GraphQL backend: what its resolver groups share.
package stubs.graphql;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.TypeRuntimeWiring;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

abstract class Resolvers {
    final StubStore store;

    Resolvers(StubStore store) {
        this.store = store;
    }

    abstract void wire(TypeRuntimeWiring.Builder query, TypeRuntimeWiring.Builder mutation);

    /** The signed-in user, from the X-Parse-Session-Token header. */
    StubStore.User me(DataFetchingEnvironment env) {
        return store.viewer(env.getGraphQlContext().get(GraphqlStubServer.SESSION_TOKEN));
    }

    static String text(DataFetchingEnvironment env, String name) {
        return env.getArgument(name);
    }

    static int number(DataFetchingEnvironment env, String name, int fallback) {
        Integer value = env.getArgument(name);
        return value == null ? fallback : value;
    }

    /** The arguments that were given a value; null ones mean "leave as is". */
    static Map<String, Object> given(Map<String, Object> arguments) {
        Map<String, Object> result = new LinkedHashMap<>();
        arguments.forEach((k, v) -> { if (v != null) result.put(k, v); });
        return result;
    }

    static <T> List<T> paged(DataFetchingEnvironment env, List<T> list) {
        return StubStore.page(list, number(env, "page", 0), number(env, "limit", 20));
    }

    static <T> List<Map<String, Object>> map(List<T> items, Function<T, Map<String, Object>> view) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (T item : items) result.add(view.apply(item));
        return result;
    }
}
