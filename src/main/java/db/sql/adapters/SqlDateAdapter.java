/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" pattern, that is, an
 * abbreviated month name, the day and a four-digit year. A JSON null reads as null, and a null
 * value is written as a JSON null. Each adapter owns one SimpleDateFormat, and every use of it is
 * wrapped in synchronized(this) because that class keeps mutable parse state. Instances come from
 * SqlDateFactory, which is held in FACTORY.
 */
package db.sql.adapters;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class SqlDateAdapter extends TypeAdapter {

  public static final SqlDateFactory FACTORY = new SqlDateFactory();
  /**
   * Built with the default locale, so the month names depend on the JVM's locale when parsing and
   * formatting.
   */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateAdapter() {
  }

  /**
   * Entry point used by the factory; the int argument is ignored.
   */
  public SqlDateAdapter(int unused) {
    this();
  }

  @Override
  public Object read(JsonReader in) throws IOException {
    // the next value is a JSON null
    if (in.peek() == JsonToken.NULL) {
      // Consumes the null token so the reader moves past it.
      in.nextNull();
      return null;
    }

    String text = in.nextString();
    synchronized (this) {
      TimeZone originalTimeZone = dateFormat.getTimeZone(); // Save the current time zone
      try {
        // Parsing runs under the lock because one format instance is shared by every call on this
        // adapter.
        java.util.Date utilDate = dateFormat.parse(text);
        return new Date(utilDate.getTime());
      } catch (ParseException e) {
         // The exception includes the failing text and the JSON path.
         throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Date; at path " + in.getPath(), e);
      } finally {
        // Restores the zone read before parsing, whether parsing succeeded or threw.
        dateFormat.setTimeZone(originalTimeZone); // Restore the original time zone
      }
    }
  }

  @Override
  public void write(JsonWriter out, java.lang.Object value) throws IOException {
    Date sqlDate = (Date) value;
    if (sqlDate == null) {
      out.nullValue();
      return;
    }
    String dateFormatAsString;
    synchronized (this) {
      dateFormatAsString = dateFormat.format(sqlDate);
    }
    // Only formatting needs the lock; the string is written to the output after the lock is
    // released.
    out.value(dateFormatAsString);
  }
}
