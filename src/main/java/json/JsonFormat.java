/*
 * Turns plain Java values into JSON text. quote escapes one string into a literal, and writeValue
 * writes any value to a Writer, calling quote for strings and map keys and calling itself for each
 * map value and element, so nested maps, collections and arrays come out nested. No state is kept;
 * output goes to the writer in order, with no whitespace.
 */
package json;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The JSON text of plain values, as report.ReportEntry writes its name, time and tag values.
 */
public final class JsonFormat {

    private JsonFormat() {
    }

    /** A string as a JSON string literal; null as the literal null. */
    public static String quote(String value) {
        if (value == null) {
            return "null";
        }
        // Two extra chars of capacity cover the quotes; escapes grow the builder past that as
        // needed.
        StringBuilder out = new StringBuilder(value.length() + 2);
        out.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    // Other control characters below 0x20 have no short escape, so each becomes a
                    // backslash, u and four lowercase hex digits.
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
        return out.toString();
    }

    /**
     * Writes one value: null, numbers and booleans as they are, maps as objects, collections and
     * arrays of objects as arrays, anything else as the string of its toString.
     */
    public static void writeValue(Writer writer, Object value) throws IOException {
        if (value == null) {
            writer.write("null");
        } else if (value instanceof Number || value instanceof Boolean) {
            writer.write(value.toString());
        } else if (value instanceof Map) {
            writer.write('{');
            Iterator<? extends Map.Entry<?, ?>> entries = ((Map<?, ?>) value).entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<?, ?> entry = entries.next();
                // Keys are turned into strings first, so a null key is written as the quoted text
                // "null" and a numeric key as quoted digits.
                writer.write(quote(String.valueOf(entry.getKey())));
                writer.write(':');
                writeValue(writer, entry.getValue());
                // A comma goes only between entries, checked with hasNext after each one, so an
                // empty map gives {} and there is never a trailing comma.
                if (entries.hasNext()) {
                    writer.write(',');
                }
            }
            writer.write('}');
        } else if (value instanceof Collection || value instanceof Object[]) {
            // Object arrays are wrapped as lists so both shapes share one loop; primitive arrays
            // are not Object[] and fall through to the toString branch.
            Iterator<?> items = value instanceof Collection
                    ? ((Collection<?>) value).iterator()
                    : java.util.Arrays.asList((Object[]) value).iterator();
            writer.write('[');
            while (items.hasNext()) {
                writeValue(writer, items.next());
                if (items.hasNext()) {
                    writer.write(',');
                }
            }
            writer.write(']');
        } else {
            // Anything else, such as a Character or an enum, is written as its quoted toString.
            writer.write(quote(value.toString()));
        }
    }
}
