// Stand-in for the app's GraphQL backend: the small JSON reader and writer its HTTP exchange needs.
package stubs.graphql;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object parse(String text) {
        Json json = new Json(text);
        Object value = json.value();
        json.skipSpace();
        if (json.i != text.length()) throw new IllegalArgumentException("Unexpected text after JSON at " + json.i);
        return value;
    }

    static String write(Object value) {
        StringBuilder out = new StringBuilder();
        write(value, out);
        return out.toString();
    }

    private void skipSpace() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private char next() {
        skipSpace();
        if (i >= s.length()) throw new IllegalArgumentException("Unexpected end of JSON");
        return s.charAt(i++);
    }

    private Object value() {
        char c = next();
        switch (c) {
            case '{': {
                Map<String, Object> map = new LinkedHashMap<>();
                skipSpace();
                if (s.startsWith("}", i)) { i++; return map; }
                do {
                    if (next() != '"') throw new IllegalArgumentException("Expected a key at " + i);
                    String key = string();
                    if (next() != ':') throw new IllegalArgumentException("Expected ':' at " + i);
                    map.put(key, value());
                    c = next();
                } while (c == ',');
                if (c != '}') throw new IllegalArgumentException("Expected '}' at " + i);
                return map;
            }
            case '[': {
                List<Object> list = new ArrayList<>();
                skipSpace();
                if (s.startsWith("]", i)) { i++; return list; }
                do {
                    list.add(value());
                    c = next();
                } while (c == ',');
                if (c != ']') throw new IllegalArgumentException("Expected ']' at " + i);
                return list;
            }
            case '"':
                return string();
            default:
                i--;
                for (String word : new String[]{"true", "false", "null"}) {
                    if (s.startsWith(word, i)) {
                        i += word.length();
                        return word.equals("null") ? null : Boolean.valueOf(word);
                    }
                }
                return number();
        }
    }

    private String string() {
        StringBuilder out = new StringBuilder();
        while (true) {
            char c = s.charAt(i++);
            if (c == '"') return out.toString();
            if (c != '\\') { out.append(c); continue; }
            char e = s.charAt(i++);
            switch (e) {
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'n': out.append('\n'); break;
                case 'r': out.append('\r'); break;
                case 't': out.append('\t'); break;
                case 'u': out.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                // An escape that standard JSON does not define keeps the escaped character as it
                // is, so a backslash followed by 'x' reads as "x", where the JSON grammar rejects
                // such input.
                default: out.append(e);
            }
        }
    }

    private Number number() {
        int start = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String text = s.substring(start, i);
        if (text.isEmpty()) throw new IllegalArgumentException("Unexpected character at " + start);
        if (text.matches("-?\\d+")) {
            long n = Long.parseLong(text);
            return n == (int) n ? (Number) (int) n : (Number) n;
        }
        return Double.parseDouble(text);
    }

    private static void write(Object value, StringBuilder out) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Boolean || value instanceof Integer || value instanceof Long) {
            out.append(value);
        } else if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            out.append(Double.isFinite(d) ? String.valueOf(d) : "null");
        } else if (value instanceof Map) {
            out.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(sep);
                write(String.valueOf(e.getKey()), out);
                out.append(':');
                write(e.getValue(), out);
                sep = ",";
            }
            out.append('}');
        } else if (value instanceof Iterable) {
            out.append('[');
            String sep = "";
            for (Object item : (Iterable<?>) value) {
                out.append(sep);
                write(item, out);
                sep = ",";
            }
            out.append(']');
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        }
    }
}
