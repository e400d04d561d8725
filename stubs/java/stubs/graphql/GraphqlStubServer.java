// Stand-in for the app's GraphQL backend: an HTTP server on 127.0.0.1 running the schema over an in-memory store,
// and the backend's REST query get-user-info-id answered from the Parse stand-in's data.
package stubs.graphql;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.GraphQLError;
import graphql.GraphqlErrorBuilder;
import graphql.execution.CoercedVariables;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GraphqlStubServer {
    static final String SESSION_TOKEN = "sessionToken";
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);

    private final HttpServer http;
    private final ExecutorService pool;
    private final StubStore store;
    private final GraphQL graphql;

    private GraphqlStubServer(HttpServer http, ExecutorService pool, StubStore store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        this.graphql = GraphQL.newGraphQL(schema(store)).defaultDataFetcherExceptionHandler(ERRORS).build();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static GraphqlStubServer start(int port) {
        // Without TCP_NODELAY every kept-alive request waits ~40 ms on a delayed ACK; read once, before the first server.
        if (System.getProperty("sun.net.httpserver.nodelay") == null) System.setProperty("sun.net.httpserver.nodelay", "true");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "graphql-stub");
                thread.setDaemon(true);
                return thread;
            });
            GraphqlStubServer server = new GraphqlStubServer(http, pool,
                    new StubStore("http://127.0.0.1:" + http.getAddress().getPort()));
            http.createContext("/graphql", server::serveGraphql);
            http.createContext("/files/", server::serveFile);
            http.createContext("/query/get-user-info-id", server::serveUserInfoId);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/graphql";
    }

    /** The data behind the server, for tests to inspect (reports and feedback). */
    public StubStore store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        GraphqlStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 4000);
        System.out.println("GraphQL stand-in listening at " + server.url());
    }

    static GraphQLSchema schema(StubStore store) {
        String sdl;
        try (InputStream in = GraphqlStubServer.class.getResourceAsStream("/stubs/graphql/schema.graphqls")) {
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        TypeRuntimeWiring.Builder query = TypeRuntimeWiring.newTypeWiring("Query");
        TypeRuntimeWiring.Builder mutation = TypeRuntimeWiring.newTypeWiring("Mutation");
        for (Resolvers group : List.of(new AccountResolvers(store), new PeopleResolvers(store), new ChatResolvers(store),
                new FollowerResolvers(store))) {
            group.wire(query, mutation);
        }
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(DATE_TIME).scalar(UPLOAD).type(query).type(mutation).build();
        return new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring);
    }

    @SuppressWarnings("unchecked")
    private void serveGraphql(HttpExchange exchange) throws IOException {
        Map<String, Object> response;
        int status = 200;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) throw new IllegalArgumentException("POST a GraphQL request");
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, Object> request = contentType.startsWith("multipart/form-data")
                    ? multipart(body, contentType) : (Map<String, Object>) Json.parse(new String(body, StandardCharsets.UTF_8));
            Object variables = request.get("variables");
            String token = exchange.getRequestHeaders().getFirst("X-Parse-Session-Token");
            ExecutionInput input = ExecutionInput.newExecutionInput()
                    .query((String) request.get("query"))
                    .operationName((String) request.get("operationName"))
                    .variables(variables instanceof Map ? (Map<String, Object>) variables : Map.of())
                    .graphQLContext(context -> { if (token != null) context.of(SESSION_TOKEN, token); })
                    .build();
            synchronized (store) {
                response = graphql.execute(input).toSpecification();
            }
        } catch (RuntimeException e) {
            status = 400;
            response = Map.of("errors", List.of(Map.of("message", String.valueOf(e.getMessage()))));
        }
        send(exchange, status, "application/json; charset=utf-8", Json.write(response).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        StubStore.StoredFile file = store.file(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (file == null) send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        else send(exchange, 200, file.contentType(), file.bytes());
    }

    /** The app's REST query (RestGetUserInfoId): form userId and portalId, answered with {"id": their Parse UserInfo id}. */
    private void serveUserInfoId(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
        }
        String id = store.parseUserInfoId(form.get("userId"), form.get("portalId"));
        byte[] body = Json.write(id == null ? Map.of("error", "No UserInfo for this user in this portal") : Map.of("id", id))
                .getBytes(StandardCharsets.UTF_8);
        send(exchange, id == null ? 404 : 200, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A GraphQL multipart request (parts operations, map and the files): each file goes into the
     * operations at the paths the map gives it.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> multipart(byte[] body, String contentType) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!boundary.find()) throw new IllegalArgumentException("Multipart request without a boundary");
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        Map<String, StubStore.Upload> parts = new HashMap<>();
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headersEnd < 0 ? -1 : indexOf(data, delimiter, headersEnd + 4);
            if (next < 0) throw new IllegalArgumentException("Malformed multipart body");
            String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            parts.put(find(headers, "[; ]name=\"([^\"]*)\""), new StubStore.Upload(Arrays.copyOfRange(data, headersEnd + 4, next),
                    find(headers, "filename=\"([^\"]*)\""), find(headers, "(?i)content-type:\\s*([^\\r\\n;]+)")));
            at = next;
        }
        if (!parts.containsKey("operations") || !parts.containsKey("map")) {
            throw new IllegalArgumentException("Multipart request without operations or map");
        }
        Map<String, Object> operations = (Map<String, Object>) Json.parse(new String(parts.get("operations").bytes(), StandardCharsets.UTF_8));
        Map<String, Object> map = (Map<String, Object>) Json.parse(new String(parts.get("map").bytes(), StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> file : map.entrySet()) {
            for (Object path : (List<Object>) file.getValue()) place(operations, (String) path, parts.get(file.getKey()));
        }
        return operations;
    }

    @SuppressWarnings("unchecked")
    private static void place(Object root, String path, Object value) {
        String[] keys = path.split("\\.");
        Object at = root;
        for (int i = 0; i < keys.length; i++) {
            boolean last = i == keys.length - 1;
            if (at instanceof Map) {
                if (last) ((Map<String, Object>) at).put(keys[i], value);
                else at = ((Map<String, Object>) at).get(keys[i]);
            } else {
                if (last) ((List<Object>) at).set(Integer.parseInt(keys[i]), value);
                else at = ((List<Object>) at).get(Integer.parseInt(keys[i]));
            }
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static final DataFetcherExceptionHandler ERRORS = params -> {
        Throwable e = params.getException();
        String type = e instanceof StubStore.Failure ? ((StubStore.Failure) e).type : "InternalServerError";
        if (!(e instanceof StubStore.Failure)) e.printStackTrace();
        GraphQLError error = GraphqlErrorBuilder.newError()
                .message(e.getMessage() == null ? e.toString() : e.getMessage())
                .path(params.getPath()).location(params.getSourceLocation())
                .extensions(Map.of("type", type, "code", type)).build();
        return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(error).build());
    };

    /** ISO-8601 strings (as org.joda.time.DateTime writes and reads them) over epoch milliseconds. */
    private static final GraphQLScalarType DATE_TIME = GraphQLScalarType.newScalar().name("DateTime")
            .coercing(new Coercing<Object, String>() {
                @Override
                public String serialize(Object value, GraphQLContext context, Locale locale) {
                    if (value instanceof Long) return ISO.format(Instant.ofEpochMilli((Long) value));
                    throw new CoercingSerializeException("Not a time: " + value);
                }

                @Override
                public Object parseValue(Object input, GraphQLContext context, Locale locale) {
                    return millis(input);
                }

                @Override
                public Object parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
                    if (input instanceof StringValue) return millis(((StringValue) input).getValue());
                    throw new CoercingParseLiteralException("A DateTime is an ISO-8601 string");
                }
            }).build();

    private static long millis(Object input) {
        try {
            return OffsetDateTime.parse(String.valueOf(input)).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new CoercingParseValueException("Not an ISO-8601 DateTime: " + input);
        }
    }

    /** A file part of a multipart request; it can only come in as a variable. */
    private static final GraphQLScalarType UPLOAD = GraphQLScalarType.newScalar().name("Upload")
            .coercing(new Coercing<StubStore.Upload, Object>() {
                @Override
                public Object serialize(Object value, GraphQLContext context, Locale locale) {
                    throw new CoercingSerializeException("Upload is an input type");
                }

                @Override
                public StubStore.Upload parseValue(Object input, GraphQLContext context, Locale locale) {
                    if (input instanceof StubStore.Upload) return (StubStore.Upload) input;
                    throw new CoercingParseValueException("An Upload is a file part of a multipart request");
                }

                @Override
                public StubStore.Upload parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
                    throw new CoercingParseLiteralException("An Upload is a file part of a multipart request");
                }
            }).build();
}
