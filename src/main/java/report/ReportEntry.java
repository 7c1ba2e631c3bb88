/*
 * Serializes an entry as a JSON object with name and time, plus a tags member when tags is
 * non-null.
 */
package report;

import json.JsonFormat;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

public final class ReportEntry {

    public String name;
    public String time;
    public Map<String, Object> tags;

    public void writeJson(StringWriter sw) throws IOException {
        sw.write('{');
        sw.write("\"name\":");
        sw.write(JsonFormat.quote(name));
        sw.write(",\"time\":");
        sw.write(JsonFormat.quote(time));
        // A null map leaves tags out of the output, while an empty map writes tags as null rather
        // than as an empty object.
        if (tags != null) {
            sw.write("," + "\"tags\":");
            if (tags != null && !tags.isEmpty()) {
                // Keys come out in the map's own iteration order and values go through
                // JsonFormat.writeValue; the first pair is written before the loop so commas only
                // fall between pairs.
                Iterator<String> iterator = tags.keySet().iterator();
                if (iterator.hasNext()) {
                    sw.write("{");
                    String key = iterator.next();
                    Object value = tags.get(key);
                    sw.write("\"" + key + "\"");
                    sw.write(":");
                    JsonFormat.writeValue(sw, value);
                    while (iterator.hasNext()) {
                        key = iterator.next();
                        sw.write(",");
                        sw.write("\"" + key + "\"");
                        sw.write(":");
                        JsonFormat.writeValue(sw, tags.get(key));
                    }
                    sw.write("}");
                }
            } else {
                sw.write("null");
            }
        }
        sw.write('}');
    }
}
